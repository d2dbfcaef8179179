/*
 * Restores the consent debug geography saved in private shared preferences into
 * AdsConsentDebugControls. It also maps between the SDK and app geography enums and renders a
 * privacy-options requirement as text. Later geography changes flow back through the persister
 * callback to the same preference key. Consent persistence is always restored as false, and its
 * persister does nothing.
 */
package com.zenlefen.kb_iaa

import android.content.Context
import com.lorverel.ai.ads.AdsConsentDebugControls
import com.lorverel.ai.ads.AdsConsentDebugGeography
import com.lorverel.ai.ads.data.AdsPrivacyOptionsRequirement

fun restoreFantasiaUmpDebugControls(context: Context) {
    val preferences = context.getSharedPreferences(UMP_DEBUG_PREFERENCES, Context.MODE_PRIVATE)
    val store = FantasiaUmpDebugPreferenceStore(
        readValue = { preferences.getString(KEY_DEBUG_GEOGRAPHY, null) },
        writeValue = { value -> preferences.edit().putString(KEY_DEBUG_GEOGRAPHY, value).apply() },
    )
    // A missing or unrecognized stored name restores as Disabled, because readGeography falls back
    // to it.
    AdsConsentDebugControls.restore(
        savedGeography = store.readGeography().toSdkGeography(),
        savedPersistConsent = false,
        geographyPersister = { geography -> store.writeGeography(geography.toFantasiaGeography()) },
        persistConsentPersister = {},
    )
}

/**
 * An exhaustive when over all four geographies; toSdkGeography is its exact inverse, so a round
 * trip keeps the value.
 */
internal fun AdsConsentDebugGeography.toFantasiaGeography(): IaaUmpDebugGeography {
    return when (this) {
        AdsConsentDebugGeography.Disabled -> IaaUmpDebugGeography.Disabled
        AdsConsentDebugGeography.Eea -> IaaUmpDebugGeography.Eea
        AdsConsentDebugGeography.RegulatedUsState -> IaaUmpDebugGeography.RegulatedUsState
        AdsConsentDebugGeography.Other -> IaaUmpDebugGeography.Other
    }
}

internal fun IaaUmpDebugGeography.toSdkGeography(): AdsConsentDebugGeography {
    return when (this) {
        IaaUmpDebugGeography.Disabled -> AdsConsentDebugGeography.Disabled
        IaaUmpDebugGeography.Eea -> AdsConsentDebugGeography.Eea
        IaaUmpDebugGeography.RegulatedUsState -> AdsConsentDebugGeography.RegulatedUsState
        IaaUmpDebugGeography.Other -> AdsConsentDebugGeography.Other
    }
}

/**
 * An Unavailable requirement with a null code is shown as code=none, followed by its message.
 */
internal fun AdsPrivacyOptionsRequirement.toDebugText(): String {
    return when (this) {
        AdsPrivacyOptionsRequirement.Required ->
            "REQUIRED — the Ad Preference entry should be visible."
        AdsPrivacyOptionsRequirement.NotRequired ->
            "NOT_REQUIRED — UMP treats this device/region as not needing privacy options. " +
            "If a debug geography is selected, verify that UMP recognizes this device as a test device."
        is AdsPrivacyOptionsRequirement.Unavailable ->
            "UNAVAILABLE(code=${code ?: "none"}) — $message"
    }
}

/**
 * Changing either the file name or the key name orphans previously saved selections.
 */
private const val UMP_DEBUG_PREFERENCES = "ads_consent_debug"
private const val KEY_DEBUG_GEOGRAPHY = "debug_geography"
