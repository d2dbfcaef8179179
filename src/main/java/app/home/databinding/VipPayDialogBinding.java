package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.zenlefen.kb_common.widget.RCRelativeLayout;
import com.zenlefen.kb_common.widget.StrokeGradientTextView;

/**
 * Holds one final reference per view in the pay dialog layout; instances come only from a subclass
 * constructor, which maps every field from a single inflated view tree.
 */
public abstract class VipPayDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RelativeLayout bgLayout;
    @NonNull
    public final LottieAnimationView nowLottieView;
    @NonNull
    public final LottieAnimationView oldLottieView;
    @NonNull
    public final RCRelativeLayout rightBgLayout;
    @NonNull
    public final RelativeLayout centerLayout;
    @NonNull
    public final TextView leftTipText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ShadowLayout payButton;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView priceNowText;
    @NonNull
    public final StrokeGradientTextView redTipText;
    @NonNull
    public final TextView rightTipText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final StrokeGradientTextView titleText;
    @NonNull
    public final TextView topTipText;

    /**
     * Parameter order must match the argument order in the subclass constructor exactly, since the
     * views are passed positionally and several share the same type, so a swap would compile but
     * wire the wrong view.
     */
    protected VipPayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeButton, RelativeLayout bgLayout, LottieAnimationView nowLottieView,
        LottieAnimationView oldLottieView, RCRelativeLayout rightBgLayout, RelativeLayout centerLayout,
        TextView leftTipText, TextView nameText, ShadowLayout payButton, TextView priceText,
        TextView priceNowText, StrokeGradientTextView redTipText, TextView rightTipText,
        TextView tipText, StrokeGradientTextView titleText, TextView topTipText) {
        // The local field count is passed straight through; the subclass passes 0 because this
        // layout observes no variables.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.bgLayout = bgLayout;
        this.nowLottieView = nowLottieView;
        this.oldLottieView = oldLottieView;
        this.rightBgLayout = rightBgLayout;
        this.centerLayout = centerLayout;
        this.leftTipText = leftTipText;
        this.nameText = nameText;
        this.payButton = payButton;
        this.priceText = priceText;
        this.priceNowText = priceNowText;
        this.redTipText = redTipText;
        this.rightTipText = rightTipText;
        this.tipText = tipText;
        this.titleText = titleText;
        this.topTipText = topTipText;
    }
}
