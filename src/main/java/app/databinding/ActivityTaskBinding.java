/*
 * Declares the twenty-three typed view fields of the sign-in and task screen and fills them once
 * from a subclass's constructor call. A subclass locates each view in the inflated tree and passes
 * it here. This class stores them as public final fields, so screen code can reach the banner, the
 * refresh layout, the two lists and the other views without id lookups. The local field count goes
 * to the parent unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds the sign-in and task dialog views; subclasses pass them in this exact parameter order.
 */
public abstract class ActivityTaskBinding extends ViewDataBinding {

    /**
     * Typed as BannerViewPager rather than a platform view, so its own methods need no cast;
     * nothing here configures it.
     */
    @NonNull
    public final BannerViewPager banner;
    @NonNull
    public final ImageView ivAllGod;
    /**
     * Declared as a TextView, not an ImageView, matching the type the subclass casts slot 11 to.
     */
    @NonNull
    public final TextView ivClaimAll;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivGetMore;
    @NonNull
    public final ImageView ivGod;
    @NonNull
    public final LinearLayout llCheck;
    /**
     * Typed as ShadowLayout, not LinearLayout, so code that treats this field as a LinearLayout
     * would not compile.
     */
    @NonNull
    public final ShadowLayout llSign;
    @NonNull
    public final LinearLayout llTask;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final NestedScrollView nestedscrollview;
    /**
     * Typed as SmartRefreshLayout, so refresh callbacks can be set on it directly; nothing in this
     * class sets them.
     */
    @NonNull
    public final SmartRefreshLayout refreshlayout;
    @NonNull
    public final RelativeLayout rlClaim;
    @NonNull
    public final RelativeLayout rlSign;
    @NonNull
    public final RelativeLayout rlTop;
    /**
     * rvSign and rvTask share the RecyclerView type, so only their position in the constructor
     * call keeps them apart.
     */
    @NonNull
    public final RecyclerView rvSign;
    @NonNull
    public final RecyclerView rvTask;
    @NonNull
    public final TextView tvAllGem;
    @NonNull
    public final TextView tvCheck;
    @NonNull
    public final TextView tvPen;
    @NonNull
    public final TextView tvSign;
    @NonNull
    public final TextView tvSignType;
    @NonNull
    public final TextView tvTitle;

    /**
     * Every view argument is stored as a public final field; the order must match each subclass's
     * super call, since several parameters share a type.
     */
    protected ActivityTaskBinding(Object bindingComponent, View root, int localFieldCount
            , BannerViewPager banner
            , ImageView ivAllGod
            , TextView ivClaimAll
            , ImageView ivClose
            , ImageView ivGetMore
            , ImageView ivGod
            , LinearLayout llCheck
            , ShadowLayout llSign
            , LinearLayout llTask
            , LottieAnimationView lottieView
            , NestedScrollView nestedscrollview
            , SmartRefreshLayout refreshlayout
            , RelativeLayout rlClaim
            , RelativeLayout rlSign
            , RelativeLayout rlTop
            , RecyclerView rvSign
            , RecyclerView rvTask
            , TextView tvAllGem
            , TextView tvCheck
            , TextView tvPen
            , TextView tvSign
            , TextView tvSignType
            , TextView tvTitle
    ) {
        // localFieldCount is forwarded unchanged; subclasses here pass 0.
        super(bindingComponent, root, localFieldCount);
        // Each argument is assigned once. A null passed by a subclass is stored as it is, despite
        // the @NonNull mark.
        this.banner = banner;
        this.ivAllGod = ivAllGod;
        this.ivClaimAll = ivClaimAll;
        this.ivClose = ivClose;
        this.ivGetMore = ivGetMore;
        this.ivGod = ivGod;
        this.llCheck = llCheck;
        this.llSign = llSign;
        this.llTask = llTask;
        this.lottieView = lottieView;
        this.nestedscrollview = nestedscrollview;
        this.refreshlayout = refreshlayout;
        this.rlClaim = rlClaim;
        this.rlSign = rlSign;
        this.rlTop = rlTop;
        this.rvSign = rvSign;
        this.rvTask = rvTask;
        this.tvAllGem = tvAllGem;
        this.tvCheck = tvCheck;
        this.tvPen = tvPen;
        this.tvSign = tvSign;
        this.tvSignType = tvSignType;
        this.tvTitle = tvTitle;
    }
}
