/*
 * Wraps a single nullable end timestamp held as a Long.
 */
package com.zenlefen.kb_common.bean

data class TimeData(
    val endTimeStamp: Long?
)
