/*
 * Runs the chat-limit ad flow for one chat session: it checks send permission, fetches an ad
 * offer, and then shows an interstitial or a rewarded-ad sheet with a countdown, a banner, or a
 * subscription screen. Public lifecycle callbacks move a single Phase state machine and launch
 * gateway calls in the supplied scope. Each launched job captures the current opportunity
 * generation and its own request counter, and it drops its result if either has moved on since.
 * When the UI cannot present or a reply is in progress, rendering and feedback wait; onUiReady
 * later drains the offer, publishes the sheet and flushes the queued feedback. close() is
 * terminal.
 */
package com.zenlefen.kb_project.ui.chatlimit

import android.os.SystemClock
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_iaa.IaaChatLimitAdGateway
import com.zenlefen.kb_iaa.IaaChatLimitAdOffer
import com.zenlefen.kb_iaa.IaaChatLimitAdResult
import com.zenlefen.kb_iaa.IaaChatLimitBanner
import com.zenlefen.kb_iaa.IaaChatLimitBannerResult
import com.zenlefen.kb_iaa.IaaChatLimitContext
import com.zenlefen.kb_iaa.IaaChatLimitPolicyGateway
import com.zenlefen.kb_iaa.IaaChatLimitPreloadResult
import com.zenlefen.kb_project.bean.SendMsgPermitBean
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every dependency is an injected function, so the host owns rendering, navigation and permission
 * loading. nowNanos and isNonBlockingAdDue have defaults for production use. The mutable state
 * below has no locking, and it is changed both from these callbacks and from coroutines launched
 * in scope.
 */
