/*
 * Enumerates the subscription states a profile can be in.
 */
package com.zenlefen.kb_me.profile

enum class ProfileSubscriptionStatus {
    Active,
    Canceled,
    Expired,
    Unknown
}
