/*
 * Describes one right by key and text; lifetime text and icon are optional.
 */
package com.zenlefen.kb_common.bean

data class SubscriptionRight(
    val key: String = "",
    val text: String = "",
    val lifetimeText: String? = null,
    val iconUrl: String? = null
)
