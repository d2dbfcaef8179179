/*
 * Describes which profile asset tabs a host shows, which one opens first, whether swiping between
 * them is allowed, and an optional screenshot scene tag. The constructor rejects an empty asset
 * list or an initial asset outside that list, so every config the factories below return has
 * passed those checks. Legacy routes map to fixed hosts with swiping disabled. The main profile
 * host allows swiping, starts on Characters and includes Skins only when the skins tab is shown.
 */
package com.zenlefen.kb_me.profile

data class ProfileAssetHostConfig(
    val assets: List<ProfileAssetType>,
    val initialAsset: ProfileAssetType,
    val userSwipeEnabled: Boolean,
    val screenshotScene: String? = null
) {
    init {
        require(assets.isNotEmpty()) { "Asset host must expose at least one asset" }
        require(initialAsset in assets) { "Initial asset must be part of the host" }
    }

    /**
     * This is rebuilt on each read, and duplicates in assets collapse, so its size can be smaller
     * than the list.
     */
    val stateKeys: Set<ProfileAssetType>
        get() = assets.toSet()
}

fun legacyAssetRouteHostConfig(route: LegacyAssetRoute): ProfileAssetHostConfig =
    when (route) {
        LegacyAssetRoute.MyBots -> ProfileAssetHostConfig(
            assets = listOf(ProfileAssetType.Characters),
            initialAsset = ProfileAssetType.Characters,
            userSwipeEnabled = false
        )
        LegacyAssetRoute.MyLikes -> ProfileAssetHostConfig(
            assets = listOf(ProfileAssetType.Likes),
            initialAsset = ProfileAssetType.Likes,
            userSwipeEnabled = false
        )
        LegacyAssetRoute.MyVideos -> ProfileAssetHostConfig(
            assets = listOf(ProfileAssetType.Videos),
            initialAsset = ProfileAssetType.Videos,
            userSwipeEnabled = false,
            screenshotScene = "mine_videos"
        )
        // This is the only legacy host with two assets, but user swiping is disabled.
        LegacyAssetRoute.MySkins -> ProfileAssetHostConfig(
            assets = listOf(ProfileAssetType.Skins, ProfileAssetType.Pics),
            initialAsset = ProfileAssetType.Skins,
            userSwipeEnabled = false
        )
    }

/**
 * The flag is inverted, as it is in profileAssetsForAb. With true, the tabs are Characters, Pics,
 * Videos and Likes, and with false Skins is added after Pics.
 */
fun profileAssetHostConfig(abSkinsTabData: Boolean): ProfileAssetHostConfig =
    profileAssetHostConfigForSkinsTab(showSkinsTab = abSkinsTabData.not())

fun profileAssetHostConfigForSkinsTab(showSkinsTab: Boolean): ProfileAssetHostConfig =
    ProfileAssetHostConfig(
        assets = profileAssetsForSkinsTab(showSkinsTab),
        initialAsset = ProfileAssetType.Characters,
        userSwipeEnabled = true
    )

fun profileAssetsForAb(abSkinsTabData: Boolean): List<ProfileAssetType> =
    profileAssetsForSkinsTab(showSkinsTab = abSkinsTabData.not())

fun profileAssetsForSkinsTab(showSkinsTab: Boolean): List<ProfileAssetType> =
    if (showSkinsTab) {
        listOf(
            ProfileAssetType.Characters,
            ProfileAssetType.Pics,
            ProfileAssetType.Skins,
            ProfileAssetType.Videos,
            ProfileAssetType.Likes
        )
    } else {
        listOf(
            ProfileAssetType.Characters,
            ProfileAssetType.Pics,
            ProfileAssetType.Videos,
            ProfileAssetType.Likes
        )
    }
