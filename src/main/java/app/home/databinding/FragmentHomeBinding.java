package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlefen.kb_common.widget.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base binding for the main tab screen. It holds the title bar, the tab indicator, the pager and
 * the bottom bar.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView tvRefresh;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout llGenderFilter;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ImageView menuImage;
    /**
     * MarqueeTextView comes from kb_common, so the layout must use that class for this view.
     */
    @NonNull
    public final MarqueeTextView tvSearch;
    @NonNull
    public final ImageView ivPro;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final View shadowView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout tabLayout;
    /**
     * MagicIndicator is the tab strip. Its pairing with the ViewPager below is handled outside
     * this binding.
     */
    @NonNull
    public final MagicIndicator tabIndicator;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;
    /**
     * This is a ViewPager from androidx.viewpager, not ViewPager2.
     */
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final LinearLayout rlTop;

    /**
     * The argument order follows the type grouping of the constructor, not the field order.
     * Callers must match it, since many arguments share the ImageView, LinearLayout or TextView
     * type.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout titleLayout, ImageView backImage, ImageView ivFilter, ImageView addImage, ImageView ivPro, ImageView menuImage, LinearLayout tabLayout, LinearLayout llGenderFilter, LinearLayout llSearch, LottieAnimationView lottieView, LinearLayout rlTop, MagicIndicator tabIndicator, TextView titleText, TextView subtitleText, TextView tvRefresh, MarqueeTextView tvSearch, View dividerView, View shadowView, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.backImage = backImage;
        this.ivFilter = ivFilter;
        this.addImage = addImage;
        this.ivPro = ivPro;
        this.menuImage = menuImage;
        this.tabLayout = tabLayout;
        this.llGenderFilter = llGenderFilter;
        this.llSearch = llSearch;
        this.lottieView = lottieView;
        this.rlTop = rlTop;
        this.tabIndicator = tabIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tvRefresh = tvRefresh;
        this.tvSearch = tvSearch;
        this.dividerView = dividerView;
        this.shadowView = shadowView;
        this.pager = pager;
    }
}
