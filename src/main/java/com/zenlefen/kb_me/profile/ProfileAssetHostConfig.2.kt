package com.zenlefen.kb_me.profile

/**
 * Each legacy route maps to a fixed host config with a collapsed tab; only MyVideos sets a
 * sourcePage.
 */
fun legacyAssetRouteHostConfig(route: LegacyAssetRoute): ProfileAssetHostConfig =
    when (route) {
        LegacyAssetRoute.MyBots -> ProfileAssetHostConfig(
            assets = listOf(ProfileAssetType.Characters),
            selectedAsset = ProfileAssetType.Characters,
            usesExpandedTab = false
        )
        LegacyAssetRoute.MyLikes -> ProfileAssetHostConfig(
            assets = listOf(ProfileAssetType.Likes),
            selectedAsset = ProfileAssetType.Likes,
            usesExpandedTab = false
        )
        LegacyAssetRoute.MyVideos -> ProfileAssetHostConfig(
            assets = listOf(ProfileAssetType.Videos),
            selectedAsset = ProfileAssetType.Videos,
            usesExpandedTab = false,
            sourcePage = "mine_videos"
        )
        // MySkins lists two assets, Skins then Pics, and opens on Skins.
        LegacyAssetRoute.MySkins -> ProfileAssetHostConfig(
            assets = listOf(ProfileAssetType.Skins, ProfileAssetType.Pics),
            selectedAsset = ProfileAssetType.Skins,
            usesExpandedTab = false
        )
    }

/**
 * The flag is inverted: a true abSkinsTabData hides the Skins tab, false shows it.
 */
fun profileAssetHostConfig(abSkinsTabData: Boolean): ProfileAssetHostConfig =
    profileAssetHostConfigForSkinsTab(showSkinsTab = abSkinsTabData.not())

fun profileAssetHostConfigForSkinsTab(showSkinsTab: Boolean): ProfileAssetHostConfig =
    ProfileAssetHostConfig(
        assets = profileAssetsForSkinsTab(showSkinsTab),
        selectedAsset = ProfileAssetType.Characters,
        usesExpandedTab = true
    )

/**
 * Same inversion as profileAssetHostConfig, returning only the asset list.
 */
fun profileAssetsForAb(abSkinsTabData: Boolean): List<ProfileAssetType> =
    profileAssetsForSkinsTab(showSkinsTab = abSkinsTabData.not())

/**
 * Both lists keep one order, Characters first; turning the Skins tab on only inserts Skins after
 * Pics.
 */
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
