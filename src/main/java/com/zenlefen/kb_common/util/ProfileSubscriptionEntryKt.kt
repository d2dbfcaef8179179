/*
 * Checks whether a route code is a profile subscription entry, for Kotlin as an Int? extension and
 * for Java as a static function; null gives false.
 */
@file:JvmName("ProfileSubscriptionEntryKt")

package com.zenlefen.kb_common.util

fun Int?.isProfileSubscriptionEntryRoute(): Boolean {
    return this?.let { ProfileSubscriptionEntry.fromRouteCode(it) != null } ?: false
}

@JvmName("isProfileSubscriptionEntryRouteOf")
fun isProfileSubscriptionEntryRoute(routeCode: Int?): Boolean = routeCode.isProfileSubscriptionEntryRoute()
