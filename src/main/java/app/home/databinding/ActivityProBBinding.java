package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds one final reference per view in the activity_pro_b layout, filled positionally by the
 * subclass from a single inflated tree.
 */
public abstract class ActivityProBBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final View bottomView;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView continueImage;
    @NonNull
    public final View llBg;
    @NonNull
    public final LinearLayout llBuy;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final RelativeLayout rlBuy;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RecyclerView goodsRecycler;
    @NonNull
    public final RecyclerView tipsRecycler;
    @NonNull
    public final CoordinatorLayout contentLayout;
    @NonNull
    public final View topOverlay;
    @NonNull
    public final TextView buyText;
    @NonNull
    public final TextView buyTagText;
    @NonNull
    public final TextView continueTagText;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView proBenefitsText;
    @NonNull
    public final TextView regularText;
    @NonNull
    public final TextView restoreText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView titleText;

    /**
     * Argument order here is the contract with the subclass constructor; several parameters share
     * View, ImageView, RelativeLayout, RecyclerView or TextView, so a reorder compiles silently
     * but binds the wrong view to a field.
     */
    protected ActivityProBBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbar, View bottomView, ImageView closeImage, ImageView continueImage,
        View llBg, LinearLayout llBuy, PlayerView playerView, RelativeLayout rlBuy,
        RelativeLayout topLayout, RecyclerView goodsRecycler, RecyclerView tipsRecycler,
        CoordinatorLayout contentLayout, View topOverlay, TextView buyText, TextView buyTagText,
        TextView continueTagText, TextView tvPrivacy, TextView proBenefitsText,
        TextView regularText, TextView restoreText, TextView tipText, TextView titleText) {
        // The local field count is forwarded unchanged; the subclass passes 0 as nothing is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.bottomView = bottomView;
        this.closeImage = closeImage;
        this.continueImage = continueImage;
        this.llBg = llBg;
        this.llBuy = llBuy;
        this.playerView = playerView;
        this.rlBuy = rlBuy;
        this.topLayout = topLayout;
        this.goodsRecycler = goodsRecycler;
        this.tipsRecycler = tipsRecycler;
        this.contentLayout = contentLayout;
        this.topOverlay = topOverlay;
        this.buyText = buyText;
        this.buyTagText = buyTagText;
        this.continueTagText = continueTagText;
        this.tvPrivacy = tvPrivacy;
        this.proBenefitsText = proBenefitsText;
        this.regularText = regularText;
        this.restoreText = restoreText;
        this.tipText = tipText;
        this.titleText = titleText;
    }
}
