/*
 * Groups one typed value per named trigger point (chat, bot creation, subscription, coin, home and
 * personal screens) into a single immutable value.
 */
package com.zenlefen.kb_common.bean

/**
 * All 23 properties are non-null with no defaults, so each must be supplied; botGreetingImage
 * reuses the ChatLongMemoryTips type and botVideo reuses HomeFixed.
 */
data class Jump(
    val autoTrigger: AutoTrigger,
    val chatAskPhotos: ChatAskPhotos,
    val chatClickMask: ChatClickMask,
    val chatClickPhoto: ChatClickPhoto,
    val chatFixed: ChatFixed,
    val chatLongMemoryTips: ChatLongMemoryTips,
    val botGreetingImage: ChatLongMemoryTips,
    val chatMsgEdit: ChatMsgEdit,
    val chatSettingLength: ChatSettingLength,
    val chatSettingMemory: ChatSettingMemory,
    val chatSettingMode: ChatSettingMode,
    val chatTurnsPanel: ChatTurnsPanel,
    val chatTurnsTips: ChatTurnsTips,
    val closeSubscriptionPopup: CloseSubscriptionPopup,
    val coinFixed: CoinFixed,
    val createBotAvatar: CreateBotAvatar,
    val createBotLimited: CreateBotLimited,
    val createBotWallpaper: CreateBotWallpaper,
    val dialogueGift: DialogueGift,
    val homeFixed: HomeFixed,
    val botVideo: HomeFixed,
    val personalFixed: PersonalFixed,
    val unlockBotWallpaper: UnlockBotWallpaper
)
