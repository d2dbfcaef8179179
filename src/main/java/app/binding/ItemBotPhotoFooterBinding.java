/*
 * Abstract binding base for the photo list footer. It holds a RoundedImageView, a RelativeLayout,
 * two TextViews and a LottieAnimationView as public final fields. A subclass resolves these views
 * and passes them in parameter order, which is alphabetical by field name rather than by layout
 * position.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the photo list footer that offers the gacha draw.
 */
public abstract class ItemBotPhotoFooterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView ivFree;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivImage;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final android.widget.RelativeLayout rlGacha;
    @NonNull
    public final android.widget.TextView tvGem;

    protected ItemBotPhotoFooterBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView ivFree
            , com.makeramen.roundedimageview.RoundedImageView ivImage
            , com.airbnb.lottie.LottieAnimationView lottieView
            , android.widget.RelativeLayout rlGacha
            , android.widget.TextView tvGem) {
        // No null checks are made, and each view is stored as passed.
        super(bindingComponent, root, localFieldCount);
        this.ivFree = ivFree;
        this.ivImage = ivImage;
        this.lottieView = lottieView;
        this.rlGacha = rlGacha;
        this.tvGem = tvGem;
    }
}
