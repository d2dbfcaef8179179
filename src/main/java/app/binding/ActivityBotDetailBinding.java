package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the character profile screen: header, tags, id row, companionship text and the tab pager.
 */
public abstract class ActivityBotDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final com.zenlefen.kb_common.widget.FlowLayout tagsLayout;
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivUidCopy;
    @NonNull
    public final android.widget.ImageView ivExpand;
    @NonNull
    public final android.widget.LinearLayout llUid;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieLike;
    @NonNull
    public final android.widget.RelativeLayout likeLayout;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.LinearLayout topBar;
    @NonNull
    public final android.widget.TextView tvCreator;
    @NonNull
    public final android.widget.TextView tvIntroduce;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvCompanionship;
    @NonNull
    public final android.widget.TextView tvUid;
    @NonNull
    public final android.widget.TextView tvUidLabel;
    @NonNull
    public final android.view.View viewBg;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected ActivityBotDetailBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appbar
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , com.zenlefen.kb_common.widget.FlowLayout tagsLayout
            , android.widget.ImageView ivBg
            , android.widget.ImageView ivBack
            , android.widget.ImageView ivUidCopy
            , android.widget.ImageView ivExpand
            , android.widget.LinearLayout llUid
            , com.airbnb.lottie.LottieAnimationView lottieLike
            , android.widget.RelativeLayout likeLayout
            , com.flyco.tablayout.SlidingTabLayout tabLayout
            , android.widget.TextView tvTitle
            , android.widget.LinearLayout topBar
            , android.widget.TextView tvCreator
            , android.widget.TextView tvIntroduce
            , android.widget.TextView tvName
            , android.widget.TextView tvCompanionship
            , android.widget.TextView tvUid
            , android.widget.TextView tvUidLabel
            , android.view.View viewBg
            , androidx.viewpager.widget.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.coordinatorLayout = coordinatorLayout;
        this.tagsLayout = tagsLayout;
        this.ivBg = ivBg;
        this.ivBack = ivBack;
        this.ivUidCopy = ivUidCopy;
        this.ivExpand = ivExpand;
        this.llUid = llUid;
        this.lottieLike = lottieLike;
        this.likeLayout = likeLayout;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.topBar = topBar;
        this.tvCreator = tvCreator;
        this.tvIntroduce = tvIntroduce;
        this.tvName = tvName;
        this.tvCompanionship = tvCompanionship;
        this.tvUid = tvUid;
        this.tvUidLabel = tvUidLabel;
        this.viewBg = viewBg;
        this.viewPager = viewPager;
    }
}
