package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;

/**
 * Holds a tab bar, tab layout and ViewPager2 for a tabbed screen; subclasses pass views in this
 * order.
 */
public abstract class FragmentLandBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView ivTips;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final RelativeLayout tabBar;
    @NonNull
    public final LinearLayout rlGod;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final DslTabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Same-typed parameters, such as the two ImageViews, two LinearLayouts and two
     * RelativeLayouts, can be swapped without a compile error, so order matters.
     */
    protected FragmentLandBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backIcon
            , ImageView ivTips
            , LinearLayout tabContainer
            , RelativeLayout tabBar
            , LinearLayout rlGod
            , RelativeLayout bottomBar
            , DslTabLayout tabLayout
            , TextView titleText
            , View divider
            , ViewPager2 viewPager
    ) {
        // localFieldCount is forwarded unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.ivTips = ivTips;
        this.tabContainer = tabContainer;
        this.tabBar = tabBar;
        this.rlGod = rlGod;
        this.bottomBar = bottomBar;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.viewPager = viewPager;
    }
}
