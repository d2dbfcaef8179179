/*
 * Declares public, final references for the sixteen views of the activity_lifetime layout and sets
 * them all in one protected constructor. The types are mixed: two LottieAnimationViews, a
 * ShadowLayout, two StrokeGradientTextViews, an RCRelativeLayout and plain views. The subclass
 * must cast each slot to exactly these types. Nothing here reads or replaces the fields after
 * construction.
 */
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
    public final ImageView ivClose;
    @NonNull
    public final RelativeLayout llBg;
    @NonNull
    public final LottieAnimationView lottieViewNow;
    @NonNull
    public final LottieAnimationView lottieViewOld;
    /**
     * Typed as an RCRelativeLayout from the shared widget package, unlike llBg and rlCenter, which
     * are plain RelativeLayouts.
     */
    @NonNull
    public final RCRelativeLayout rightBg;
    @NonNull
    public final RelativeLayout rlCenter;
    @NonNull
    public final TextView tvLeftTip;
    @NonNull
    public final TextView tvName;
    /**
     * Typed as a ShadowLayout despite its tv prefix, so TextView methods are not available through
     * it.
     */
    @NonNull
    public final ShadowLayout tvPay;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceNow;
    /**
     * The subclass cast of slot 13 throws during construction if tv_red_tip is not a
     * StrokeGradientTextView; slot 3 and tv_title have the same requirement.
     */
    @NonNull
    public final StrokeGradientTextView tvRedTip;
    @NonNull
    public final TextView tvRightTip;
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
        ImageView ivClose, RelativeLayout llBg, LottieAnimationView lottieViewNow,
        LottieAnimationView lottieViewOld, RCRelativeLayout rightBg, RelativeLayout rlCenter,
        TextView tvLeftTip, TextView tvName, ShadowLayout tvPay, TextView tvPrice,
        TextView tvPriceNow, StrokeGradientTextView tvRedTip, TextView tvRightTip,
        TextView tvTip, StrokeGradientTextView tvTitle, TextView tvTopTip) {
        // The local field count is passed straight through; the subclass passes 0 because this
        // layout observes no variables.
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter is stored exactly as given, with no checks, so a null argument would be
        // stored as is.
        this.ivClose = ivClose;
        this.llBg = llBg;
        this.lottieViewNow = lottieViewNow;
        this.lottieViewOld = lottieViewOld;
        this.rightBg = rightBg;
        this.rlCenter = rlCenter;
        this.tvLeftTip = tvLeftTip;
        this.tvName = tvName;
        this.tvPay = tvPay;
        this.tvPrice = tvPrice;
        this.tvPriceNow = tvPriceNow;
        this.tvRedTip = tvRedTip;
        this.tvRightTip = tvRightTip;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvTopTip = tvTopTip;
    }
}
