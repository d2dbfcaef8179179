/*
 * Builds the flat extra-parameter map for one ad event and wraps it in a FantasiaIaaGrowthEvent
 * whose type is always "iaa". Placement, format and timestamp are added first as common fields,
 * then subscription status and any non-null ids or counters, then a when over the event kind adds
 * that kind's own fields. Private helpers normalise placement, mediation platform, precision,
 * reward kind and currency before they are written. Two resolver extensions choose the user id and
 * subscription status, preferring the identity snapshot and falling back to a caller-supplied
 * lambda.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.middleware.iaa.IaaAdEvent
import com.lorverel.ai.middleware.iaa.IaaAdEventParams
import com.lorverel.ai.middleware.iaa.IaaAdFormat
import com.lorverel.ai.middleware.iaa.IaaRewardKind
import com.lorverel.ai.middleware.iaa.IaaScene
import com.lorverel.ai.middleware.iaa.toAdPlacement

/**
 * Maps the ad event parameters to a growth event whose extra params depend on the event kind.
 */
fun IaaAdEventParams.toFantasiaGrowthEvent(
    event: IaaAdEvent,
    scene: IaaScene,
    subscriptionStatus: String,
    adRequestId: String?,
    traceId: String?,
    eventTimeMs: Long,
    gemBalance: Long? = null,
): FantasiaIaaGrowthEvent {
    val extra = mutableMapOf<String, Any>()
    // RemoveAdShow and RemoveAdClick get no placement, format or ts, while every other event kind
    // gets all three.
    val includeCommon = event != IaaAdEvent.RemoveAdShow && event != IaaAdEvent.RemoveAdClick
    if (includeCommon) {
        extra["ad_placement"] = scene.toFantasiaGrowthPlacement(adFormat)
        extra["ad_format"] = adFormat.wireName
        extra["ts"] = eventTimeMs
    }
    // Only Inventory turns "unknown" into "free": Inventory with "unknown" sends "free", but
    // Request with "unknown" still sends "unknown".
    extra["subscription_status"] = subscriptionStatus.withInventoryDefault(event)
    // Each optional value is written only when non-null, so a missing key means the value was null
    // and the map never holds a null.
    gemBalance?.let { extra["gem_balance"] = it }
    adRequestId?.let { extra["ad_request_id"] = it }
    traceId?.let { extra["trace_id"] = it }
    refreshIndex?.let { extra["refresh_index"] = it }
    retryCount?.let { extra["retry_count"] = it }

    when (event) {
        IaaAdEvent.Inventory -> {
            isShow?.let { extra["is_show"] = it }
            exitTargetPage?.let { extra["exit_target_page"] = it.wireName }
        }
        IaaAdEvent.EntryClicked,
        IaaAdEvent.RemoveAdShow,
        IaaAdEvent.RemoveAdClick,
        -> Unit
        IaaAdEvent.Request -> {
            adUnitId?.let { extra["ad_unit_id"] = it }
            isPreload?.let { extra["is_preload"] = it }
        }
        IaaAdEvent.Fill -> {
            adUnitId?.let { extra["ad_unit_id"] = it }
            durationMs?.let {
                // Fill writes the same load time under two keys, both as Long.
                extra["duration"] = it.toLong()
                extra["load_duration_ms"] = it.toLong()
            }
            // Platform names that are not recognised map to null, so the key is left out.
            mediationPlatform.toGrowthMediationPlatform()?.let { extra["mediation_platform"] = it }
            adNetwork?.let { extra["ad_network"] = it }
            adapter?.let { extra["adapter"] = it }
            sourceId?.let { extra["source_id"] = it }
            respondsId?.let { extra["responds_id"] = it }
        }
        IaaAdEvent.NoFill -> {
            adUnitId?.let { extra["ad_unit_id"] = it }
            errorCode?.let { extra["error_code"] = it }
            errorMessage?.let { extra["error_msg"] = it }
        }
        IaaAdEvent.CallShow,
        IaaAdEvent.Impression,
        -> {
            adUnitId?.let { extra["ad_unit_id"] = it }
            durationMs?.let { extra["duration"] = it.toLong() }
        }
        IaaAdEvent.ImpressionFailed -> {
            adUnitId?.let { extra["ad_unit_id"] = it }
            errorCode?.let { extra["error_code"] = it }
            errorMessage?.let { extra["error_msg"] = it }
        }
        IaaAdEvent.RewardEarned -> {
            adUnitId?.let { extra["ad_unit_id"] = it }
        }
        IaaAdEvent.Close -> {
            adUnitId?.let { extra["ad_unit_id"] = it }
            durationMs?.let { extra["duration"] = it.toLong() }
            isCompleted?.let { extra["is_completed"] = it }
            skippedAtConfirm?.let { extra["skipped_at_confirm"] = it }
        }
        IaaAdEvent.RewardGranted -> {
            rewardType?.let { extra["reward_type"] = it.toGrowthRewardType() }
            rewardAmount?.let { extra["reward_amount"] = it.toLong() }
            ssvStatus?.let { extra["ssv_status"] = it.wireName }
        }
        IaaAdEvent.Revenue -> {
            adUnitId?.let { extra["ad_unit_id"] = it }
            // The amount is sent only when currencyCode equals "USD" ignoring case, so a null or
            // other code drops ad_revenue_usd while currency_code is still written.
            adRevenueUsd?.takeIf { currencyCode.equals("USD", ignoreCase = true) }
                ?.let { extra["ad_revenue_usd"] = it.toDouble() }
            // For example, "usd" keeps "usd", while null or blank falls back to
            // DEFAULT_REVENUE_CURRENCY_CODE.
            extra["currency_code"] = currencyCode.orDefaultRevenueCurrencyCode()
            precision.toGrowthRevenuePrecision()?.let { extra["precision"] = it }
            adNetwork?.let { extra["ad_network"] = it }
            mediationPlatform.toGrowthMediationPlatform()?.let { extra["mediation_platform"] = it }
            adapter?.let { extra["adapter"] = it }
            sourceId?.let { extra["source_id"] = it }
            respondsId?.let { extra["responds_id"] = it }
            exitTargetPage?.let { extra["exit_target_page"] = it.wireName }
        }
    }
    return FantasiaIaaGrowthEvent(
        eventId = event.eventId,
        eventType = IAA_EVENT_TYPE,
        extraParams = extra,
    )
}

