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

    @NonNull
    public final BannerViewPager bannerPager;
    @NonNull
    public final ImageView allGodIcon;
    @NonNull
    public final TextView claimAllText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView getMoreIcon;
    @NonNull
    public final ImageView godIcon;
    @NonNull
    public final LinearLayout checkLayout;
    @NonNull
    public final ShadowLayout signLayout;
    @NonNull
    public final LinearLayout taskLayout;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout claimLayout;
    @NonNull
    public final RelativeLayout signRootLayout;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RecyclerView signRecycler;
    @NonNull
    public final RecyclerView taskRecycler;
    @NonNull
    public final TextView allGemText;
    @NonNull
    public final TextView checkText;
    @NonNull
    public final TextView penText;
    @NonNull
    public final TextView signText;
    @NonNull
    public final TextView signTypeText;
    @NonNull
    public final TextView titleText;

    /**
     * Every view argument is stored as a public final field; the order must match each subclass's
     * super call, since several parameters share a type.
     */
    protected ActivityTaskBinding(Object bindingComponent, View root, int localFieldCount
            , BannerViewPager bannerPager
            , ImageView allGodIcon
            , TextView claimAllText
            , ImageView closeIcon
            , ImageView getMoreIcon
            , ImageView godIcon
            , LinearLayout checkLayout
            , ShadowLayout signLayout
            , LinearLayout taskLayout
            , LottieAnimationView lottieView
            , NestedScrollView scrollView
            , SmartRefreshLayout refreshLayout
            , RelativeLayout claimLayout
            , RelativeLayout signRootLayout
            , RelativeLayout topLayout
            , RecyclerView signRecycler
            , RecyclerView taskRecycler
            , TextView allGemText
            , TextView checkText
            , TextView penText
            , TextView signText
            , TextView signTypeText
            , TextView titleText
    ) {
        // localFieldCount is forwarded unchanged; subclasses here pass 0.
        super(bindingComponent, root, localFieldCount);
        this.bannerPager = bannerPager;
        this.allGodIcon = allGodIcon;
        this.claimAllText = claimAllText;
        this.closeIcon = closeIcon;
        this.getMoreIcon = getMoreIcon;
        this.godIcon = godIcon;
        this.checkLayout = checkLayout;
        this.signLayout = signLayout;
        this.taskLayout = taskLayout;
        this.lottieView = lottieView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.claimLayout = claimLayout;
        this.signRootLayout = signRootLayout;
        this.topLayout = topLayout;
        this.signRecycler = signRecycler;
        this.taskRecycler = taskRecycler;
        this.allGemText = allGemText;
        this.checkText = checkText;
        this.penText = penText;
        this.signText = signText;
        this.signTypeText = signTypeText;
        this.titleText = titleText;
    }
}
