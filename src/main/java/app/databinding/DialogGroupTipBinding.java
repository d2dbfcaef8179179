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
    public final ImageView closeIcon;
    @NonNull
    public final RelativeLayout bgLayout;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView goText;

    /**
     * Both RelativeLayout parameters are the same type, so swapping bgLayout and rootLayout in a
     * subclass would still compile.
     */
    protected DialogGroupTipBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView closeIcon
            , RelativeLayout bgLayout
            , LottieAnimationView lottieView
            , RelativeLayout rootLayout
            , TextView goText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.bgLayout = bgLayout;
        this.lottieView = lottieView;
        this.rootLayout = rootLayout;
        this.goText = goText;
    }
}
