package com.zenlefen.kb_common.util

object NewLandingGenderRules {
    fun shouldShowPrompt(experimentEnabled: Boolean, userGender: Int?): Boolean {
        // Prompts only when the experiment is on and no gender is known yet.
        return experimentEnabled && userGender == null
    }

    fun resolveHomeSelection(userGender: Int): NewLandingHomeSelection? {
        // Values other than 1, 2 and 3 give null.
        return when (userGender) {
            1 -> NewLandingHomeSelection(genderTypes = emptyList(), adultMode = true)
            2 -> NewLandingHomeSelection(genderTypes = listOf(3), adultMode = false)
            3 -> NewLandingHomeSelection(genderTypes = listOf(2), adultMode = true)
            else -> null
        }
    }

    fun resolvePreloadGenderTypes(experimentEnabled: Boolean, cachedUserGender: Int?): List<Int>? {
        // Preloads listOf(3) exactly when the prompt would show; otherwise returns null.
        return if (shouldShowPrompt(experimentEnabled, cachedUserGender)) {
            listOf(3)
        } else {
            null
        }
    }
}
