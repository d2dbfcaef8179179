package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout holding a frame, a linear layout and a text view. Its fields are set once
 * and are never null.
 */
public abstract class ActivityLandingCommitBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView tvText;

    /**
     * The views must be passed in this order: frameLayout, linearLayout, tvText.
     */
    protected ActivityLandingCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameLayout, LinearLayout linearLayout, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.tvText = tvText;
    }

}
