/*
 * Holds loading screen texts and a video value, all read-only strings that default to empty.
 */
package com.zenlefen.kb_common.bean

data class LoadingScreenVO(
    val loadingEndText: String = "",
    val loadingStartText: String = "",
    val loadingTextOne: String = "",
    val loadingTextThree: String = "",
    val loadingTextTwo: String = "",
    val loadingVideo: String = ""
)
