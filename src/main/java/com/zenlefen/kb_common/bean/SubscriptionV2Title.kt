/*
 * Title text keyed by entrance, with an optional subtitle and highlighted right key.
 */
package com.zenlefen.kb_common.bean

data class SubscriptionV2Title(
    val entrance: String = "",
    val title: String = "",
    val subTitle: String? = null,
    val highlightedRightKey: String? = null
)
