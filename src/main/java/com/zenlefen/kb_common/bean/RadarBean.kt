package com.zenlefen.kb_common.bean

/**
 * Each of the five radar dimensions is nullable; a missing dimension comes through as null.
 */
data class RadarBean(
    val detail: RadarMetricBean?,  //细节
    val emotion: RadarMetricBean?,//情绪
    val consistency: RadarMetricBean?,//一致
    val initiative: RadarMetricBean?,//主动性
    val memory: RadarMetricBean?,//记忆
)
