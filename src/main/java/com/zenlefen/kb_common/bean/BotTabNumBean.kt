/*
 * Three mutable integer counts: photos, skins and videos.
 */
package com.zenlefen.kb_common.bean

data class BotTabNumBean(
    var photos: Int,
    var skins: Int,
    var videos: Int,
)
