/*
 * Subscription entry points on the profile screen, each pairing a route code with an analytics
 * source; fromRouteCode returns null for unknown codes.
 */
package com.zenlefen.kb_common.util

enum class ProfileSubscriptionEntry(
    val routeCode: Int,
    val analyticsSource: String
) {
    ProfileGetPro(routeCode = 55, analyticsSource = "mine_get_pro"),
    ProfileViewPro(routeCode = 56, analyticsSource = "mine_view_pro");

    companion object {
        fun fromRouteCode(routeCode: Int): ProfileSubscriptionEntry? {
            return entries.firstOrNull { it.routeCode == routeCode }
        }
    }
}
