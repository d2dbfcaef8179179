/*
 * Holds fixed identifiers for the probe event plus the ordered list of package names that
 * InstalledAppProbe checks in turn.
 */
package com.zenlefen.kb_common.risk

/**
 * Installed-app probe contract: event identifiers and the package names checked by [InstalledAppProbe].
 */
object InstalledAppProbeContract {
    const val EVENT_TYPE = "installed_app_probe"
    const val EVENT_ID = "installed_app_probe"
    const val PACKAGE_SET_VERSION = "2026-08-01.2"
    /**
     * Not derived from PACKAGES, so it must be updated together with that list.
     */
    const val PACKAGE_COUNT = 15

    /**
     * Order here sets the order of names in a snapshot's found list.
     */
    val PACKAGES = listOf(
        "com.whatsapp",
        "com.instagram.android",
        "org.telegram.messenger",
        "com.facebook.katana",
        "com.twitter.android",
        "com.google.android.youtube",
        "com.rosytalk.ai",
        "ai.character.app",
        "com.flow.mobile",
        "com.Beauchamp.Messenger.external",
        "ai.socialapps.speakmaster",
        "com.lucky.zootchi",
        "com.hiwaifu.app",
        "com.xverse.aistory",
        "com.scatterlab.messenger",
    )
}
