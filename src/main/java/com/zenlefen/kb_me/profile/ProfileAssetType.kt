/*
 * Names the five kinds of profile asset list.
 */
package com.zenlefen.kb_me.profile

enum class ProfileAssetType {
    Characters,
    Pics,
    Skins,
    Videos,
    Likes
}
