/*
 * Pairs whether ads may be requested with whether a consent form was requested.
 */
package com.zenlefen.kb_iaa

internal data class FantasiaHomeConsentResult(
    val canRequestAds: Boolean,
    val formRequested: Boolean,
)
