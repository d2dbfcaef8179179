/*
 * Builds the home tab strip for a MagicIndicator common navigator and holds no state of its own.
 * It reads tab names, tab data, the page variant and the pager binding from HomeFragment on each
 * call. nameList sets the tab count, while tabList is read by the same index through getOrNull, so
 * a shorter tabList only hides beta tags.
 */
package com.zenlefen.kb_home.ui

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zenlefen.kb_home.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * `CommonNavigatorAdapter` for the home page tab strip. Builds the line indicator (hidden in the
 * new home UI) and one title view per tab from `item_home_tab` or `item_home_tab_experiment`
 * depending on the variant; a click switches the pager and notifies the selected bot tab.
 */
class HomeTabAdapter(
    private val fragment: HomeFragment
) : CommonNavigatorAdapter() {

    /**
     * The count follows nameList, not tabList.
     */
    override fun getCount(): Int = fragment.nameList.size

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed lineWidth instead of the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = fragment.resources.getDimension(R.dimen.sw_3dp)
        indicator.roundRadius = fragment.resources.getDimension(R.dimen.sw_4dp)
        indicator.lineWidth = fragment.resources.getDimension(R.dimen.sw_18dp)
        // In the new home UI the indicator is still created but painted transparent, so it is not
        // visible.
        indicator.setColors(
            ContextCompat.getColor(
                context,
                if (fragment.isNewHomeUi) android.R.color.transparent else R.color.yellow_fed32c
            )
        )
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val commonPagerTitleView = CommonPagerTitleView(context)
        // usesExperimentLayout picks the layout here, and below it decides whether tab_container
        // is looked up and which bold typeface is used.
        commonPagerTitleView.setContentView(
            if (fragment.homePageVariant.usesExperimentLayout) R.layout.item_home_tab_experiment
            else R.layout.item_home_tab
        )
        val titleTextView = commonPagerTitleView.findViewById<TextView>(R.id.tv_title)
        val tagTextView = commonPagerTitleView.findViewById<TextView>(R.id.iv_tag)
        // tabContainer stays null in the standard layout, so the listener skips its background
        // changes there.
        val tabContainer: View? =
            if (fragment.homePageVariant.usesExperimentLayout) commonPagerTitleView.findViewById(R.id.tab_container)
            else null
        // Captures the layout's own typeface before any change so deselection can restore it. It
        // falls back to Typeface.DEFAULT when the typeface is null.
        val normalTypeface = titleTextView.typeface ?: Typeface.DEFAULT
        val selectedTypeface = if (fragment.homePageVariant.usesExperimentLayout) {
            // If roboto_bold cannot be loaded, a synthetic bold of the normal typeface is used
            // instead.
            ResourcesCompat.getFont(context, R.font.roboto_bold) ?: Typeface.create(normalTypeface, Typeface.BOLD)
        } else {
            Typeface.create(normalTypeface, Typeface.BOLD)
        }
        // An index past the end of nameList yields an empty title rather than an exception.
        titleTextView.text = fragment.nameList.getOrNull(index).orEmpty()
        // The beta tag shows only when a tab exists at this index and its beta flag is true.
        tagTextView.visibility = if (fragment.tabList.getOrNull(index)?.beta == true) View.VISIBLE else View.GONE
        // The click moves the pager and notifies the fragment, both with the index captured when
        // the title was built.
        commonPagerTitleView.setOnClickListener {
            fragment.mBind.viewpager.currentItem = index
            fragment.notifyBotTabSelected(index)
        }
        // Each title gets its own listener holding both typefaces, so it can swap between them on
        // select and deselect.
        commonPagerTitleView.setOnPagerTitleChangeListener(
            TabTitleChangeListener(
                titleView = titleTextView,
                context = context,
                fragment = fragment,
                selectedTypeface = selectedTypeface,
                tabContainer = tabContainer,
                normalTypeface = normalTypeface
            )
        )
        return commonPagerTitleView
    }
}
