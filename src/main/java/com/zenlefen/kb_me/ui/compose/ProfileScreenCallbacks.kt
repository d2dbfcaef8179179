/*
 * Bundles the profile screen's event handlers into one immutable value so they can be passed down
 * together. Most take the asset type or text the screen acts on.
 */
package com.zenlefen.kb_me.ui.compose

import com.zenlefen.kb_me.profile.ProfileAssetType
import com.zenlefen.kb_me.profile.ProfileMembershipCardState

/**
 * The last four parameters have defaults: three no-op lambdas and a session key of zero. Callers
 * that do not track first frames, daily-task visibility or visible bot ids may omit them.
 */
data class ProfileScreenCallbacks(
    val onSettings: () -> Unit,
    val onDiscord: (String) -> Unit,
    val onCopyUid: (String) -> Unit,
    val onEditUserName: (String) -> Unit,
    val onPro: (ProfileMembershipCardState) -> Unit,
    val onGems: () -> Unit,
    val onDailyTasks: () -> Unit,
    val onHeaderCreate: () -> Unit,
    val onFloatingCreate: () -> Unit,
    val onAssetSelected: (ProfileAssetType) -> Unit,
    val onRefresh: (ProfileAssetType) -> Unit,
    val onLoadMore: (ProfileAssetType) -> Unit,
    val assetCallbacks: ProfileAssetCallbacks,
    val onFirstFrame: () -> Unit = {},
    val onDailyTasksVisible: () -> Unit = {},
    val visibilitySessionKey: Int = 0,
    val onVisibleBotIdsChanged: (ProfileAssetType, List<String>) -> Unit = { _, _ -> },
)
