/*
 * Pages fragments from one list and takes titles from a second, parallel list. The page count
 * comes from the titles list, so both lists must stay the same length. Only the current fragment
 * is resumed.
 */
package com.zenlefen.kb_common.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 *
 * **描述:** viewpage适配器
 *
 */

class TabPageAdapter(fm: FragmentManager,
                     private val list: List<Fragment>,
                     private val fragments: MutableList<String>)
                    : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    private var mPosition: Int = 1

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragments[position]
    }

    /**
     * Indices outside the fragment list's range are ignored; a valid change replaces the title and
     * notifies the pager to refresh.
     */
    fun setTitle(position: Int, title: String) {
        if (position >= 0 && position < list.size) {
            fragments[position] = title
            notifyDataSetChanged()
        }
    }
}
