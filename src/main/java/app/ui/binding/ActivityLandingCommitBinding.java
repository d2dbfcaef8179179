/*
 * Keeps three views as public final fields: a FrameLayout, a LinearLayout and a TextView. A
 * subclass looks them up in the inflated layout, casts them and passes them to the constructor.
 * The constructor hands the binding component, root and local field count to ViewDataBinding
 * before storing the views.
 */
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
    public final FrameLayout flLoadingText;
    @NonNull
    public final LinearLayout llLoadingRows;
    @NonNull
    public final TextView tvLoadingDone;

    /**
     * The views must be passed in this order: flLoadingText, llLoadingRows, tvLoadingDone.
     */
    protected ActivityLandingCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flLoadingText, LinearLayout llLoadingRows, TextView tvLoadingDone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLoadingText = flLoadingText;
        this.llLoadingRows = llLoadingRows;
        this.tvLoadingDone = tvLoadingDone;
    }

}
