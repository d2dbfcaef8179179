/*
 * Tracks analytics for the chat-limit banner and sheet, sending show and close events through the
 * injected report callback with bot_id and dialogue_id attached. Banner visible time is summed in
 * nanoseconds across pauses and resumes, then reported in seconds on close. The sheet show event
 * is sent once, until an exit or hide clears it.
 */
package com.zenlefen.kb_project.ui.chatlimit

import com.zenlefen.kb_iaa.IaaChatLimitBanner
import com.zenlefen.kb_iaa.IaaChatLimitBannerDisplay
import com.zenlefen.kb_iaa.IaaChatLimitContext

/**
 * 聊天限制弹窗埋点状态机：
 * 同一条 banner（相同 cycleId）再次展示不会重复上报 `ad_free_popup_show`，
 * 每个展示周期的停留时长单独累计。
 */
internal class ChatLimitAnalytics(
    context: IaaChatLimitContext,
    private val report: (String, Map<String, Any>) -> Unit,
    private val nowNanos: () -> Long,
) {
    private val baseParams: Map<String, Any> = mapOf(
        "bot_id" to context.botId,
        "dialogue_id" to context.dialogueId,
    )

    private var banner: IaaChatLimitBanner? = null
    private var bannerParams: Map<String, Any>? = null
    private var bannerVisibleSince: Long? = null
    private var bannerVisibleNanos = 0L
    private var sheetParams: Map<String, Any>? = null

    /** 以“不同 cycleId = 新展示”为界限，相同 cycleId 只恢复计时。 */
    fun onBannerShown(visible: IaaChatLimitBanner) {
        // A first banner (banner is null) or a new cycleId drops the old state without a close
        // event and reports a show. The same cycleId only resumes timing when it is paused.
        if (banner?.cycleId != visible.cycleId) {
            onBannerHidden()
            banner = visible
            val params = mutableMapOf<String, Any>().apply { putAll(baseParams) }
            params["cycle_id"] = visible.cycleId
            params["display_type"] = when (visible.display) {
                IaaChatLimitBannerDisplay.NewCycle -> "new_cycle"
                IaaChatLimitBannerDisplay.Restore -> "restore"
            }
            val showParams = params.toMap()
            bannerParams = showParams
            bannerVisibleSince = nowNanos()
            report("ad_free_popup_show", showParams)
            return
        }
        if (bannerVisibleSince == null) bannerVisibleSince = nowNanos()
    }

    fun onBannerStateChanged(candidate: IaaChatLimitBanner?) {
        // A null candidate or a different cycle drops the tracked banner and its time without
        // reporting a close.
        if (candidate?.cycleId != banner?.cycleId) onBannerHidden()
    }

    fun onBannerClosed() {
        val params = bannerParams ?: return
        // Pause first so the span still running is added before the total is read. onBannerHidden
        // then zeroes it. For example, 1_500_000_000 ns gives a display_duration of 1.5.
        pauseBanner()
        val seconds = bannerVisibleNanos / 1_000_000_000.0
        onBannerHidden()
        report("ad_free_popup_close", params + ("display_duration" to seconds))
    }

    /** 重置当前 banner、待关闭参数和累计时长。 */
    fun onBannerHidden() {
        banner = null
        bannerParams = null
        bannerVisibleSince = null
        bannerVisibleNanos = 0
    }

    fun pauseBanner() {
        val since = bannerVisibleSince ?: return
        // A negative span from the clock adds nothing instead of shrinking the total.
        bannerVisibleNanos += (nowNanos() - since).coerceAtLeast(0)
        bannerVisibleSince = null
    }

    fun onSheetShown() {
        pauseBanner()
        // A repeated show while params are held only pauses the banner and reports nothing.
        if (sheetParams != null) return
        val params = baseParams
        sheetParams = params
        report("chat_limit_popup_show", params)
    }

    fun onSheetExit(reason: ChatLimitSheetExit) {
        val params = sheetParams ?: return
        // This is cleared before reporting, so a second exit sends nothing.
        sheetParams = null
        report("chat_limit_popup_close", params + ("close_reason" to reason.wireValue))
    }

    /** 清除 sheet 参数，下次展示重新上报。 */
    fun onSheetHidden() { sheetParams = null }
}
