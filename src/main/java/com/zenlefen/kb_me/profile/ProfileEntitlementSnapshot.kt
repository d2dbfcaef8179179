/*
 * Membership facts reduced from VipBean by toProfileEntitlementSnapshot; endTimestampSeconds is
 * null unless a positive end time exists.
 */
package com.zenlefen.kb_me.profile

data class ProfileEntitlementSnapshot(
    val hasEntitlement: Boolean,
    val subscriptionStatus: ProfileSubscriptionStatus,
    val endTimestampSeconds: Long?,
    val isLifetime: Boolean = false,
    val isWhitelist: Boolean = false,
    val isFounder: Boolean = false
)
