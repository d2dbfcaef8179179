/*
 * Declares public, final references to the twenty-two views of the activity_pro_b layout and
 * assigns them all in one protected constructor. They include an AppBarLayout, a
 * CoordinatorLayout, a PlayerView, two RecyclerViews for goods and tips, and a group of buy and
 * restore views. The subclass maps the inflated tree once and hands each view over by position.
 * Nothing here reads or replaces the fields later, so each reference stays fixed for the life of
 * the binding.
 */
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
    /**
     * bottomview and topOverlay are plain Views, so only View methods are available through them.
     */
    @NonNull
    public final View bottomview;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivContinueBottom;
    /**
     * Typed as plain View despite its ll prefix, so LinearLayout methods are not available through
     * it.
     */
    @NonNull
    public final View llBg;
    @NonNull
    public final LinearLayout llBuy;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final RelativeLayout rlBuy;
    @NonNull
    public final RelativeLayout rlTop;
    /**
     * rvGoods and rvTips are adjacent RecyclerView parameters, so their order must match the
     * subclass casts of slots 8 and 11 respectively.
     */
    @NonNull
    public final RecyclerView rvGoods;
    @NonNull
    public final RecyclerView rvTips;
    /**
     * A child container, not the root; the subclass holds the root separately as a RelativeLayout
     * and passes this one from slot 4.
     */
    @NonNull
    public final CoordinatorLayout subscriptionContent;
    @NonNull
    public final View topOverlay;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvBuyTag;
    @NonNull
    public final TextView tvContinueTag;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvProBenefits;
    @NonNull
    public final TextView tvRegular;
    @NonNull
    public final TextView tvRestore;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;

    /**
     * Argument order here is the contract with the subclass constructor; several parameters share
     * View, ImageView, RelativeLayout, RecyclerView or TextView, so a reorder compiles silently
     * but binds the wrong view to a field.
     */
    protected ActivityProBBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbar, View bottomview, ImageView ivClose, ImageView ivContinueBottom,
        View llBg, LinearLayout llBuy, PlayerView playerView, RelativeLayout rlBuy,
        RelativeLayout rlTop, RecyclerView rvGoods, RecyclerView rvTips,
        CoordinatorLayout subscriptionContent, View topOverlay, TextView tvBuy, TextView tvBuyTag,
        TextView tvContinueTag, TextView tvPrivacy, TextView tvProBenefits,
        TextView tvRegular, TextView tvRestore, TextView tvTip, TextView tvTitle) {
        // The local field count is forwarded unchanged; the subclass passes 0 as nothing is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are assigned after the base class is set up, one per parameter and with no
        // checks, so a null argument would be stored as is.
        this.appbar = appbar;
        this.bottomview = bottomview;
        this.ivClose = ivClose;
        this.ivContinueBottom = ivContinueBottom;
        this.llBg = llBg;
        this.llBuy = llBuy;
        this.playerView = playerView;
        this.rlBuy = rlBuy;
        this.rlTop = rlTop;
        this.rvGoods = rvGoods;
        this.rvTips = rvTips;
        this.subscriptionContent = subscriptionContent;
        this.topOverlay = topOverlay;
        this.tvBuy = tvBuy;
        this.tvBuyTag = tvBuyTag;
        this.tvContinueTag = tvContinueTag;
        this.tvPrivacy = tvPrivacy;
        this.tvProBenefits = tvProBenefits;
        this.tvRegular = tvRegular;
        this.tvRestore = tvRestore;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }
}
