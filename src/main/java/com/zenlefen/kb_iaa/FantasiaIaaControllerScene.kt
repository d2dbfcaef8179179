/*
 * Maps the app's ad scenes to the controller scene names sent over the wire.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.middleware.iaa.IaaScene

internal enum class FantasiaIaaControllerScene(val wireName: String) {
    /**
     * fromAppScene never returns Chat, because no IaaScene maps to it.
     */
    Chat("CHAT"),
    ChatLimit("CHAT_LIMIT"),
    MakeUpCoin("MAKE_UP_COIN"),
    DailyTask("DAILY_TASK"),
    DailyBonus("DAILY_BONUS"),
    ChatExit("CHAT_EXIT"),
    ChatBanner("CHAT_BANNER");

    companion object {
        /**
         * The when has no else branch, so adding an IaaScene value stops compilation until it is
         * mapped here.
         */
        fun fromAppScene(scene: IaaScene): FantasiaIaaControllerScene =
            when (scene) {
                IaaScene.ChatFreeLimit -> ChatLimit
                IaaScene.CoinShortage -> MakeUpCoin
                IaaScene.DailyTaskAd -> DailyTask
                IaaScene.DailyBonusDouble -> DailyBonus
                IaaScene.InterstitialChatExit -> ChatExit
                IaaScene.ChatBanner -> ChatBanner
            }
    }
}
