/*
 * Holds five views of the group tip dialog as public final fields for DialogGroupTipBindingImpl to
 * fill: an ImageView, two RelativeLayouts, a Lottie animation and a TextView. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding, then stores each
 * view under its parameter's name. One of the RelativeLayouts is the root, which the subclass tags
 * through rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Common view fields for the dialog_group_tip dialog, set once in the constructor.
 */
public abstract class DialogGroupTipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    /**
     * Filled from slot 2 (id ll_bg), while rootLayout comes from slot 0.
     */
    @NonNull
    public final RelativeLayout llBg;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvGo;

    /**
     * Two RelativeLayout parameters sit side by side. Swapping llBg and rootLayout
     * still compiles but binds the wrong views.
     */
    protected DialogGroupTipBinding(Object component, View view, int localFieldCount,
                                      ImageView ivClose,
                                      RelativeLayout llBg,
                                      LottieAnimationView lottieView,
                                      RelativeLayout rootLayout,
                                      TextView tvGo) {
        // The superclass must be constructed before these fields are assigned.
        super(component, view, localFieldCount);
        this.ivClose = ivClose;
        this.llBg = llBg;
        this.lottieView = lottieView;
        this.rootLayout = rootLayout;
        this.tvGo = tvGo;
    }
}
