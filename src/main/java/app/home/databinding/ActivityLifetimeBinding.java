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
 * Holds one final reference per view in the activity_lifetime layout; instances come only from a subclass
 * constructor, which maps every field from a single inflated view tree.
 */
public abstract class ActivityLifetimeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final RelativeLayout bgLayout;
    @NonNull
    public final LottieAnimationView lottiePriceNow;
    @NonNull
    public final LottieAnimationView lottiePrice;
    @NonNull
    public final RCRelativeLayout rightBgLayout;
    @NonNull
    public final RelativeLayout centerLayout;
    @NonNull
    public final TextView leftTipText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ShadowLayout btnBuy;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceNow;
    @NonNull
    public final StrokeGradientTextView tvRedTip;
    @NonNull
    public final TextView rightTipText;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final StrokeGradientTextView tvTitle;
    @NonNull
    public final TextView tvTopTip;

    /**
     * Parameter order must match the argument order in the subclass constructor exactly, since the
     * views are passed positionally and several share the same type, so a swap would compile but
     * wire the wrong view.
     */
    protected ActivityLifetimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnClose, RelativeLayout bgLayout, LottieAnimationView lottiePriceNow,
        LottieAnimationView lottiePrice, RCRelativeLayout rightBgLayout, RelativeLayout centerLayout,
        TextView leftTipText, TextView nameText, ShadowLayout btnBuy, TextView tvPrice,
        TextView tvPriceNow, StrokeGradientTextView tvRedTip, TextView rightTipText,
        TextView tvTip, StrokeGradientTextView tvTitle, TextView tvTopTip) {
        // The local field count is passed straight through; the subclass passes 0 because this
        // layout observes no variables.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.bgLayout = bgLayout;
        this.lottiePriceNow = lottiePriceNow;
        this.lottiePrice = lottiePrice;
        this.rightBgLayout = rightBgLayout;
        this.centerLayout = centerLayout;
        this.leftTipText = leftTipText;
        this.nameText = nameText;
        this.btnBuy = btnBuy;
        this.tvPrice = tvPrice;
        this.tvPriceNow = tvPriceNow;
        this.tvRedTip = tvRedTip;
        this.rightTipText = rightTipText;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvTopTip = tvTopTip;
    }
}
