/*
 * Mutable name and progress pair; name starts empty and progress at 50.
 */
package com.zenlefen.kb_common.bean

data class LandingModel(
    var name: String = "",
    var progress: Int = 50
)
