/*
 * Groups eleven event handlers for profile asset content into one value so they travel together,
 * with most receiving the ProfileAssetType, item or index they act on.
 */
package com.zenlefen.kb_me.ui.compose

import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.VideoRecord
import com.zenlefen.kb_me.profile.ProfileAssetType

/**
 * As a data class, equality compares lambda references, so newly created lambdas make an unequal
 * instance.
 */
data class ProfileAssetCallbacks(
    val onChat: (String, ProfileAssetType) -> Unit,
    val onCreateCharacter: () -> Unit,
    val onEditCharacter: (BotBean) -> Unit,
    val onDeleteCharacter: (BotBean) -> Unit,
    val onOpenImages: (List<String>, Int) -> Unit,
    val onOpenVideo: (VideoRecord) -> Unit,
    val onLoadMorePics: (String) -> Unit,
    val onOpenSkinsCenter: () -> Unit,
    val onLoadMore: (ProfileAssetType) -> Unit,
    val onEmptyAction: (ProfileAssetType) -> Unit,
    val onRetry: (ProfileAssetType) -> Unit,
)
