/*
 * Abstract binding for a header-and-tabs screen: a header row with icons and text, a DslTabLayout
 * and a ViewPager2, all exposed as public final view fields. The subclass supplies the views. Here
 * tabContainer is the layout root taken from slot 0, not a mapped child.
 */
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
    public final ImageView ivGod;
    @NonNull
    public final ImageView ivTips;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final LinearLayout rlGod;
    @NonNull
    public final RelativeLayout rlLandHeader;
    @NonNull
    public final DslTabLayout tabLayout;
    @NonNull
    public final TextView tvGod;
    /**
     * Typed as a plain View, so any view type in the layout at this id casts without error.
     */
    @NonNull
    public final View viewLandHeaderDivider;
    /**
     * Nothing in this binding links viewPager to tabLayout; the code using the binding has to
     * connect them.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Same-typed parameters, such as the two ImageViews, two LinearLayouts and two
     * RelativeLayouts, can be swapped without a compile error, so order matters.
     */
    protected FragmentLandBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivGod
            , ImageView ivTips
            , LinearLayout tabContainer
            , RelativeLayout rlContent
            , LinearLayout rlGod
            , RelativeLayout rlLandHeader
            , DslTabLayout tabLayout
            , TextView tvGod
            , View viewLandHeaderDivider
            , ViewPager2 viewPager
    ) {
        // localFieldCount is forwarded unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        // Stored in parameter order right after the super call; each field is set once and never
        // reassigned.
        this.ivGod = ivGod;
        this.ivTips = ivTips;
        this.tabContainer = tabContainer;
        this.rlContent = rlContent;
        this.rlGod = rlGod;
        this.rlLandHeader = rlLandHeader;
        this.tabLayout = tabLayout;
        this.tvGod = tvGod;
        this.viewLandHeaderDivider = viewLandHeaderDivider;
        this.viewPager = viewPager;
    }
}
