/*
 * Pairs an integer type, defaulting to zero, with a LandingDataValue.
 */
package com.zenlefen.kb_common.bean

data class LandingData(
    val type: Int = 0,
    val value: LandingDataValue = LandingDataValue()
)
