/*
 * Value pairing a cycleId with one of two display modes; data-class equality compares both fields.
 */
package com.zenlefen.kb_iaa

data class IaaChatLimitBanner(
    val cycleId: String,
    val display: IaaChatLimitBannerDisplay
)
