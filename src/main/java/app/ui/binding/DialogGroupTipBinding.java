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
    public final ImageView closeImage;
    @NonNull
    public final RelativeLayout backgroundLayout;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView goText;

    /**
     * Two RelativeLayout parameters sit side by side. Swapping backgroundLayout and rootLayout
     * still compiles but binds the wrong views.
     */
    protected DialogGroupTipBinding(Object component, View view, int localFieldCount,
                                      ImageView closeImage,
                                      RelativeLayout backgroundLayout,
                                      LottieAnimationView lottieView,
                                      RelativeLayout rootLayout,
                                      TextView goText) {
        // The superclass must be constructed before these fields are assigned.
        super(component, view, localFieldCount);
        this.closeImage = closeImage;
        this.backgroundLayout = backgroundLayout;
        this.lottieView = lottieView;
        this.rootLayout = rootLayout;
        this.goText = goText;
    }
}
