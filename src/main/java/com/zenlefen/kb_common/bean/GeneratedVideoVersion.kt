/*
 * A serializable record of one generated video version and its URLs.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class GeneratedVideoVersion(
    val taskId: String,
    val videoUrl: String,
    val coverUrl: String = "",
    val cacheKey: String = "",
    val index: Int = 0,
) : Serializable {
    /**
     * The key comes from videoUrl alone, so two versions with equal URLs resolve alike.
     */
    fun resolvedCacheKey(): String = videoUrl
}
