/*
 * Declares the abstract binding for the main home layout. It holds nineteen final view references,
 * among them a MagicIndicator tab strip, a ViewPager, a LottieAnimationView and a MarqueeTextView,
 * for a concrete subclass to supply. The single protected constructor forwards the component, root
 * and local field count to ViewDataBinding and then assigns every view, so the fields are fixed
 * once construction returns.
 */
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
    public final ImageView ivHomeTopMaskV2;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final TextView tvRefresh;
    /**
     * viewLine and viewTab are plain View references, so any view class in the layout fits them.
     */
    @NonNull
    public final View viewLine;
    @NonNull
    public final LinearLayout llGenderFilter;
    /**
     * LottieAnimationView comes from the Lottie library, so the layout must declare that class for
     * this view.
     */
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ImageView ivSearch;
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
    public final View viewTab;
    @NonNull
    public final TextView tvGenderFilter;
    @NonNull
    public final LinearLayout llEmpty;
    /**
     * MagicIndicator is the tab strip. Its pairing with the ViewPager below is handled outside
     * this binding.
     */
    @NonNull
    public final MagicIndicator tablayout;
    @NonNull
    public final RelativeLayout homeContent;
    @NonNull
    public final TextView tvEmptyTip;
    /**
     * This is a ViewPager from androidx.viewpager, not ViewPager2.
     */
    @NonNull
    public final ViewPager viewpager;
    /**
     * Typed as LinearLayout, so the view supplied for rlTop must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rlTop;

    /**
     * The argument order follows the type grouping of the constructor, not the field order.
     * Callers must match it, since many arguments share the ImageView, LinearLayout or TextView
     * type.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout homeContent, ImageView ivEmpty, ImageView ivFilter, ImageView ivHomeTopMaskV2, ImageView ivPro, ImageView ivSearch, LinearLayout llEmpty, LinearLayout llGenderFilter, LinearLayout llSearch, LottieAnimationView lottieView, LinearLayout rlTop, MagicIndicator tablayout, TextView tvEmptyTip, TextView tvGenderFilter, TextView tvRefresh, MarqueeTextView tvSearch, View viewLine, View viewTab, ViewPager viewpager) {
        // The local field count is chosen by the subclass and passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // The parameters run alphabetically by field name, while the fields above are declared in
        // another order, and the assignments follow the parameters. Five ImageView, four
        // LinearLayout, three TextView and two View arguments share types, so a swapped argument
        // still compiles.
        this.homeContent = homeContent;
        this.ivEmpty = ivEmpty;
        this.ivFilter = ivFilter;
        this.ivHomeTopMaskV2 = ivHomeTopMaskV2;
        this.ivPro = ivPro;
        this.ivSearch = ivSearch;
        this.llEmpty = llEmpty;
        this.llGenderFilter = llGenderFilter;
        this.llSearch = llSearch;
        this.lottieView = lottieView;
        this.rlTop = rlTop;
        this.tablayout = tablayout;
        this.tvEmptyTip = tvEmptyTip;
        this.tvGenderFilter = tvGenderFilter;
        this.tvRefresh = tvRefresh;
        this.tvSearch = tvSearch;
        this.viewLine = viewLine;
        this.viewTab = viewTab;
        this.viewpager = viewpager;
    }
}
