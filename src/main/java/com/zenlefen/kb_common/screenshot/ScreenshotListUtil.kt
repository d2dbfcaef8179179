/*
 * Turns the visible part of a RecyclerView into item ids by calling a caller-supplied extractor
 * for each adapter position from the first to the last visible item.
 */
package com.zenlefen.kb_common.screenshot

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 收集 RecyclerView 中可见条目的 id。
 */
object ScreenshotListUtil {

    fun collectVisibleIds(
        recyclerView: RecyclerView?,
        extractor: (position: Int) -> String?
    ): List<String> {
        val layoutManager =
            recyclerView?.layoutManager ?: return emptyList()
        val firstVisibleItemPosition: Int
        val lastVisibleItemPosition: Int
        if (layoutManager is StaggeredGridLayoutManager) {
            // A staggered grid reports one position per span, so the smallest valid first and the
            // largest last are taken to cover every column; for example, firsts [4, 3] and lasts
            // [9, 10] give the range 3..10.
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPositions(null).filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: RecyclerView.NO_POSITION
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
        } else if (layoutManager is LinearLayoutManager) {
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        } else {
            return emptyList()
        }
        // No visible item or an inverted range yields an empty list.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition < firstVisibleItemPosition) return emptyList()
        return buildList {
            for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                // Null, empty and "0" ids are skipped.
                extractor(position)?.takeIf { it.isNotEmpty() && it != "0" }?.let { add(it) }
            }
        }
    }

}
