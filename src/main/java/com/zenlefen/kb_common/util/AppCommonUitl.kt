/*
 * Holds the Application once init has run, and sets the night mode to follow the system.
 */
package com.zenlefen.kb_common.util

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate

/**
 * App-wide settings made at start: the Application handle for code without a Context, and the
 * theme mode.
 */
object AppCommonUitl {
    /**
     * Reading this before init throws UninitializedPropertyAccessException; only init sets it.
     */
    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }

    fun setFollowSystemTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
