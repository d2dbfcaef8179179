/*
 * Serializable record of gem counts, prices and tags, where only oldPrice and selected can be
 * reassigned.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

/**
 * additionalGems and style are nullable but default to 0 when omitted, and every price and
 * percentage is held as a string.
 */
data class DisplayConfig(
    val additionalGems: Int? = 0,
    val style: Int? = 0,
    val recommendTag: String,
    val mainRecommend: Boolean = false,
    val discountTag: String,
    val gems: Int = 0,
    val mothPrice: String,
    val offPercent: String,
    var oldPrice: String,
    var selected: Boolean,
    val totalGems: Int,
    val weekPrice: String,
    val tag:String,
    val tagV2:String,
) : Serializable
