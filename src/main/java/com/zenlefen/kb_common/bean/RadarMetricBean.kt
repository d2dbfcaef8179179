/*
 * One named metric dimension with a float score defaulting to 0.
 */
package com.zenlefen.kb_common.bean

data class RadarMetricBean(
    val name: String?,           // 维度名称
    val value: Float = 0f        // 分值
)
