/*
 * Derives the profile extras, country and gender, from raw user data and merges them into an
 * event's own extras. build keeps a country only if it is two letters after trimming and
 * upper-casing, and a gender only for a known code. merge first copies the non-blank event extras
 * other than the reserved profile keys. It then lets profile fields supply those reserved keys and
 * nothing else.
 */
package com.zenlefen.kb_common.util

import java.util.Locale

internal object VikingBehaviorProfileFields {

    private val countryCodeRegex = Regex("[A-Z]{2}")
    private val reservedKeys = setOf(
        VikingBehaviorConstants.ExtraParam.COUNTRY,
        VikingBehaviorConstants.ExtraParam.AGE,
        VikingBehaviorConstants.ExtraParam.GENDER
    )

    fun build(
        country: String,
        genderCode: Int? // 1 non-binary, 2 male, 3 female
    ): Map<String, Any> {
        return buildMap {
            // Example: " us " becomes "US" and is kept; "USA" or "u1" fails the two-letter match
            // and no country is put.
            country
                .trim()
                .uppercase(Locale.US)
                .takeIf(countryCodeRegex::matches)
                ?.let { put(VikingBehaviorConstants.ExtraParam.COUNTRY, it) }

            normalizeUserGender(genderCode)?.let { genderValue ->
                put(VikingBehaviorConstants.ExtraParam.GENDER, genderValue)
            }
        }
    }

    /**
     * Only [VikingBehaviorConstants.ExtraParam.COUNTRY],
     * [VikingBehaviorConstants.ExtraParam.AGE], [VikingBehaviorConstants.ExtraParam.GENDER]
     * are allowed to be overridden by [profileFields].
     *
     * Any other business values must stay in [eventExtras] and must not be mutated by [profileFields].
     */
    fun merge(
        eventExtras: Map<String, String>,
        profileFields: Map<String, Any?>
    ): Map<String, Any?> {
        return buildMap {
            // Reserved keys are skipped here, so an event extra never supplies country, age or
            // gender, even when profileFields lacks them.
            eventExtras.forEach { (key, value) ->
                if (key.isNotBlank() && value.isNotBlank() && key !in reservedKeys) {
                    put(key, value)
                }
            }

            // Non-reserved profile keys are ignored; a null value passes the check and is stored,
            // and buildField later drops it.
            profileFields.forEach { (key, value) ->
                if (key in reservedKeys && value.isValidPayloadValue()) {
                    put(key, value)
                }
            }
        }
    }

    private fun normalizeUserGender(genderCode: Int?): String? {
        return when (genderCode) {
            VikingBehaviorConstants.UserProfile.GENDER_NON_BINARY_CODE -> VikingBehaviorConstants.UserProfile.GENDER_NON_BINARY_VALUE
            VikingBehaviorConstants.UserProfile.GENDER_MALE_CODE -> VikingBehaviorConstants.UserProfile.GENDER_MALE_VALUE
            VikingBehaviorConstants.UserProfile.GENDER_FEMALE_CODE -> VikingBehaviorConstants.UserProfile.GENDER_FEMALE_VALUE
            else -> null
        }
    }
}
