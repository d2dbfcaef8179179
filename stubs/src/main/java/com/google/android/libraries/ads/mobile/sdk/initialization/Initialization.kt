// Stand-in for the Google Mobile Ads next-gen SDK (initialization): config and completion listener.
package com.google.android.libraries.ads.mobile.sdk.initialization

class InitializationConfig private constructor(val applicationId: String) {
    class Builder(private val applicationId: String) {
        fun build(): InitializationConfig = InitializationConfig(applicationId)
    }
}

/**
 * Carries no adapter statuses, unlike the real SDK's initialization status.
 */
class InitializationStatus

fun interface OnAdapterInitializationCompleteListener {
    fun onAdapterInitializationComplete(status: InitializationStatus)
}