private const val IAA_EVENT_TYPE: String = "iaa"

private const val DEFAULT_REVENUE_CURRENCY_CODE: String = "SGD"

fun IaaAdEventParams.resolveFantasiaGrowthUserId(
    fallback: () -> String?,
): String? {
    // When a snapshot exists it alone decides, so a null or blank snapshot userId returns null
    // without calling fallback.
    identitySnapshot?.let { snapshot ->
        return snapshot.userId?.trim()?.takeIf { it.isNotEmpty() }
    }
    return fallback()?.trim()?.takeIf { it.isNotEmpty() }
}

fun IaaAdEventParams.resolveFantasiaSubscriptionStatus(
    fallback: () -> String?,
): String? {
    identitySnapshot?.let { snapshot ->
        val subscribed = snapshot.isSubscribed
        // A snapshot whose isSubscribed is null falls through to fallback.
        if (subscribed != null) {
            return if (subscribed) "subscribed" else "free"
        }
    }
    // A throwing fallback gives "unknown", while a null from fallback is returned as null.
    return runCatching { fallback() }.getOrElse { "unknown" }
}

private fun String?.orDefaultRevenueCurrencyCode(): String =
    this?.trim()?.takeIf { it.isNotEmpty() } ?: DEFAULT_REVENUE_CURRENCY_CODE

private fun IaaScene.toFantasiaGrowthPlacement(adFormat: IaaAdFormat): String =
    if (this == IaaScene.ChatFreeLimit) {
        when (adFormat) {
            IaaAdFormat.Rewarded -> "ad_chat_limit_rewarded"
            IaaAdFormat.Interstitial -> "ad_chat_limit_inter"
            else -> toAdPlacement().wireName
        }
    } else {
        toAdPlacement().wireName
    }

private fun String?.toGrowthMediationPlatform(): String? =
    when (this?.trim()?.uppercase()) {
        "MAX", "APPLOVIN", "APPLOVIN_MAX" -> "max"
        "ADMOB" -> "admob"
        else -> null
    }

private fun String?.toGrowthRevenuePrecision(): String? {
    // Null or blank gives null and drops the key. "exact" gives "PRECISE", and any other text,
    // such as "publisher_defined", gives "ESTIMATED".
    val raw = this?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    return when (raw.uppercase()) {
        "PRECISE", "EXACT" -> "PRECISE"
        else -> "ESTIMATED"
    }
}

private fun IaaRewardKind.toGrowthRewardType(): String =
    when (this) {
        IaaRewardKind.Coins -> "coin"
        IaaRewardKind.TimeReduction -> "time_reduction"
    }

private fun String.withInventoryDefault(event: IaaAdEvent): String =
    if (event == IaaAdEvent.Inventory && this == "unknown") "free" else this
