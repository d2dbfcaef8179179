// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served): consent is required in the EEA
// (the debug geography, else the device's country); the form is a plain placeholder whose Accept button records consent.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale

class FormError(val errorCode: Int, val message: String)

class ConsentDebugSettings private constructor(val debugGeography: Int) {
    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
        const val DEBUG_GEOGRAPHY_NOT_EEA = 2
        const val DEBUG_GEOGRAPHY_REGULATED_US_STATE = 3
        const val DEBUG_GEOGRAPHY_OTHER = 4
    }

    class Builder(context: Context) {
        private var geography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED
        fun setDebugGeography(geography: Int): Builder = apply { this.geography = geography }
        /**
         * The hashed ID is ignored, so the debug geography applies on any device, while the real
         * UMP SDK applies it only on registered test devices.
         */
        fun addTestDeviceHashedId(id: String): Builder = this
        fun build(): ConsentDebugSettings = ConsentDebugSettings(geography)
    }
}

class ConsentRequestParameters private constructor(val consentDebugSettings: ConsentDebugSettings?) {
    class Builder {
        private var debugSettings: ConsentDebugSettings? = null
        fun setConsentDebugSettings(settings: ConsentDebugSettings?): Builder = apply { debugSettings = settings }
        fun setTagForUnderAgeOfConsent(underAge: Boolean): Builder = this
        fun build(): ConsentRequestParameters = ConsentRequestParameters(debugSettings)
    }
}

interface ConsentInformation {
    enum class PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    )

    fun getConsentStatus(): Int
    fun canRequestAds(): Boolean
    fun getPrivacyOptionsRequirementStatus(): PrivacyOptionsRequirementStatus
    fun isConsentFormAvailable(): Boolean
    fun reset()
}

fun interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }

    fun show(activity: Activity, listener: OnConsentFormDismissedListener)
}

object UserMessagingPlatform {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var information: StandInConsentInformation? = null

    /** Tag of the placeholder form's Accept button. */
    const val ACCEPT_TAG = "ump_placeholder_accept"

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = synchronized(this) {
        information ?: StandInConsentInformation(context.applicationContext ?: context).also { information = it }
    }

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        val info = getConsentInformation(activity) as StandInConsentInformation
        if (info.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
            mainHandler.post { listener.onConsentFormDismissed(null) }
            return
        }
        showForm(activity, info, "Consent", listener)
    }

    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        val info = getConsentInformation(activity) as StandInConsentInformation
        if (info.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            mainHandler.post { listener.onConsentFormDismissed(FormError(3, "Privacy options form is not required.")) }
            return
        }
        showForm(activity, info, "Privacy options", listener)
    }

    private fun showForm(
        activity: Activity,
        info: StandInConsentInformation,
        title: String,
        listener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        val root = activity.window.decorView as ViewGroup
        val form = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            isClickable = true
            addView(TextView(activity).apply {
                text = title
                setTextColor(Color.BLACK)
                textSize = 20f
            })
        }
        // The single Accept button always records consent, unlike the real form, which also lets
        // the user refuse or choose options.
        form.addView(Button(activity).apply {
            text = "Accept"
            tag = ACCEPT_TAG
            setOnClickListener {
                root.removeView(form)
                info.recordConsent()
                listener.onConsentFormDismissed(null)
            }
        })
        root.addView(form, FrameLayout.LayoutParams(-1, -1))
    }
}

private class StandInConsentInformation(context: Context) : ConsentInformation {
    private val preferences = context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE)
    /**
     * This is held only in memory, so after a restart the status is UNKNOWN and canRequestAds is
     * false until an update finishes, while the real SDK keeps the last status across launches.
     */
    private var consentRequired: Boolean? = null

    override fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
    ) {
        // With no debug geography, consent depends on whether the default locale's country is in
        // the list below, not on the location the real SDK gets from its server, and the failure
        // listener is never called.
        val regulated = when (params.consentDebugSettings?.debugGeography) {
            ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA,
            ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_REGULATED_US_STATE -> true
            null, ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED ->
                Locale.getDefault().country.uppercase() in EEA_COUNTRIES
            else -> false
        }
        Handler(Looper.getMainLooper()).post {
            consentRequired = regulated
            onSuccess.onConsentInfoUpdateSuccess()
        }
    }

    fun recordConsent() {
        preferences.edit().putBoolean(KEY_OBTAINED, true).apply()
    }

    override fun getConsentStatus(): Int = when {
        consentRequired == null -> ConsentInformation.ConsentStatus.UNKNOWN
        consentRequired == false -> ConsentInformation.ConsentStatus.NOT_REQUIRED
        preferences.getBoolean(KEY_OBTAINED, false) -> ConsentInformation.ConsentStatus.OBTAINED
        else -> ConsentInformation.ConsentStatus.REQUIRED
    }

    override fun canRequestAds(): Boolean = getConsentStatus().let {
        it == ConsentInformation.ConsentStatus.NOT_REQUIRED || it == ConsentInformation.ConsentStatus.OBTAINED
    }

    override fun getPrivacyOptionsRequirementStatus(): ConsentInformation.PrivacyOptionsRequirementStatus = when (consentRequired) {
        null -> ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN
        true -> ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        false -> ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
    }

    override fun isConsentFormAvailable(): Boolean = consentRequired == true

    override fun reset() {
        consentRequired = null
        preferences.edit().clear().apply()
    }

    companion object {
        const val KEY_OBTAINED = "consent_obtained"
        val EEA_COUNTRIES = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LI", "LT",
            "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "GB", "CH",
        )
    }
}
