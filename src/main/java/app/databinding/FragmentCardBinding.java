package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlefen.kb_common.widget.GradientTagTextView;

/**
 * Holds the gacha screen's views; the subclass must pass them in this parameter order.
 */
public abstract class FragmentCardBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView freeTipIcon;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView limitedIcon;
    @NonNull
    public final ImageView oneFreeIcon;
    @NonNull
    public final ImageView saleIcon;
    @NonNull
    public final GradientTagTextView saleNumberText;
    @NonNull
    public final ImageView ivSkins;
    @NonNull
    public final ImageView ivSkinsChat;
    @NonNull
    public final ImageView tenFlashIcon;
    @NonNull
    public final ImageView tenMustIcon;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final LinearLayout chatLayout;
    @NonNull
    public final RelativeLayout rlOne;
    @NonNull
    public final RelativeLayout onePriceLayout;
    @NonNull
    public final RelativeLayout rlTen;
    @NonNull
    public final RelativeLayout tenPriceLayout;
    @NonNull
    public final TextView tvChat;
    @NonNull
    public final TextView oneText;
    @NonNull
    public final TextView oneGachaText;
    @NonNull
    public final TextView onePriceText;
    @NonNull
    public final TextView oneXText;
    @NonNull
    public final TextView tenText;
    @NonNull
    public final TextView tenGachaText;
    @NonNull
    public final TextView tenPriceText;
    @NonNull
    public final TextView tenXText;

    /**
     * Many parameters share the ImageView, RelativeLayout or TextView type, so a misordered super
     * call compiles but binds the wrong views.
     */
    protected FragmentCardBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout contentLayout
            , ImageView freeTipIcon
            , ImageView ivImage
            , ImageView limitedIcon
            , ImageView oneFreeIcon
            , ImageView saleIcon
            , GradientTagTextView saleNumberText
            , ImageView ivSkins
            , ImageView ivSkinsChat
            , ImageView tenFlashIcon
            , ImageView tenMustIcon
            , LottieAnimationView lottieView
            , PlayerView playerView
            , LinearLayout chatLayout
            , RelativeLayout rlOne
            , RelativeLayout onePriceLayout
            , RelativeLayout rlTen
            , RelativeLayout tenPriceLayout
            , TextView tvChat
            , TextView oneText
            , TextView oneGachaText
            , TextView onePriceText
            , TextView oneXText
            , TextView tenText
            , TextView tenGachaText
            , TextView tenPriceText
            , TextView tenXText
    ) {
        // localFieldCount is forwarded as given; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.freeTipIcon = freeTipIcon;
        this.ivImage = ivImage;
        this.limitedIcon = limitedIcon;
        this.oneFreeIcon = oneFreeIcon;
        this.saleIcon = saleIcon;
        this.saleNumberText = saleNumberText;
        this.ivSkins = ivSkins;
        this.ivSkinsChat = ivSkinsChat;
        this.tenFlashIcon = tenFlashIcon;
        this.tenMustIcon = tenMustIcon;
        this.lottieView = lottieView;
        this.playerView = playerView;
        this.chatLayout = chatLayout;
        this.rlOne = rlOne;
        this.onePriceLayout = onePriceLayout;
        this.rlTen = rlTen;
        this.tenPriceLayout = tenPriceLayout;
        this.tvChat = tvChat;
        this.oneText = oneText;
        this.oneGachaText = oneGachaText;
        this.onePriceText = onePriceText;
        this.oneXText = oneXText;
        this.tenText = tenText;
        this.tenGachaText = tenGachaText;
        this.tenPriceText = tenPriceText;
        this.tenXText = tenXText;
    }
}
