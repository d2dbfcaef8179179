/*
 * Checks AdMob app and ad unit ID strings against their expected formats and can reject IDs under
 * Google's sample publisher prefix. Both validators trim the input, then test in order for blank,
 * format and sample, and return the first failure as Invalid with a message, or Valid otherwise.
 */
package com.lorverel.ai.ads

import kotlin.text.Regex

object AdsIdPolicy {
    private const val GOOGLE_SAMPLE_PUBLISHER_ID = "ca-app-pub-3940256099942544"

    /**
     * App IDs use a tilde and unit IDs a slash after sixteen digits, so
     * ca-app-pub-1234567890123456~42 passes appIdRegex but not adUnitIdRegex.
     */
    private val appIdRegex = Regex("""^ca-app-pub-\d{16}~\d+$""")
    private val adUnitIdRegex = Regex("""^ca-app-pub-\d{16}/\d+$""")
    private val googleSampleAdUnitIds = setOf(
        "$GOOGLE_SAMPLE_PUBLISHER_ID/5224354917",
        "$GOOGLE_SAMPLE_PUBLISHER_ID/1033173712",
        "$GOOGLE_SAMPLE_PUBLISHER_ID/2247696110",
        "$GOOGLE_SAMPLE_PUBLISHER_ID/6300978111",
        "$GOOGLE_SAMPLE_PUBLISHER_ID/3419835294",
        "$GOOGLE_SAMPLE_PUBLISHER_ID/2177258514"
    )

    /**
     * Trims first, so padded IDs still match; any ID with the sample publisher prefix followed by
     * a slash counts, not only the listed ones.
     */
    fun isGoogleSampleAdUnitId(adUnitId: String): Boolean {
        val normalized = adUnitId.trim()
        return normalized in googleSampleAdUnitIds || normalized.startsWith("$GOOGLE_SAMPLE_PUBLISHER_ID/")
    }

    fun isGoogleSampleAppId(appId: String): Boolean {
        return appId.trim().startsWith("$GOOGLE_SAMPLE_PUBLISHER_ID~")
    }

    fun validateAdMobAppId(
        appId: String,
        allowGoogleSampleIds: Boolean
    ): AdsIdValidationResult {
        val normalized = appId.trim()
        if (normalized.isBlank()) {
            return AdsIdValidationResult.Invalid("AdMob App ID is not configured.")
        }
        if (!appIdRegex.matches(normalized)) {
            return AdsIdValidationResult.Invalid("AdMob App ID format is invalid.")
        }
        // The sample check runs only when samples are disallowed and comes after the format check,
        // so a malformed sample ID reports a format error.
        if (!allowGoogleSampleIds && isGoogleSampleAppId(normalized)) {
            return AdsIdValidationResult.Invalid("AdMob App ID must not use Google sample IDs.")
        }
        return AdsIdValidationResult.Valid
    }

    fun validateAdMobAdUnitId(
        adUnitId: String,
        allowGoogleSampleIds: Boolean
    ): AdsIdValidationResult {
        val normalized = adUnitId.trim()
        if (normalized.isBlank()) {
            return AdsIdValidationResult.Invalid("AdMob ad unit ID is not configured.")
        }
        if (!adUnitIdRegex.matches(normalized)) {
            return AdsIdValidationResult.Invalid("AdMob ad unit ID format is invalid.")
        }
        if (!allowGoogleSampleIds && isGoogleSampleAdUnitId(normalized)) {
            return AdsIdValidationResult.Invalid("AdMob ad unit ID must not use Google sample IDs.")
        }
        return AdsIdValidationResult.Valid
    }
}
