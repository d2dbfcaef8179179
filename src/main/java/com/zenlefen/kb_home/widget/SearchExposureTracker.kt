/*
 * Sends one card-show tracking event per search-result card that becomes at least half visible.
 * Each event is tagged with the search id, query content and source read from the providers at
 * send time. A scroll listener registered in init runs the check whenever scrolling goes idle.
 * reset clears the sent keys and rechecks after 300 ms. Sent state is keyed by search id plus card
 * id, so a new search id allows the same card to be reported again.
 */
package com.zenlefen.kb_home.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.ui.adapter.SearchBotAdapter

/**
 * 搜索页卡片曝光上报
 */
class SearchExposureTracker(
    private val recyclerView: RecyclerView,
    private val searchIdProvider: () -> String,
    private val contentProvider: () -> String,
    private val fromProvider: () -> String,
) {
    /**
     * Keys have the form "searchId:cardId".
     */
    private val visibleReportedSet = linkedSetOf<String>()

    private fun getItemSafe(position: Int): BotBean? {
        return try {
            // Out-of-range positions and failed lookups become null and are dropped by mapNotNull.
            val adapter = recyclerView.adapter as? SearchBotAdapter ?: return null
            if (position !in 0 until adapter.itemCount) return null
            adapter.getItem(position) as BotBean?
        } catch (_: Exception) {
            null
        }
    }

    private fun getVisiblePositions(): List<Int> {
        val positions = mutableListOf<Int>()
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val childView = recyclerView.getChildAt(i) ?: continue
            val adapterPosition = recyclerView.getChildAdapterPosition(childView)
            if (adapterPosition != RecyclerView.NO_POSITION && isMoreThanHalfVisible(childView)) {
                positions.add(adapterPosition)
            }
        }
        return positions
    }

    private fun isMoreThanHalfVisible(view: View): Boolean {
        // Zero-height views count as not visible, so unmeasured rows are not reported.
        if (view.height <= 0) return false
        val rect = Rect()
        val visibleHeight = if (view.getGlobalVisibleRect(rect)) rect.height() else 0
        return visibleHeight >= view.height / 2
    }

    private fun toAdjustUp(item: BotBean) {
        // The same search id fills both search_id and show_id.
        val searchId = searchIdProvider()
        val params = mapOf(
            "scene" to "search",
            "from" to fromProvider(),
            "search_id" to searchId,
            "show_id" to searchId,
            "content" to contentProvider(),
            "bot_id_hash" to item.id,
            "bot_id" to item.id,
        )
        adjustTrackEvent(StringUtils.getString(R.string.card_show), params)
    }

    private fun trackVisibleItems() {
        val items = getVisiblePositions()
            .mapNotNull { getItemSafe(it) }
            .filter { StringUtil.isValidString(it.id) && it.id != "0" }
        items.forEach {
            // add returns false for a key already present, so a card goes out once per search id.
            // With search "s1" and card "42", the key is "s1:42".
            val key = "${searchIdProvider()}:${it.id}"
            if (visibleReportedSet.add(key)) {
                toAdjustUp(it)
            }
        }
    }

    fun reset() {
        visibleReportedSet.clear()
        // The delay gives a new result list time to lay out before its children are measured.
        recyclerView.postDelayed({ trackVisibleItems() }, 300)
    }

    init {
        // The listener is never removed, so it lives as long as the RecyclerView.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems()
                }
            }
        })
    }
}
