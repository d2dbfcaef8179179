/*
 * Holds pure decision rules for a gender choice on a new landing flow. The prompt is shown only
 * when the experiment is on and no gender is known yet. resolvePreloadGenderTypes reuses that same
 * condition. A known gender value maps to a home selection.
 */
package com.zenlefen.kb_common.util

object NewLandingGenderRules {
    fun shouldShowPrompt(experimentEnabled: Boolean, userGender: Int?): Boolean {
        return experimentEnabled && userGender == null
    }

    fun resolveHomeSelection(userGender: Int): NewLandingHomeSelection? {
        return when (userGender) {
            // Example: gender 1 gives an empty list with a refresh, 2 gives [3] with no refresh, 3
            // gives [2] with a refresh, and any other value gives null.
            1 -> NewLandingHomeSelection(selectedGenderTypes = emptyList(), shouldRefresh = true)
            2 -> NewLandingHomeSelection(selectedGenderTypes = listOf(3), shouldRefresh = false)
            3 -> NewLandingHomeSelection(selectedGenderTypes = listOf(2), shouldRefresh = true)
            else -> null
        }
    }

    fun resolvePreloadGenderTypes(experimentEnabled: Boolean, cachedUserGender: Int?): List<Int>? {
        return if (shouldShowPrompt(experimentEnabled, cachedUserGender)) {
            // The preload list is [3] exactly when the prompt would be shown; in every other case
            // it is null.
            listOf(3)
        } else {
            null
        }
    }
}
