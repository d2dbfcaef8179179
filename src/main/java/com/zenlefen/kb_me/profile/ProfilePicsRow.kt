/*
 * Holds one character's pictures plus paging flags; the defaults describe a row whose next fetch
 * is page 1.
 */
package com.zenlefen.kb_me.profile

import com.zenlefen.kb_common.bean.ImageBean

data class ProfilePicsRow(
    val botId: String,
    val characterName: String,
    val botAvatar: String,
    val images: List<ImageBean>,
    val nextPage: Int = 1,
    val hasMore: Boolean = true,
    val isLoadingMore: Boolean = false,
    val loadMoreFailed: Boolean = false
)
