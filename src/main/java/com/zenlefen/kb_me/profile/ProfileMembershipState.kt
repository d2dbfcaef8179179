/*
 * Turns membership data into the profile card. VipBean is reduced to a ProfileEntitlementSnapshot,
 * resolveProfileMembershipCardState checks it against the current epoch-second time, and the card
 * state maps to a subscription entry point. Lifetime, whitelist and founder flags win regardless
 * of expiry.
 */
package com.zenlefen.kb_me.profile

import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.util.ProfileSubscriptionEntry

fun resolveProfileMembershipCardState(
    entitlement: ProfileEntitlementSnapshot?,
    nowEpochSeconds: Long
): ProfileMembershipCardState {
    if (entitlement == null) return ProfileMembershipCardState.GetPro

    val isActiveLifetime =
        entitlement.isLifetime || entitlement.isWhitelist || entitlement.isFounder
    val expiresInFuture =
        entitlement.endTimestampSeconds != null && entitlement.endTimestampSeconds > nowEpochSeconds
    val isStoredExpired = entitlement.subscriptionStatus == ProfileSubscriptionStatus.Expired

    // A non-lifetime plan is active only if it is entitled, its end time is later than now, and
    // its stored status is not Expired. For example, an end of 1000 gives ProActive at now 999 and
    // GetPro at now 1000.
    return if (isActiveLifetime || (entitlement.hasEntitlement && expiresInFuture && !isStoredExpired)) {
        ProfileMembershipCardState.ProActive
    } else {
        ProfileMembershipCardState.GetPro
    }
}

fun ProfileMembershipCardState.subscriptionEntry(): ProfileSubscriptionEntry =
    when (this) {
        ProfileMembershipCardState.GetPro -> ProfileSubscriptionEntry.ProfileGetPro
        ProfileMembershipCardState.ProActive -> ProfileSubscriptionEntry.ProfileViewPro
    }

fun VipBean.toProfileEntitlementSnapshot(): ProfileEntitlementSnapshot {
    // Status text is compared case-insensitively, and a null status becomes Unknown.
    val normalizedStatus = subscriptionStatus.orEmpty().uppercase()
    val subscriptionStatus = when (normalizedStatus) {
        "ACTIVE" -> ProfileSubscriptionStatus.Active
        "EXPIRED" -> ProfileSubscriptionStatus.Expired
        // Both spellings map to Canceled.
        "CANCELED", "CANCELLED" -> ProfileSubscriptionStatus.Canceled
        else -> ProfileSubscriptionStatus.Unknown
    }
    // The goods subType takes precedence over level; a null goods or subType falls back to level.
    val subTypeSource = goods?.subType ?: level
    val entitlementSource = subTypeSource in ENTITLED_LEVELS
    // Active, Canceled or a positive end time grant entitlement; only otherwise does the level
    // decide, so an Expired status with level 3 and no end time still counts as entitled.
    val hasEntitlement = when {
        subscriptionStatus == ProfileSubscriptionStatus.Active -> true
        subscriptionStatus == ProfileSubscriptionStatus.Canceled -> true
        endTimestamp > 0L -> true
        else -> entitlementSource
    }

    return ProfileEntitlementSnapshot(
        hasEntitlement = hasEntitlement,
        subscriptionStatus = subscriptionStatus,
        endTimestampSeconds = endTimestamp.takeIf { it > 0L },
        isLifetime = subTypeSource == LEVEL_LIFETIME,
        isWhitelist = isWhiteList,
        isFounder = subTypeSource == LEVEL_FOUNDER
    )
}

private const val LEVEL_LIFETIME = 7
private const val LEVEL_FOUNDER = 9
private val ENTITLED_LEVELS = setOf(2, 3, 4, 6, 7, 8, 9)
