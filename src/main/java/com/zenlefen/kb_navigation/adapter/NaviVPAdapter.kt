/*
 * Serves a fixed, prebuilt list of fragments to a ViewPager2, by index; the page count is the list
 * size.
 */
package com.zenlefen.kb_navigation.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NaviVPAdapter(context: Fragment, private val fragments: List<Fragment>) : FragmentStateAdapter(context) {
    override fun createFragment(position: Int): Fragment = fragments[position]
    override fun getItemCount(): Int = fragments.size
}
