/*
 * Snapshot of the profile screen: the user and display name, the gem balance, the membership card,
 * the task claim summary, and a separate ProfilePageState for each asset tab. By default the
 * membership is loading, the Characters tab is selected, and the tab list comes from
 * profileAssetsForSkinsTab(false).
 */
package com.zenlefen.kb_me.profile

import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.ItemBean
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.bean.VideoRecord
import com.zenlefen.kb_common.task.TaskClaimSummary

data class ProfileUiState(
    val user: UserBean? = null,
    val userNameOverride: String? = null,
    val gemBalance: Long? = null,
    val membershipLoading: Boolean = true,
    val membershipCardState: ProfileMembershipCardState = ProfileMembershipCardState.GetPro,
    val taskClaimSummary: TaskClaimSummary? = null,
    val availableAssets: List<ProfileAssetType> = profileAssetsForSkinsTab(false),
    val selectedAsset: ProfileAssetType = ProfileAssetType.Characters,
    val characters: ProfilePageState<BotBean> = ProfilePageState(),
    val pics: ProfilePageState<ProfilePicsRow> = ProfilePageState(),
    val skins: ProfilePageState<ItemBean> = ProfilePageState(),
    val videos: ProfilePageState<VideoRecord> = ProfilePageState(),
    val likes: ProfilePageState<BotBean> = ProfilePageState()
) {
    /**
     * A non-null override wins even when it is empty; with no override and no user, the name is an
     * empty string.
     */
    val displayUserName: String
        get() = userNameOverride ?: user?.userName.orEmpty()
}