internal class ChatLimitAdController(
    private val scope: CoroutineScope,
    private val gateway: IaaChatLimitAdGateway,
    private val policyGateway: IaaChatLimitPolicyGateway,
    private val context: IaaChatLimitContext,
    private val loadPermission: suspend () -> BaseResp<SendMsgPermitBean>,
    private val isCurrentSession: () -> Boolean,
    private val canPresent: () -> Boolean,
    private val isReplyInProgress: () -> Boolean,
    private val render: (ChatLimitDialogUiState?) -> Unit,
    private val renderBanner: (IaaChatLimitBanner?) -> Unit,
    private val onPermissionChanged: (SendMsgPermitBean) -> Unit,
    private val onFeedback: (ChatLimitAdFeedback) -> Unit,
    private val openSubscription: (fromOffer: Boolean) -> Unit,
    private val leaveChat: () -> Unit,
    reportAnalytics: (String, Map<String, Any?>) -> Unit,
    private val nowNanos: () -> Long = SystemClock::elapsedRealtimeNanos,
    private val isNonBlockingAdDue: () -> Boolean = { false },
) {
    // Analytics uses the same clock as the countdown, so both measure durations against one time
    // base.
    private val analytics = ChatLimitAnalytics(context, reportAnalytics, nowNanos)
    // These parameters are passed to every ad call on the gateway.
    private val extraParams = mapOf(
        "botId" to context.botId,
        "dialogueId" to context.dialogueId,
    )
    // Chat is the normal state. Sheet means the rewarded offer is showing. Rewarded and
    // Interstitial mean an ad is playing. Subscription means the external subscription screen is
    // open. Closed is final.
    private enum class Phase { Chat, Sheet, Rewarded, Interstitial, Subscription, Closed }

    private var phase = Phase.Chat
    // This is set by onPause and cleared by onResume, which uses the saved value to tell a real
    // resume apart from a first UI-ready call.
    private var pausedPhase: Phase? = null
    private var banner: IaaChatLimitBanner? = null
    private var offer: IaaChatLimitAdOffer? = null
    // The deadline is measured on the nowNanos clock. A null value means there is no countdown.
    private var deadlineNanos: Long? = null
    // Each launch stores ++counter and applies its result only if the counter still has that
    // value, so a later request or a reset overrides it.
    private var permissionRequest = 0L
    private var bannerRequest = 0L
    private var adRequest = 0L
    // Generation counter; results of async work started for an older opportunity are ignored.
    private var opportunity = 0L
    // This stays true while a rewarded ad plays and until permission reflects a confirmed reward.
    private var busy = false
    // This is true while the rewarded ad is preloading, and it disables watch-ad in the sheet.
    private var adLoading = false
    private var denied = false
    private var entered = false
    private var replySucceeded = false
    private var offerRequested = false
    private var offerConsumed = false
    private var watchAdClicked = false
    private var rewardPending = false
    // This is set only for RewardConfirmed. The next permission result clears it and either
    // resumes chat or reports ChatStillBlocked.
    private var confirmedRewardAwaitingPermission = false
    // This prevents repeated permission refreshes after the countdown reaches zero.
    private var deadlineRefreshed = false
    private var subscriptionFromSheet = false
    private var rewardedPreloadStarted = false
    private var interstitialPreloadJob: Job? = null
    private var interstitialPreparing = false
    private var interstitialReady = false
    // Banner cycles the user closed are never shown again by queryBanner. shownBannerCycles makes
    // notifyBannerShown fire once per cycle.
    private val closedBannerCycles = mutableSetOf<String>()
    private val shownBannerCycles = mutableSetOf<String>()
    // Because this is a set, a feedback value queued several times is delivered once.
    private val pendingFeedback = mutableSetOf<ChatLimitAdFeedback>()

    private var offerJob: Job? = null
    private var permissionJob: Job? = null
    private var bannerJob: Job? = null
    private var adJob: Job? = null
    private var countdown: Job? = null

    // This has a side effect: if the session is no longer current, the controller closes itself.
    // When the phase is already Closed, isCurrentSession is not called at all.
    private fun active() = phase != Phase.Closed && isCurrentSession().also { if (!it) close() }

    private fun current(value: Long) = active() && value == opportunity

    // Preload failures are swallowed. Whatever the outcome, if the sheet is still up for this
    // opportunity, adLoading is cleared and the sheet re-renders with watch-ad enabled.
    private fun preload() {
        val generation = opportunity
        val request = ++adRequest
        adJob = scope.launch {
            try {
                gateway.preloadRewardedAd(extraParams)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
            if (current(generation) && request == adRequest && phase == Phase.Sheet) {
                adLoading = false
                publishSheet()
            }
        }
    }

    // Consumes the fetched offer at most once per opportunity, and only while in Chat. An
    // interstitial is shown when it is prepared and the UI can present; otherwise it is preloaded
    // once. A rewarded offer opens the sheet. Failed or Unavailable offers are only marked
    // consumed, at the point where a sheet would have opened.
    private fun drainOffer() {
        if (!active() || offerConsumed || phase != Phase.Chat) return
        when (offer ?: return) {
            IaaChatLimitAdOffer.Interstitial -> when {
                interstitialReady && presentationReady() -> {
                    offerConsumed = true
                    interstitialReady = false
                    showInterstitial()
                }
                !interstitialPreparing && !interstitialReady -> preloadInterstitial()
                else -> Unit
            }
            is IaaChatLimitAdOffer.Failed,
            IaaChatLimitAdOffer.Unavailable,
                -> if ((denied && !replySucceeded || isNonBlockingAdDue()) && presentationReady()) {
                offerConsumed = true
            }
            IaaChatLimitAdOffer.Rewarded -> if ((denied && !replySucceeded || isNonBlockingAdDue()) && presentationReady()) {
                offerConsumed = true
                phase = Phase.Sheet
                adLoading = true
                publishSheet()
            }
        }
    }

    // Delivers feedback at once when it can be seen. Otherwise it queues the feedback for
    // onUiReady, which also covers the whole time the subscription screen is open.
    private fun feedback(value: ChatLimitAdFeedback) {
        if (!active()) return
        if (presentationReady() && phase != Phase.Subscription) {
            onFeedback(value)
        } else {
            pendingFeedback += value
        }
    }

    private fun publishBanner() {
        analytics.onBannerStateChanged(banner)
        renderBanner(banner)
    }

    // This is true while an offer was requested and either its result has not arrived or it is an
    // unconsumed interstitial. Callers skip newOpportunity in that case so that the interstitial
    // is not discarded.
    private fun hasPendingInterstitial(): Boolean =
        offerRequested && !offerConsumed && (offer == null || offer == IaaChatLimitAdOffer.Interstitial)

    // Starts a fresh opportunity. It invalidates permission, offer and ad results, discards any
    // prepared interstitial and resets every per-opportunity flag. The banner job, the banner
    // cycle sets and entered are left alone.
    private fun newOpportunity() {
        opportunity += 1
        permissionRequest += 1
        adRequest += 1
        offerJob?.cancel()
        permissionJob?.cancel()
        adJob?.cancel()
        interstitialPreloadJob?.cancel()
        gateway.discardPreparedInterstitialAd()
        interstitialPreparing = false
        interstitialReady = false
        countdown?.cancel()
        phase = Phase.Chat
        denied = false
        replySucceeded = false
        offerRequested = false
        offer = null
        offerConsumed = false
        watchAdClicked = false
        rewardPending = false
        confirmedRewardAwaitingPermission = false
        busy = false
        adLoading = false
        rewardedPreloadStarted = false
        deadlineNanos = null
        deadlineRefreshed = false
        pendingFeedback.clear()
        hideSheet()
    }

    // A preload result is applied only if the controller is still in Chat for the same
    // opportunity. A failure marks the offer consumed, so drainOffer does not retry within this
    // opportunity.
    private fun preloadInterstitial() {
        val generation = opportunity
        val request = ++adRequest
        interstitialPreparing = true
        interstitialPreloadJob = scope.launch {
            val result = try {
                gateway.preloadInterstitialAd(extraParams)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                IaaChatLimitPreloadResult.Failed(e.message.orEmpty())
            }
            if (!current(generation) || request != adRequest || phase != Phase.Chat) return@launch
            interstitialPreparing = false
            when (result) {
                IaaChatLimitPreloadResult.Ready -> {
                    interstitialReady = true
                    drainOffer()
                }
                else -> {
                    offerConsumed = true
                    gateway.discardPreparedInterstitialAd()
                }
            }
        }
    }

    // The sheet is hidden by rendering null state.
    private fun hideSheet() {
        analytics.onSheetHidden()
        render(null)
    }

    private fun presentationReady(): Boolean = canPresent() && !isReplyInProgress()

    // Renders in Sheet or Rewarded. The countdown starts only in Sheet when a deadline exists, it
    // has not already fired, and neither a countdown nor a permission load is running. A running
    // load would reset the deadline through setDeadline anyway.
    private fun publishSheet() {
        if (!active() || phase != Phase.Sheet && phase != Phase.Rewarded || !presentationReady()) return
        render(ChatLimitDialogUiState(busy, rewardPending, remainingSeconds(), adLoading))
        if (phase != Phase.Sheet || deadlineNanos == null || deadlineRefreshed) return
        if (countdown?.isActive == true || permissionJob?.isActive == true) return
        val generation = opportunity
        countdown = scope.launch {
            // The countdown re-renders once a second. When it reaches 0 it sets deadlineRefreshed
            // and requests permission once. The loop ends if the opportunity, phase or
            // presentability changes.
            while (current(generation) && phase == Phase.Sheet && presentationReady()) {
                val seconds = remainingSeconds() ?: break
                render(ChatLimitDialogUiState(busy, rewardPending, seconds, adLoading))
                if (seconds == 0) {
                    deadlineRefreshed = true
                    refreshPermission()
                    break
                }
                delay(1_000)
            }
        }
    }

    // Only the newest request applies its result. Hidden clears the banner. Failed, or a Visible
    // result for a closed cycle, keeps the current banner. If the UI cannot present yet, onUiReady
    // publishes the banner later.
    private fun queryBanner() {
        val request = ++bannerRequest
        bannerJob?.cancel()
        bannerJob = scope.launch {
            val result = try {
                policyGateway.queryBanner(context)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                IaaChatLimitBannerResult.Failed(e.message.orEmpty())
            }
            if (!active() || request != bannerRequest) return@launch
            when (result) {
                IaaChatLimitBannerResult.Hidden -> banner = null
                is IaaChatLimitBannerResult.Visible -> {
                    if (result.banner.cycleId !in closedBannerCycles) banner = result.banner
                }
                is IaaChatLimitBannerResult.Failed -> Unit
            }
            if (canPresent()) publishBanner()
        }
    }

    // With observeOnly the gateway is still queried, but the result is discarded, so the current
    // offer and its consumed state survive.
    private fun queryOffer(observeOnly: Boolean = false) {
        val generation = opportunity
        offerRequested = true
        offerJob?.cancel()
        offerJob = scope.launch {
            val result = try {
                gateway.queryOffer(extraParams, observeOnly)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                IaaChatLimitAdOffer.Failed(e.message.orEmpty())
            }
            if (current(generation) && !observeOnly) {
                offer = result
                drainOffer()
            }
        }
    }

    // Loads permission. On failure it releases busy if a confirmed reward was waiting, then
    // reports PermissionUnavailable. On success it updates denied and the deadline. It then either
    // resumes chat or keeps the sheet going and fetches an offer if none was requested.
    private fun refreshPermission(afterAd: Boolean = false) {
        val generation = opportunity
        val request = ++permissionRequest
        permissionJob?.cancel()
        permissionJob = scope.launch {
            val response = try {
                loadPermission()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (!current(generation) || request != permissionRequest) return@launch
            val permission = response?.result
            if (response == null ||
                response.responseState != BaseResp.ResponseState.REQUEST_SUCCESS || permission == null
            ) {
                if (confirmedRewardAwaitingPermission) {
                    busy = false
                    publishSheet()
                }
                feedback(ChatLimitAdFeedback.PermissionUnavailable)
                return@launch
            }
            onPermissionChanged(permission)
            // This check runs again because onPermissionChanged is host code that may call back
            // into this controller and change the generation or request.
            if (!current(generation) || request != permissionRequest) return@launch
            val wasDenied = denied
            denied = !permission.allowSend
            setDeadline(permission.countdownInSeconds)
            // The request has finished loading, so it no longer holds back the new countdown.
            permissionJob = null
            // A non-blocking ad that is due keeps the flow on the blocked path, so an offer can
            // still be shown even though sending is allowed.
            if (permission.allowSend && !isNonBlockingAdDue()) {
                // An unconsumed interstitial offer is kept, so drainOffer below can still show it
                // after chat resumes.
                if (offer != null && offer != IaaChatLimitAdOffer.Interstitial) offerConsumed = true
                rewardPending = false
                confirmedRewardAwaitingPermission = false
                if (phase == Phase.Sheet || phase == Phase.Rewarded) {
                    // Bumping adRequest makes any in-flight rewarded preload or show result get
                    // ignored.
                    adRequest += 1
                    adJob?.cancel()
                    phase = Phase.Chat
                }
                busy = false
                adLoading = false
                rewardedPreloadStarted = false
                countdown?.cancel()
                pendingFeedback.clear()
                hideSheet()
                if (wasDenied) feedback(ChatLimitAdFeedback.ChatResumed)
                drainOffer()
                return@launch
            }
            // A confirmed reward that did not unblock sending is reported once here.
            if (confirmedRewardAwaitingPermission) {
                confirmedRewardAwaitingPermission = false
                rewardPending = false
                busy = false
                if (!permission.allowSend) feedback(ChatLimitAdFeedback.ChatStillBlocked)
            }
            if (afterAd && !permission.allowSend) {
                feedback(ChatLimitAdFeedback.ChatStillBlocked)
            }
            // This requests an offer when permission, not onChatRejected, was the first to report
            // the block.
            if (!offerRequested && !replySucceeded && !offerConsumed) queryOffer()
            drainOffer()
            publishSheet()
        }
    }

    // Remaining time until the deadline, rounded up to whole seconds.
    private fun remainingSeconds(): Int? {
        val target = deadlineNanos ?: return null
        val remaining = (target - nowNanos()).coerceAtLeast(0)
        return ((remaining + 999_999_999) / 1_000_000_000L).toInt()
    }

    // Zero or negative seconds clear the deadline. For 30, the deadline is now + 30_000_000_000
    // ns. The Long literal keeps the multiplication from overflowing Int.
    private fun setDeadline(seconds: Int) {
        countdown?.cancel()
        countdown = null
        deadlineNanos = if (seconds <= 0) null else nowNanos() + seconds * 1_000_000_000L
        deadlineRefreshed = false
    }

    // Cancels the permission refresh so it cannot change state while the ad plays. Whatever the ad
    // outcome, it returns to Chat, rechecks permission with afterAd set, and requeries the banner.
    private fun showInterstitial() {
        val generation = opportunity
        val request = ++adRequest
        permissionRequest += 1
        permissionJob?.cancel()
        phase = Phase.Interstitial
        adJob = scope.launch {
            try {
                gateway.showInterstitialAd(extraParams)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
            if (current(generation) && request == adRequest) {
                phase = Phase.Chat
                refreshPermission(afterAd = true)
                queryBanner()
            }
        }
    }

    // Bumping opportunity invalidates every in-flight offer, permission and ad result.
    // subscriptionFromSheet tells onResume whether to return to Sheet or to Chat.
    private fun startSubscription(fromSheet: Boolean) {
        if (fromSheet) analytics.onSheetExit(ChatLimitSheetExit.Subscribe)
        analytics.pauseBanner()
        opportunity += 1
        offerConsumed = true
        offerJob?.cancel()
        adRequest += 1
        adJob?.cancel()
        interstitialPreloadJob?.cancel()
        gateway.discardPreparedInterstitialAd()
        interstitialPreparing = false
        interstitialReady = false
        permissionRequest += 1
        permissionJob?.cancel()
        countdown?.cancel()
        busy = false
        adLoading = false
        rewardedPreloadStarted = false
        subscriptionFromSheet = fromSheet
        phase = Phase.Subscription
        hideSheet()
        openSubscription(fromSheet)
    }

    // Idempotent and final. It invalidates all request counters, cancels every job, publishes an
    // empty banner and sheet, and closes the gateway.
    fun close() {
        if (phase == Phase.Closed) return
        phase = Phase.Closed
        opportunity += 1
        permissionRequest += 1
        bannerRequest += 1
        adRequest += 1
        offerJob?.cancel()
        permissionJob?.cancel()
        bannerJob?.cancel()
        adJob?.cancel()
        interstitialPreloadJob?.cancel()
        gateway.discardPreparedInterstitialAd()
        countdown?.cancel()
        pendingFeedback.clear()
        banner = null
        hideSheet()
        publishBanner()
        gateway.close()
    }

    // These phases are blocking; onNewRound returns early while the controller is in one of them.
    fun isBlocking(): Boolean =
        phase == Phase.Sheet || phase == Phase.Rewarded || phase == Phase.Interstitial || phase == Phase.Subscription

    // The closed cycle is recorded before the gateway is notified, so any later banner query for
    // that cycle keeps it hidden.
    fun onBannerClosed() {
        if (!active()) return
        val closed = banner ?: return
        analytics.onBannerClosed()
        closedBannerCycles += closed.cycleId
        banner = null
        publishBanner()
        policyGateway.notifyBannerClosed(context, closed)
    }

    fun onBannerEligibilityChanged() {
        if (active()) queryBanner()
    }

    // Analytics records every display, but the policy gateway hears about each cycle only once.
    fun onBannerShown(cycleId: String) {
        if (!active() || !canPresent() || phase != Phase.Chat) return
        val displayed = banner?.takeIf { it.cycleId == cycleId } ?: return
        analytics.onBannerShown(displayed)
        if (shownBannerCycles.add(cycleId)) policyGateway.notifyBannerShown(context, displayed)
    }

    // Subscribing from the banner is allowed only in Chat while a banner is shown and the UI can
    // present.
    fun onBannerSubscribe() {
        if (active() && banner != null && phase == Phase.Chat && canPresent()) startSubscription(false)
    }

    // Ignored while an ad plays or the subscription screen is open. If the previous opportunity
    // already ended, through a successful reply or a used offer, a new one starts, unless an
    // interstitial is still pending.
    fun onChatRejected() {
        if (!active() || phase == Phase.Rewarded || phase == Phase.Interstitial || phase == Phase.Subscription) return
        if (phase == Phase.Chat && (replySucceeded || offerConsumed) && !hasPendingInterstitial()) {
            newOpportunity()
        }
        denied = true
        replySucceeded = false
        permissionRequest += 1
        permissionJob?.cancel()
        refreshPermission()
        if (!offerRequested) queryOffer()
        drainOffer()
    }

    // The finally block makes close and leaveChat run even if the gateway notification throws. The
    // notification is skipped once the user has tapped watch-ad.
    fun onCloseOffer() {
        if (!active() || phase != Phase.Sheet) return
        analytics.onSheetExit(ChatLimitSheetExit.Dismiss)
        try {
            if (!watchAdClicked) policyGateway.notifySheetClosed(context)
        } finally {
            close()
            leaveChat()
        }
    }

    // Runs at most once per controller, because entered is never reset.
    fun onEnter() {
        if (!active() || entered) return
        entered = true
        newOpportunity()
        queryOffer()
        refreshPermission()
        queryBanner()
    }

    // An unconsumed interstitial offer carries over into the new round, and only the per-round
    // permission state is reset. The observe-only query still tells the gateway about the round
    // without replacing that offer.
    fun onNewRound() {
        if (!active() || isBlocking()) return
        entered = true
        val keepInterstitial = offer == IaaChatLimitAdOffer.Interstitial && !offerConsumed
        if (keepInterstitial) {
            permissionRequest += 1
            permissionJob?.cancel()
            countdown?.cancel()
            denied = false
            replySucceeded = false
            deadlineNanos = null
            deadlineRefreshed = false
            pendingFeedback.clear()
        } else {
            newOpportunity()
        }
        queryOffer(observeOnly = keepInterstitial)
        queryBanner()
    }

    // The countdown is stopped here. publishSheet restarts it once the UI is ready again.
    fun onPause() {
        if (!active()) return
        pausedPhase = phase
        analytics.pauseBanner()
        countdown?.cancel()
        countdown = null
    }

    // Uses the same rule as onChatRejected for starting a new opportunity before reloading
    // permission.
    fun onRefreshPermission() {
        if (!active() || phase == Phase.Rewarded || phase == Phase.Interstitial || phase == Phase.Subscription) return
        if (phase == Phase.Chat && (replySucceeded || offerConsumed) && !hasPendingInterstitial()) newOpportunity()
        refreshPermission()
    }

    // In Chat this cancels permission work and the countdown and drops queued feedback. A
    // non-interstitial offer is marked used unless a non-blocking ad is due, which leaves it
    // available to drainOffer.
    fun onReplySucceeded() {
        if (!active()) return
        when (phase) {
            Phase.Subscription -> {
                denied = false
                replySucceeded = true
                offerConsumed = true
                offerJob?.cancel()
            }
            Phase.Chat -> {
                permissionRequest += 1
                permissionJob?.cancel()
                countdown?.cancel()
                denied = false
                replySucceeded = true
                pendingFeedback.clear()
                if (!isNonBlockingAdDue() && offer != null && offer != IaaChatLimitAdOffer.Interstitial) {
                    offerConsumed = true
                }
            }
            else -> Unit
        }
    }

    // In Sheet, permission is rechecked after a pause or while a reward is pending. Returning from
    // the subscription screen restores the earlier phase. A Chat resume after a Chat pause starts
    // a new opportunity unless an interstitial is pending. Every path ends in onUiReady.
    fun onResume() {
        if (!active()) return
        val previous = pausedPhase
        pausedPhase = null
        when (phase) {
            Phase.Sheet -> {
                if ((rewardPending || previous != null) && permissionJob?.isActive != true) refreshPermission()
                if (previous != null) queryBanner()
            }
            Phase.Subscription -> {
                phase = if (subscriptionFromSheet) Phase.Sheet else Phase.Chat
                subscriptionFromSheet = false
                refreshPermission()
                queryBanner()
            }
            Phase.Chat -> if (previous == Phase.Chat && !hasPendingInterstitial()) {
                newOpportunity()
                queryOffer()
                refreshPermission()
                queryBanner()
            }
            else -> Unit
        }
        onUiReady()
    }

    // Starts the rewarded preload once per opportunity. publishSheet runs first so the countdown
    // can start, and active() is checked again because that render can close the controller.
    fun onSheetShown() {
        if (!active() || phase != Phase.Sheet || !presentationReady()) return
        analytics.onSheetShown()
        if (!adLoading || rewardedPreloadStarted) return
        rewardedPreloadStarted = true
        publishSheet()
        if (active() && phase == Phase.Sheet && adLoading) preload()
    }

    fun onSubscribe() {
        if (active() && phase == Phase.Sheet && presentationReady()) startSubscription(true)
    }

    // drainOffer runs first because it may start an interstitial, and then the sheet must not
    // render. The banner is published even while a reply is in progress.
    fun onUiReady() {
        if (!active() || !canPresent() || phase == Phase.Subscription) return
        if (phase == Phase.Interstitial) return
        if (!isReplyInProgress()) {
            drainOffer()
            if (phase == Phase.Interstitial) return
            publishSheet()
            val pending = pendingFeedback.toList()
            pendingFeedback.clear()
            pending.forEach { onFeedback(it) }
        }
        publishBanner()
    }

    // Stops the countdown and any permission refresh, then moves to Rewarded with busy set.
    // RewardConfirmed keeps the controller busy until permission answers. ServerPending frees the
    // sheet but leaves the reward pending.
    fun onWatchAd() {
        if (!active() || phase != Phase.Sheet || busy || adLoading || rewardPending || !presentationReady()) return
        val generation = opportunity
        val request = ++adRequest
        adJob?.cancel()
        countdown?.cancel()
        permissionRequest += 1
        permissionJob?.cancel()
        watchAdClicked = true
        analytics.onSheetExit(ChatLimitSheetExit.WatchAd)
        busy = true
        phase = Phase.Rewarded
        publishSheet()
        adJob = scope.launch {
            val result = try {
                gateway.showRewardedAd(extraParams)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                IaaChatLimitAdResult.Failed(e.message.orEmpty())
            }
            if (!current(generation) || request != adRequest) return@launch
            // Returning to Sheet first lets publishSheet render the ad result.
            phase = Phase.Sheet
            when (result) {
                IaaChatLimitAdResult.RewardConfirmed -> {
                    rewardPending = true
                    confirmedRewardAwaitingPermission = true
                    publishSheet()
                    refreshPermission()
                }
                is IaaChatLimitAdResult.ServerPending -> {
                    busy = false
                    rewardPending = true
                    publishSheet()
                }
                else -> {
                    busy = false
                    publishSheet()
                    // A Failed result with code -10_004 reports ChatStillBlocked. Every other
                    // non-success result reports AdUnavailable.
                    feedback(
                        if ((result as? IaaChatLimitAdResult.Failed)?.code == -10_004)
                            ChatLimitAdFeedback.ChatStillBlocked
                        else ChatLimitAdFeedback.AdUnavailable,
                    )
                }
            }
            queryBanner()
        }
    }
}
