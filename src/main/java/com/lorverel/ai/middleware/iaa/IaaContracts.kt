/*
 * Maps each IaaScene to the one ad placement used for it.
 */
package com.lorverel.ai.middleware.iaa

/**
 * The when has no else branch, so adding a scene fails to compile until it gets a placement here.
 */
fun IaaScene.toAdPlacement(): IaaAdPlacement =
    when (this) {
        IaaScene.ChatBanner -> IaaAdPlacement.BannerChatTop
        IaaScene.InterstitialChatExit -> IaaAdPlacement.InterstitialChatExit
        IaaScene.DailyTaskAd -> IaaAdPlacement.TaskCenterWatch
        IaaScene.DailyBonusDouble -> IaaAdPlacement.DailyCheckinDouble
        IaaScene.ChatFreeLimit -> IaaAdPlacement.ChatLimitBanner
        IaaScene.CoinShortage -> IaaAdPlacement.CoinShortagePopup
    }
