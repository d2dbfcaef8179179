/*
 * Immutable row for one push preference; the description stays nullable, unlike the title.
 */
package com.zenlefen.kb_me.ui

import androidx.compose.runtime.Immutable

@Immutable
data class PushNotificationItemUi(
    val preferenceCode: Int,
    val title: String,
    val description: String?,
    val enabled: Boolean,
)
