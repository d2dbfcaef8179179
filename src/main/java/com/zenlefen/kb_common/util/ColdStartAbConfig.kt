/*
 * Holds the cold-start A/B flags, and CONTROL is the baseline preset with both booleans false and
 * the CONTROL home variant.
 */
package com.zenlefen.kb_common.util

data class ColdStartAbConfig(
    val newSubscriptionPage: Boolean,
    val homePageVariant: HomePageVariant,
    val newLandingFlow: Boolean = false,
) {
    companion object {
        val CONTROL = ColdStartAbConfig(
            newSubscriptionPage = false,
            homePageVariant = HomePageVariant.CONTROL,
            newLandingFlow = false,
        )
    }
}
