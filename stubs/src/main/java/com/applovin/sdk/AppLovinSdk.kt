// Stand-in for the AppLovin MAX SDK (com.applovin.sdk; the served 13.1.0 lacks MaxAdViewConfiguration): init and settings only.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdkInitializationConfiguration private constructor(val sdkKey: String) {
    class Builder internal constructor(private val sdkKey: String) {
        /**
         * Provider and test device ids are dropped here.
         */
        fun setMediationProvider(provider: String): Builder = this
        fun setTestDeviceAdvertisingIds(ids: List<String>): Builder = this
        fun build(): AppLovinSdkInitializationConfiguration = AppLovinSdkInitializationConfiguration(sdkKey)
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String): Builder = Builder(sdkKey)
    }
}

class AppLovinSdkSettings internal constructor() {
    var userIdentifierValue: String = ""
        private set
    var isVerboseLoggingEnabled: Boolean = false
        private set

    fun setUserIdentifier(userIdentifier: String) {
        userIdentifierValue = userIdentifier
    }

    fun setVerboseLogging(enabled: Boolean) {
        isVerboseLoggingEnabled = enabled
    }
}

class AppLovinSdkConfiguration internal constructor()

class AppLovinSdk private constructor(val context: Context) {
    val settings = AppLovinSdkSettings()
    var isInitialized: Boolean = false
        private set

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    /**
     * The configuration, SDK key included, is ignored, and every initialization reports success on
     * the next main-loop turn.
     */
    fun initialize(configuration: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener?) {
        Handler(Looper.getMainLooper()).post {
            isInitialized = true
            listener?.onSdkInitialized(AppLovinSdkConfiguration())
        }
    }

    /** The stand-in has no mediated networks to debug. */
    fun showMediationDebugger() = Unit

    companion object {
        @Volatile
        private var instance: AppLovinSdk? = null

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk =
            instance ?: synchronized(this) {
                instance ?: AppLovinSdk(context.applicationContext ?: context).also { instance = it }
            }

        /** The SDK's context, else the running application's, as the SDK finds it itself. */
        internal fun appContext(): Context = instance?.context
            ?: Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}

object AppLovinSdkUtils {
    class Size(val width: Int, val height: Int)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
