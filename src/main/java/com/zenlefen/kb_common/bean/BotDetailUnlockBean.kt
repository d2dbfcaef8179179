/*
 * Carries one required userBotGalleryId string, with no default and no nullability.
 */
package com.zenlefen.kb_common.bean

data class BotDetailUnlockBean(
    val userBotGalleryId: String
)
