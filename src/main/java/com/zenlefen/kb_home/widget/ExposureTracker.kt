/*
 * Tracks which bot cards in a staggered-grid home list are at least half on screen and reports
 * them through two separate paths. The batch path collects new ids into exposedSet and sends them
 * to BotRewardListener.toUp once five are pending, on a forced first check, or when a view of type
 * 1 is the last visible item. The individual path sends one tracking event per card the first time
 * it appears. Both paths run from the scroll listener when scrolling goes idle, from
 * triggerInitialExposure, and (individual path only) from reset(1). The reward callback fires at
 * most once per instance.
 */
package com.zenlefen.kb_home.widget

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.AiSearchEventReporter
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.ui.adapter.BotAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Bot 卡片曝光追踪器
 *
 * 上报规则：
 * - 触发条件（满足任一即上报）：
 *   1. 滑动停止事件（SCROLL_STATE_IDLE）
 *   2. 到达列表底部（滚动到最后一项）
 *   3. 新增曝光的卡片数量达到指定阈值（5个）
 * - reset 传入 1 时延迟 500ms 后单独上报可见卡片
 */
class ExposureTracker(
    recyclerView: RecyclerView,
    private val categoryId: Long,
    private val categoryName: String,
    private val botRewardListener: BotRewardListener,
    private val canTrack: () -> Boolean = { true },
) {

    // toUp receives ids in the order they were first seen. toReward is called once a logged-in
    // user has a card past position 7 on screen.
    interface BotRewardListener {
        fun toCm()
        fun toUp(exposedIds: List<String>)
        fun toReward()
    }

    private var recyclerView: RecyclerView? = null

    // Reacts only when scrolling settles, not during flings. The batch check runs before the
    // individual reports.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    if (canTrack()) {
                        checkVisibleItems()
                        trackVisibleItems()
                    }
                }
            }
        }
    }

    // exposedSet holds ids seen but not yet sent. reportedSet holds ids already sent, so they are
    // not queued again. Linked sets keep first-seen order and ignore duplicates.
    private val exposedSet = linkedSetOf<String>()
    private val reportedSet = linkedSetOf<String>()
    // For example, with 3 ids pending nothing is sent on idle; a fifth id sends all five at once.
    private val exposureThreshold = 5 // 新增曝光的卡片数量达到指定阈值（5个）

    /**
     * 检测是否滚动到底部（最后一个 item），上报剩余所有未上报曝光数据
     */
    private fun checkFooterExposure() {
        recyclerView ?: return

        // Only StaggeredGridLayoutManager is handled, so other layout managers skip the flush.
        // Each span reports its own last visible position, and the largest is checked: with spans
        // [9, 10], position 10 is tested for view type 1.
        val layoutManager = recyclerView!!.layoutManager as? StaggeredGridLayoutManager ?: return
        val lastVisibleItemPositions = IntArray(layoutManager.spanCount)
        layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)
        val maxPosition = lastVisibleItemPositions.maxOrNull() ?: return
        val adapter = recyclerView?.adapter as? BotAdapter
        if (adapter?.getItemViewType(maxPosition) == 1) {
            reportRemainingExposure()
        }
    }

    private fun checkReward(maxPosition: Int) {
        // rewardTriggered is never cleared, not even by reset, so the reward fires at most once
        // per tracker.
        if (!CheckUtil.isLogin() || rewardTriggered) return
        if (maxPosition > 7) {
            botRewardListener.toReward()
            rewardTriggered = true
        }
    }

    private var rewardTriggered = false

    private fun checkVisibleItems(isFirstCheck: Boolean = false) {
        recyclerView ?: return

        // 检查是否达到曝光上报条件, 奖励策略
        val lm = recyclerView!!.layoutManager as? StaggeredGridLayoutManager
        if (lm == null) return

        val positions = getAllVisiblePositions()
        val maxPosition = positions.maxOrNull() ?: return
        val adapter = recyclerView?.adapter as? BotAdapter
        checkReward(maxPosition)
        // If the adapter is not a BotAdapter, the range is empty and nothing is queued. Type-1
        // views are excluded from exposure ids.
        positions.filter {
            it in 0 until (adapter?.itemCount ?: 0) && (adapter == null || adapter.getItemViewType(it) != 1)
        }.distinct().forEach { position ->
            val itemId = getItemIdSafe(position)
            // Ids of "0" and already-sent ids are skipped. An id that failed to load is queued
            // here but later dropped by reportExposure's blank filter.
            if (!(itemId == "0" || reportedSet.contains(itemId))) {
                exposedSet.add(itemId)
            }
        }

        // 曝光数量达到阈值或首次检查时上报
        if (exposedSet.isNotEmpty() && (exposedSet.size >= exposureThreshold || isFirstCheck)) {
            reportExposure(exposedSet.toList())
            reportedSet.addAll(exposedSet)
            exposedSet.clear()
        }

        // 检查是否滚动到底部
        checkFooterExposure()
    }

    /**
     * 获取所有超过一半可见条目的 position
     */
    private fun getAllVisiblePositions(): List<Int> {
        // When canTrack is false, every caller sees no positions, so no reporting or reward
        // happens.
        if (!canTrack()) return emptyList()
        // 1. 校验 RecyclerView 及布局管理器
        val recyclerView = this.recyclerView ?: return emptyList()
        if (!recyclerView.isShown) return emptyList() // UI 未显示时不处理
        val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager
            ?: return emptyList()

        // 2. 遍历所有可见子 View，判定是否超过 50% 可见
        val validPositions = mutableListOf<Int>()

        val childCount = recyclerView.childCount
        // Children are walked in layout order, so the list is not sorted. Callers use its maximum.
        for (i in 0 until childCount) {
            val childView = recyclerView.getChildAt(i) ?: continue

            // 3. 转换为 Adapter 层的 position
            val adapterPosition = recyclerView.getChildAdapterPosition(childView)

            // -1 是 NO_POSITION，说明不是 RecyclerView 的真实 item
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (isMoreThanHalfVisible(childView)) {
                    validPositions.add(adapterPosition)
                }
            }
        }

        return validPositions
    }

    /**
     * 安全地获取 item 的 id，避免因数据未加载导致 IndexOutOfBounds 崩溃
     */
    private fun getItemIdSafe(position: Int): String {
        // Any lookup failure yields a blank id, which every path skips.
        return try {
            (recyclerView?.adapter as? BotAdapter)?.getItem(position)?.id ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * 安全地获取 item 的 showId，避免因数据未加载导致 IndexOutOfBounds 崩溃
     */
    private fun getItemShowIdSafe(position: Int): String {
        return try {
            (recyclerView?.adapter as? BotAdapter)?.getItem(position)?.showId ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * 判断 view 是否至少一半可见
     * @param view 要检测的视图
     * @return true 表示可见高度不低于总高度的一半，false 表示不足一半
     */
    private fun isMoreThanHalfVisible(view: View): Boolean {

        // 获取视图在屏幕上的可见矩形区域
        val visibleRect = Rect()
        // Integer division rounds the threshold down. A 301 px card needs 150 px visible.
        val visible = view.getGlobalVisibleRect(visibleRect)

        // 计算可见区域的高度（对于垂直 RecyclerView），不可见时按 0 计算
        val visibleHeight = if (visible) visibleRect.height() else 0

        // 计算视图的总高度
        val totalHeight = view.height

        // 判断可见高度是否达到总高度的一半
        return visibleHeight >= totalHeight / 2
    }

    /**
     * 上报曝光
     */
    private fun reportExposure(exposedIds: List<String>) {
        // If every id is filtered out, toUp is not called, but the caller still moves these ids
        // into reportedSet.
        val validIds = exposedIds.filter { it.isNotBlank() && StringUtil.isValidString(it) }
        if (validIds.isNotEmpty()) {
            println("上报曝光数据: $validIds")
            botRewardListener.toUp(validIds)
        }
    }

    /**
     * 上报剩余的所有未上报的曝光数据
     */
    private fun reportRemainingExposure() {
        // Sends whatever is pending regardless of the threshold, so fewer than five ids still go
        // out at the list end.
        if (exposedSet.isNotEmpty()) {
            reportExposure(exposedSet.toList())
            reportedSet.addAll(exposedSet)
            exposedSet.clear()
        }
    }

    private fun toAdjustUp(itemId: String, showId: String) {
        println("单独上报曝光数据: $itemId")
        //adjust 曝光
        val params = mapOf(
            "scene" to "homepage",
            "bot_id_hash" to itemId,
            "bot_id" to itemId,
            "show_id" to showId,
            "type" to categoryId.toString(),
        )
        // The same params go to a second reporter, where scene is overridden to "home" and tab is
        // added.
        adjustTrackEvent(StringUtils.getString(R.string.card_show), params)
        AiSearchEventReporter.reportFromAdjustParams(
            "exposure",
            params + mapOf("scene" to "home", "tab" to categoryName),
            itemId,
            "home",
        )
    }

    //单独上报曝光
    private val visibleReportedSet = linkedSetOf<String>()
    private fun trackVisibleItems() {
        val positions = getAllVisiblePositions()
        if (positions.isEmpty()) {
            Log.d("单独上报曝光数据", "没有超过 50% 可见的 item")
            return
        }

        val lastVisiblePosition = positions.maxOrNull() ?: return

        Log.d("单独上报曝光数据", "真正可见的 positions: $positions, 最后一个超过 50% 可见的位置: $lastVisiblePosition")
        if (lastVisiblePosition < 0) {
            return
        }
        // Reports every position from 0 through the furthest visible card, including cards above
        // the viewport. Visible positions [4, 5, 6] give the loop 0..6.
        for (i in 0 .. lastVisiblePosition) {
            val itemId = getItemIdSafe(i)
            val showId = getItemShowIdSafe(i)
            // visibleReportedSet is separate from the batch sets, so one card can pass through
            // both paths, once each.
            if (itemId.isNotBlank() && itemId != "0" && !visibleReportedSet.contains(itemId)) {
                toAdjustUp(itemId, showId)
                visibleReportedSet.add(itemId)
            }
        }
    }

    fun attach(view: RecyclerView) {
        // Detaching first keeps the listener from staying on a previous view or being added twice.
        detach()
        recyclerView = view
        recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * 解绑 RecyclerView 滑动监听
     */
    fun detach() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
    }

    /**
     * 重置所有状态，type 为 1 时延迟 500ms 后重新上报可见卡片
     */
    fun reset(type: Int = 0) {
        Log.d("单独上报曝光数据", "reset  $type")
        // Clears all three sets, so ids can be reported again afterward. The reward flag is kept.
        visibleReportedSet.clear()
        exposedSet.clear()
        reportedSet.clear()
        if (type == 1) {
            // Runs on Dispatchers.Main, the thread that reads RecyclerView children and the
            // reported sets. The 500ms wait lets the new list lay out before it is measured.
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                trackVisibleItems()
            }
        }
    }

    /**
     * 初始化后手动触发首次曝光上报
     */
    fun triggerInitialExposure() {
        // Captures the current view so the posted block can tell whether it was detached or
        // replaced before running.
        val targetRv = recyclerView
        if (targetRv == null) {
            return
        }
        Log.d("单独上报曝光数据", "手动上报")
        targetRv.post {
            // Skips the run if attach or detach changed the view in the meantime.
            if (recyclerView === targetRv && canTrack()) {
                trackVisibleItems()
                // Passing true forces the batch send even below the threshold.
                checkVisibleItems(true)
            }
        }
    }

    init {
        // Runs after all property initializers above, so the listener and sets exist when attach
        // registers them.
        attach(recyclerView)
    }
}
