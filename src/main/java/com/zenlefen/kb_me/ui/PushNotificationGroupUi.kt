/*
 * Immutable group of push-preference items; the mapper gives each group a unique key.
 */
package com.zenlefen.kb_me.ui

import androidx.compose.runtime.Immutable

@Immutable
data class PushNotificationGroupUi(
    val key: String,
    val title: String,
    val items: List<PushNotificationItemUi>,
)
