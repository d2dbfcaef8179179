/*
 * One image to track, given by its key and whether its URL is a GIF.
 */
package com.zenlefen.kb_home.tracking

data class HomeImageTrackTarget(
    val key: String,
    val isGif: Boolean,
)
