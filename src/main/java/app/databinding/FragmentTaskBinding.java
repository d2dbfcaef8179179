/*
 * Abstract binding for the task center layout, holding nineteen views as public final fields: a
 * banner, sign-in and task RecyclerViews, a claim area, a refresh layout and several labels. The
 * constructor initialises ViewDataBinding first, then stores each argument unchanged. The order
 * and types the subclass passes therefore decide which view lands in which field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the nineteen views of the task center layout. The root is not among them, and the subclass
 * keeps it in its own field.
 */
public abstract class FragmentTaskBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The parameter order here is the order the subclass must follow when it casts slots from its
     * bindings array; swapping two parameters of the same type will still compile but will bind
     * the wrong view.
     */
    protected FragmentTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zhpan.bannerview.BannerViewPager banner
        , android.widget.ImageView ivAllGod
        , android.widget.TextView ivClaimAll
        , android.widget.ImageView ivGetMore
        , android.widget.ImageView ivGod
        , android.widget.LinearLayout llCheck
        , com.lihang.ShadowLayout llSign
        , android.widget.LinearLayout llTask
        , com.airbnb.lottie.LottieAnimationView lottieView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout
        , android.widget.RelativeLayout rlClaim
        , android.widget.RelativeLayout rlSign
        , androidx.recyclerview.widget.RecyclerView rvSign
        , androidx.recyclerview.widget.RecyclerView rvTask
        , android.widget.TextView tvAllGem
        , android.widget.TextView tvCheck
        , android.widget.TextView tvPen
        , android.widget.TextView tvSign
        , android.widget.TextView tvSignType
        ) {
        // Each field is final and is set once here, right after the base class is set up.
        super(_bindingComponent, _root, _localFieldCount);
        // Stored with no null check; the NonNull markers depend on the caller passing every view.
        this.banner = banner;
        this.ivAllGod = ivAllGod;
        this.ivClaimAll = ivClaimAll;
        this.ivGetMore = ivGetMore;
        this.ivGod = ivGod;
        this.llCheck = llCheck;
        this.llSign = llSign;
        this.llTask = llTask;
        this.lottieView = lottieView;
        this.refreshlayout = refreshlayout;
        this.rlClaim = rlClaim;
        this.rlSign = rlSign;
        this.rvSign = rvSign;
        this.rvTask = rvTask;
        this.tvAllGem = tvAllGem;
        this.tvCheck = tvCheck;
        this.tvPen = tvPen;
        this.tvSign = tvSign;
        this.tvSignType = tvSignType;
    }

    @NonNull
    public final com.zhpan.bannerview.BannerViewPager banner;
    /**
     * ivAllGod, ivGetMore and ivGod are the three ImageView parameters; any two of them swapped in
     * the subclass call would still compile.
     */
    @NonNull
    public final android.widget.ImageView ivAllGod;
    /**
     * This field is a TextView even though its name starts with iv, so it must be cast to
     * TextView.
     */
    @NonNull
    public final android.widget.TextView ivClaimAll;
    @NonNull
    public final android.widget.ImageView ivGetMore;
    @NonNull
    public final android.widget.ImageView ivGod;
    @NonNull
    public final android.widget.LinearLayout llCheck;
    /**
     * llSign is a ShadowLayout, not a LinearLayout; the cast in the subclass must match this type.
     */
    @NonNull
    public final com.lihang.ShadowLayout llSign;
    @NonNull
    public final android.widget.LinearLayout llTask;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    /**
     * Spelled refreshlayout, matching FragmentSkinsBinding, not the refreshLayout of
     * FragmentSkinArchiveBinding.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout;
    @NonNull
    public final android.widget.RelativeLayout rlClaim;
    /**
     * rlClaim and rlSign are both RelativeLayouts. llSign is a ShadowLayout and sits between the
     * two LinearLayouts, llCheck and llTask.
     */
    @NonNull
    public final android.widget.RelativeLayout rlSign;
    /**
     * rvSign and rvTask share the RecyclerView type, so their order in the subclass call must not
     * be swapped. This binding sets no adapter or layout manager on either, so the caller must
     * supply both.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSign;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTask;
    @NonNull
    public final android.widget.TextView tvAllGem;
    @NonNull
    public final android.widget.TextView tvCheck;
    @NonNull
    public final android.widget.TextView tvPen;
    /**
     * tvAllGem, tvCheck, tvPen, tvSign and tvSignType are five same-typed TextViews, and
     * ivClaimAll is a sixth TextView; the order of all six must match the parameter list.
     */
    @NonNull
    public final android.widget.TextView tvSign;
    @NonNull
    public final android.widget.TextView tvSignType;
}
