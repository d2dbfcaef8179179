/*
 * Holds one mutable live show entry.
 */
package com.zenlefen.kb_common.bean

/**
 * All parameters have defaults, so it can be built with no arguments.
 */
data class LiveShowBean(
    var coins: Int = 0,
    var name: String = "",
    var id: String = "",
    var liveShowId: String = "",
    var videoUrl: String = "",
    var cover: String = "",
    var unlocked: Boolean = false,
    var select: Boolean = false,
    var liveShowFreeType: String = "",
)
