/*
 * Reports taps on a home list item or its collect control, by position.
 */
package com.zenlefen.kb_home.adapter

interface HomeItemClickListener {
    fun onItemClick(position: Int)
    fun onCollectClick(position: Int)
}
