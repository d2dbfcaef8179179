/*
 * Maps each profile asset type to a fixed integer route code, compiled into JVM class
 * ProfileViewModelKt.
 */
@file:JvmName("ProfileViewModelKt")

package com.zenlefen.kb_me.profile

fun ProfileAssetType.chatRouteSource(): Int {
    return when (this) {
        ProfileAssetType.Characters -> 5
        ProfileAssetType.Pics -> 7
        ProfileAssetType.Skins -> 6
        ProfileAssetType.Videos -> 11
        ProfileAssetType.Likes -> 10
    }
}
