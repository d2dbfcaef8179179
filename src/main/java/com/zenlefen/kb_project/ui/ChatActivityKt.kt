/*
 * Pure helpers for the chat screen that keep no state. They turn banner visibility and status bar
 * and banner heights into top offsets, and pick the banner membership and attach action. They also
 * gate the pro button on login, mode, membership and A/B config, and map an entry code to the exit
 * page.
 */
@file:JvmName("ChatActivityKt")

package com.zenlefen.kb_project.ui

import com.lorverel.ai.middleware.iaa.IaaExitTargetPage
import com.zenlefen.kb_common.bean.ChatAbConfigState
import kotlin.ranges.coerceAtLeast

private const val CHAT_SYSTEM_BAR_INSETS_CALLBACK_KEY = "chat_system_bar_insets"
private const val CHAT_BANNER_CONTENT_ASPECT_WIDTH = 320
private const val CHAT_BANNER_CONTENT_ASPECT_HEIGHT = 50
private const val SEND_AFTER_IME_RETRY_MILLIS = 100L
private const val SEND_AFTER_IME_FALLBACK_MILLIS = 700L
private const val GENERATED_VIDEO_PROGRESS_TICK_MILLIS = 250L
private const val GENERATED_VIDEO_COMPLETION_TICK_MILLIS = 16L
internal const val CHAT_BANNER_SUBSCRIPTION_SOURCE = 57
internal const val CHAT_LIMIT_SUBSCRIPTION_SOURCE = 58
internal const val CHAT_AD_FREE_SUBSCRIPTION_SOURCE = 59
private const val NUMBER_TASK_CODE = 3
private const val CHAT_LISTEN_INTERVAL_MS = 60_000L
private const val PAGE_LOAD_PHASE_TIMEOUT_MS = 10_000L
private const val SENT_MESSAGE_SCROLL_RESTORE_DELAY_MILLIS = 900L
private const val SENT_MESSAGE_SCROLL_MIN_DURATION_MILLIS = 400
private const val STREAMING_SCROLL_DURATION_MILLIS = 240L
private const val STREAMING_SCROLL_RETARGET_TOLERANCE_PX = 2
private const val STACK_FROM_END_RESTORE_DURATION_MILLIS = 300L
private const val RECOMMENDED_REPLY_PANEL_DURATION_MILLIS = 300L

internal fun canOpenChatBannerSubscription(
    isEligible: Boolean,
    isBannerVisible: Boolean
): Boolean = isEligible && isBannerVisible

/**
 * A null observed key means no owner was seen yet, so it never counts as a change; "a" against "b"
 * or against null does.
 */
internal fun hasChatBannerOwnerChanged(
    observedOwnerKey: String?,
    currentOwnerKey: String?
): Boolean = observedOwnerKey != null && observedOwnerKey != currentOwnerKey

/**
 * Negative heights count as 0: a status bar of 24 and a banner of -5 give 24.
 */
internal fun resolveChatAppBarTopMargin(
    statusBarHeight: Int,
    bannerHeight: Int
): Int = statusBarHeight.coerceAtLeast(0) + bannerHeight.coerceAtLeast(0)

internal fun resolveChatContentTop(
    isNumberHeaderVisible: Boolean,
    compactContentTop: Int,
    standardContentTop: Int
): Int = if (isNumberHeaderVisible) standardContentTop else compactContentTop

/**
 * A null resolved value keeps the current state rather than resetting it to Unknown.
 */
internal fun resolveChatBannerMembership(
    currentMembership: ChatBannerMembership,
    resolvedMembership: ChatBannerMembership?
): ChatBannerMembership = resolvedMembership ?: currentMembership

/**
 * Returns the coordinator only when the user is eligible and the watchers are ready; otherwise it
 * returns null.
 */
internal fun <T> resolveChatBannerSubscriptionCoordinator(
    isEligible: Boolean,
    watchersReady: Boolean,
    coordinator: T
): T? {
    if (!isEligible || !watchersReady) return null
    return coordinator
}

/**
 * Order matters. Ineligibility wins even over a live coordinator. An existing coordinator or an
 * attach in flight blocks a second attach. Without ready watchers it waits with Keep.
 */
internal fun resolveChatBannerMembershipAction(
    isEligible: Boolean,
    hasCoordinator: Boolean,
    attachInProgress: Boolean,
    watchersReady: Boolean
): ChatBannerMembershipAction {
    if (!isEligible) {
        return ChatBannerMembershipAction.Invalidate
    }
    if (hasCoordinator || attachInProgress) {
        return ChatBannerMembershipAction.Keep
    }
    if (watchersReady) {
        return ChatBannerMembershipAction.Attach
    }
    return ChatBannerMembershipAction.Keep
}

/**
 * A visible banner with a status bar of 24 and a banner of 70 gives 94; a hidden banner gives 0
 * whatever the status bar height.
 */
internal fun resolveChatBackgroundTopOffset(
    isBannerVisible: Boolean,
    statusBarHeight: Int,
    bannerHeight: Int
): Int = if (isBannerVisible) {
    resolveChatAppBarTopMargin(statusBarHeight, bannerHeight)
} else {
    0
}

/**
 * Text 20 plus banner 50 gives 70; negative parts count as 0.
 */
internal fun resolveChatBannerHeight(
    isBannerVisible: Boolean,
    textContentHeight: Int,
    bannerContentHeight: Int
): Int = if (isBannerVisible) {
    textContentHeight.coerceAtLeast(0) + bannerContentHeight.coerceAtLeast(0)
} else {
    0
}

/**
 * Unknown and Paid membership both hide the button, and so does a config that is not ready yet.
 */
internal fun shouldShowChatProButton(
    isLogined: Boolean,
    isUserValid: Boolean,
    isStoryMode: Boolean,
    membership: ChatBannerMembership,
    config: ChatAbConfigState
): Boolean {
    return isLogined &&
        isUserValid &&
        !isStoryMode &&
        membership == ChatBannerMembership.Free &&
        config.ready &&
        config.proButtonVisible
}

/** The page a chat opened from (ARouterUtil.toChat's from) is the one the user goes back to. */
internal fun chatExitTargetPage(from: Int): IaaExitTargetPage = when (from) {
    1 -> IaaExitTargetPage.Home
    8 -> IaaExitTargetPage.ChatList
    13 -> IaaExitTargetPage.Discover
    else -> IaaExitTargetPage.Unknown
}
