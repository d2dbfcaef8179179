/*
 * Four older asset destinations, each turned into a host configuration by
 * legacyAssetRouteHostConfig.
 */
package com.zenlefen.kb_me.profile

enum class LegacyAssetRoute {
    MyBots,
    MyLikes,
    MyVideos,
    MySkins
}
