/*
 * Applies selected or deselected styling to one home tab title, choosing colors and alpha by
 * whether the page variant uses the experiment layout. Each instance is tied to one title view and
 * an optional container created by HomeTabAdapter. Only the selection callbacks change anything,
 * and the scroll progress callbacks are empty, so the style switches at once rather than blending
 * during a swipe.
 */
package com.zenlefen.kb_home.ui

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenlefen.kb_home.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Styles a home tab title when it is selected or deselected: text color, alpha, typeface and,
 * in the experiment layout, the tab background shape.
 */
class TabTitleChangeListener(
    private val titleView: TextView,
    private val context: Context,
    private val fragment: HomeFragment,
    private val selectedTypeface: Typeface,
    private val tabContainer: View?,
    private val normalTypeface: Typeface
) : CommonPagerTitleView.OnPagerTitleChangeListener {

    /**
     * In the experiment layout, deselected text is white at 0.8 alpha. In the standard layout, it
     * is the grey white_8c8c8c at full alpha.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        titleView.setTextColor(
            ContextCompat.getColor(
                context,
                if (fragment.homePageVariant.usesExperimentLayout) R.color.white else R.color.white_8c8c8c
            )
        )
        titleView.alpha = if (fragment.homePageVariant.usesExperimentLayout) 0.8f else 1f
        titleView.typeface = normalTypeface
        // The container exists only in the experiment layout, so in the standard layout no
        // background is set.
        tabContainer?.setBackgroundResource(R.drawable.shape_home_tab_experiment_unselected)
    }

    /**
     * The experiment layout uses dark text on the selected background, while the standard layout
     * uses white.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        titleView.setTextColor(
            ContextCompat.getColor(
                context,
                if (fragment.homePageVariant.usesExperimentLayout) R.color.black_161718 else R.color.white
            )
        )
        // Resets alpha to 1 to undo the 0.8 set on deselection in the experiment layout.
        titleView.alpha = 1f
        titleView.typeface = selectedTypeface
        tabContainer?.setBackgroundResource(R.drawable.shape_home_tab_experiment_selected)
    }

    /**
     * Leaving and entering progress are ignored, so styling changes only when selection settles.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
