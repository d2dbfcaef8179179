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
        , com.zhpan.bannerview.BannerViewPager bannerPager
        , android.widget.ImageView ivAllGod
        , android.widget.TextView ivClaimAll
        , android.widget.ImageView getMoreIcon
        , android.widget.ImageView godIcon
        , android.widget.LinearLayout llCheck
        , com.lihang.ShadowLayout llSign
        , android.widget.LinearLayout taskLayout
        , com.airbnb.lottie.LottieAnimationView lottieView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.RelativeLayout claimLayout
        , android.widget.RelativeLayout rlSign
        , androidx.recyclerview.widget.RecyclerView signRecyclerView
        , androidx.recyclerview.widget.RecyclerView taskRecyclerView
        , android.widget.TextView allGemText
        , android.widget.TextView tvCheck
        , android.widget.TextView tvPen
        , android.widget.TextView signText
        , android.widget.TextView signTypeText
        ) {
        // Each field is final and is set once here, right after the base class is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerPager = bannerPager;
        this.ivAllGod = ivAllGod;
        this.ivClaimAll = ivClaimAll;
        this.getMoreIcon = getMoreIcon;
        this.godIcon = godIcon;
        this.llCheck = llCheck;
        this.llSign = llSign;
        this.taskLayout = taskLayout;
        this.lottieView = lottieView;
        this.refreshLayout = refreshLayout;
        this.claimLayout = claimLayout;
        this.rlSign = rlSign;
        this.signRecyclerView = signRecyclerView;
        this.taskRecyclerView = taskRecyclerView;
        this.allGemText = allGemText;
        this.tvCheck = tvCheck;
        this.tvPen = tvPen;
        this.signText = signText;
        this.signTypeText = signTypeText;
    }

    @NonNull
    public final com.zhpan.bannerview.BannerViewPager bannerPager;
    @NonNull
    public final android.widget.ImageView ivAllGod;
    /**
     * This field is a TextView even though its name starts with iv, so it must be cast to
     * TextView.
     */
    @NonNull
    public final android.widget.TextView ivClaimAll;
    @NonNull
    public final android.widget.ImageView getMoreIcon;
    @NonNull
    public final android.widget.ImageView godIcon;
    @NonNull
    public final android.widget.LinearLayout llCheck;
    /**
     * llSign is a ShadowLayout, not a LinearLayout; the cast in the subclass must match this type.
     */
    @NonNull
    public final com.lihang.ShadowLayout llSign;
    @NonNull
    public final android.widget.LinearLayout taskLayout;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout claimLayout;
    @NonNull
    public final android.widget.RelativeLayout rlSign;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView signRecyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView taskRecyclerView;
    @NonNull
    public final android.widget.TextView allGemText;
    @NonNull
    public final android.widget.TextView tvCheck;
    @NonNull
    public final android.widget.TextView tvPen;
    @NonNull
    public final android.widget.TextView signText;
    @NonNull
    public final android.widget.TextView signTypeText;
}
