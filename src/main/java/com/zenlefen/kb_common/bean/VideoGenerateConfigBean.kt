package com.zenlefen.kb_common.bean

import java.io.Serializable

// All parameters have defaults, so a no-arg constructor is generated for Java callers
data class VideoGenerateConfigBean(
    val enabled: Boolean = false,
    val cost: Int? = null,
    val estimatedDurationSeconds: Int = DEFAULT_VIDEO_GENERATION_ESTIMATED_SECONDS
): Serializable
