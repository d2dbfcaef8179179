package com.zenlefen.kb_common.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenlefen.kb_common.bean.TabInfo

/**
 * Pages of a tab bar whose titles carry a count: "Photos 12", or the bare name while the count is 0.
 */
class TabCountPageAdapter(fm: FragmentManager, private val tabs: List<TabInfo>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment = tabs[position].fragment

    override fun getPageTitle(position: Int): CharSequence =
        tabs[position].let { if (it.count > 0) "${it.name} ${it.count}" else it.name }
}
