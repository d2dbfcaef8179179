/*
 * Declares the five typed view fields of the dialog_group_tip layout, including its root, and
 * stores them once from a subclass's constructor call. Screen code reads them as public final
 * fields; this class does no lookup or null check of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the dialog_group_tip views; the root is a public field here, so subclasses do not keep
 * their own.
 */
public abstract class DialogGroupTipBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RelativeLayout llBg;
    /**
     * Typed as LottieAnimationView so callers can control its animation without a cast; nothing
     * here starts it.
     */
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvGo;

    /**
     * Both RelativeLayout parameters are the same type, so swapping llBg and rootLayout in a
     * subclass would still compile.
     */
    protected DialogGroupTipBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivClose
            , RelativeLayout llBg
            , LottieAnimationView lottieView
            , RelativeLayout rootLayout
            , TextView tvGo
    ) {
        // The count is passed on as given; the one subclass shown uses 0.
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.llBg = llBg;
        this.lottieView = lottieView;
        this.rootLayout = rootLayout;
        this.tvGo = tvGo;
    }
}
