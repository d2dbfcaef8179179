/*
 * Groups a status label string, its icon drawable and whether messages are shown.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ProfileBotStatus(
    @StringRes val label: Int,
    @DrawableRes val icon: Int,
    val showMessages: Boolean,
)
