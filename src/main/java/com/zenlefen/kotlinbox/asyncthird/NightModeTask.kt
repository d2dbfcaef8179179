/*
 * Applies the saved dark mode choice at startup as an anchor task. It reads the user_dark_mode int
 * and either sets AppCompat's default night mode or lets AppCommonUitl follow the system theme.
 */
package com.zenlefen.kotlinbox.asyncthird

import androidx.appcompat.app.AppCompatDelegate
import com.zenlefen.kb_common.util.AppCommonUitl
import com.zenlefen.kb_common.util.KVUtil
import com.xj.anchortask.library.AnchorTask

class NightModeTask: AnchorTask(ATConstants.TASK6){
    /**
     * Reads the stored dark mode setting, so the key-value store must already be initialized
     * before this runs.
     */
    override fun run() {
        // 999: nothing stored yet, 1000: follow the system theme, anything else is a night mode value
        when(val mode = KVUtil.getInt("user_dark_mode",999)){
            999->{
                // With no stored choice the app defaults to light mode rather than following the
                // system.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            1000 ->{
                AppCommonUitl.setFollowSystemTheme()
            }
            else ->{
                // Any other stored int goes straight to AppCompatDelegate, so it has to be one of
                // its MODE_NIGHT_ constants, such as MODE_NIGHT_YES.
                AppCompatDelegate.setDefaultNightMode(mode)
            }
        }
    }
}
