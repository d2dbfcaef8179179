package com.zenlefen.kb_common.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * Loads older chat messages before the top is reached: while scrolling up, once the first visible
 * item lies within the first [preloadRatio] of the list, the layout's refresh (load older) starts.
 */
class SmartRefreshHelper(
    private val refreshLayout: SmartRefreshLayout,
    recyclerView: RecyclerView,
    private val preloadRatio: Float,
) {
    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy >= 0 || refreshLayout.state != RefreshState.None) return
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val count = manager.itemCount
                if (count > 0 && manager.findFirstVisibleItemPosition() <= count * preloadRatio) {
                    refreshLayout.autoRefresh()
                }
            }
        })
    }
}
