/*
 * Declares the twenty-one views of the layout as public final fields that screen code uses
 * directly, and leaves finding views and rebinding to a subclass. The subclass locates each view
 * by id, casts it and passes all twenty-one through the protected constructor. That constructor
 * hands the component, root and observed-field count to ViewDataBinding and then stores each view
 * in the field of the same name.
 */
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
    public final com.zenlefen.kb_common.widget.FlowLayout flowlayout;
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivUidCopy;
    @NonNull
    public final android.widget.ImageView ivUp;
    @NonNull
    public final android.widget.LinearLayout llUid;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final android.widget.RelativeLayout rlShard;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tablayout;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.LinearLayout topBar;
    @NonNull
    public final android.widget.TextView tvChaterName;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvShard;
    @NonNull
    public final android.widget.TextView tvUid;
    @NonNull
    public final android.widget.TextView tvUidLabel;
    @NonNull
    public final android.view.View viewBg;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;

    /**
     * Parameters follow the alphabetical order of the field names, not layout order. There are
     * seven TextView, four ImageView and two LinearLayout parameters, so swapping two of the same
     * type still compiles and silently puts the wrong view in a field.
     */
    protected ActivityBotDetailBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appbar
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , com.zenlefen.kb_common.widget.FlowLayout flowlayout
            , android.widget.ImageView ivBg
            , android.widget.ImageView ivClose
            , android.widget.ImageView ivUidCopy
            , android.widget.ImageView ivUp
            , android.widget.LinearLayout llUid
            , com.airbnb.lottie.LottieAnimationView lottieView
            , android.widget.RelativeLayout rlShard
            , com.flyco.tablayout.SlidingTabLayout tablayout
            , android.widget.TextView toolbarTitle
            , android.widget.LinearLayout topBar
            , android.widget.TextView tvChaterName
            , android.widget.TextView tvDesc
            , android.widget.TextView tvName
            , android.widget.TextView tvShard
            , android.widget.TextView tvUid
            , android.widget.TextView tvUidLabel
            , android.view.View viewBg
            , androidx.viewpager.widget.ViewPager viewpager) {
        // Must come first, as Java requires; the view fields are final, so each assignment below
        // is the only one it ever gets.
        super(bindingComponent, root, localFieldCount);
        // Each line copies one argument to its field unchanged, so the values are exactly what the
        // subclass passed, in the order it passed them.
        this.appbar = appbar;
        this.coordinatorLayout = coordinatorLayout;
        this.flowlayout = flowlayout;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.ivUidCopy = ivUidCopy;
        this.ivUp = ivUp;
        this.llUid = llUid;
        this.lottieView = lottieView;
        this.rlShard = rlShard;
        this.tablayout = tablayout;
        this.toolbarTitle = toolbarTitle;
        this.topBar = topBar;
        this.tvChaterName = tvChaterName;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvShard = tvShard;
        this.tvUid = tvUid;
        this.tvUidLabel = tvUidLabel;
        this.viewBg = viewBg;
        this.viewpager = viewpager;
    }
}
