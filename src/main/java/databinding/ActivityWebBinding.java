/*
 * Declares the web screen binding's public view fields and keeps the five views a subclass passes
 * in. The abstract class has no binding logic of its own.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the web page screen: title bar, progress bar and the frame that holds the WebView.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.RelativeLayout rlTop;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.FrameLayout webContainer;

    /**
     * Views are passed in field-name order.
     */
    protected ActivityWebBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView btnBack
            , android.widget.ProgressBar progressBar
            , android.widget.RelativeLayout rlTop
            , android.widget.TextView tvTitle
            , android.widget.FrameLayout webContainer) {
        // localFieldCount goes to ViewDataBinding unchanged, so the subclass decides how many
        // observed fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.progressBar = progressBar;
        this.rlTop = rlTop;
        this.tvTitle = tvTitle;
        this.webContainer = webContainer;
    }
}
