/*
 * Supplies a fixed IaaSceneConfig for each IaaScene, giving every call for a scene the same daily
 * limit, coin reward and timing. The when is used as an expression with no else branch, so a new
 * IaaScene value will not compile until a branch is added. All numbers come from the private
 * constants below.
 */
package com.lorverel.ai.middleware.iaa.internal

import com.lorverel.ai.middleware.iaa.IaaScene
import com.lorverel.ai.middleware.iaa.IaaSceneConfig
import com.lorverel.ai.middleware.iaa.IaaSceneConfigProvider

/**
 * Mock Provider：返回硬编码规则。
 */
internal class MockIaaSceneConfigProvider : IaaSceneConfigProvider {

    /**
     * Nothing in this body suspends; the modifier is there only to match the provider interface's
     * signature.
     */
    override suspend fun getSceneConfig(scene: IaaScene): IaaSceneConfig = when (scene) {
        // Only this scene sets reduceSeconds, which is 60 * 60 = 3600 seconds.
        IaaScene.ChatFreeLimit -> IaaSceneConfig(
            scene = scene,
            dailyLimit = CHAT_FREE_LIMIT_DAILY_LIMIT,
            rewardCoins = CHAT_FREE_LIMIT_REWARD_COINS,
            reduceSeconds = CHAT_FREE_LIMIT_REDUCE_SECONDS,
        )

        // Scenes that omit reduceSeconds or rewardedAdUnitId fall back to the IaaSceneConfig
        // defaults.
        IaaScene.CoinShortage -> IaaSceneConfig(
            scene = scene,
            dailyLimit = COIN_SHORTAGE_DAILY_LIMIT,
            rewardCoins = COIN_SHORTAGE_REWARD_COINS,
        )

        IaaScene.DailyTaskAd -> IaaSceneConfig(
            scene = scene,
            dailyLimit = DAILY_TASK_AD_DAILY_LIMIT,
            rewardCoins = DAILY_TASK_AD_REWARD_COINS,
        )

        IaaScene.DailyBonusDouble -> IaaSceneConfig(
            scene = scene,
            dailyLimit = DAILY_BONUS_DOUBLE_DAILY_LIMIT,
            rewardCoins = DAILY_BONUS_DOUBLE_REWARD_COINS,
        )

        // Sets a scene-specific ad unit id but no rewardCoins, so the coin reward comes from the
        // IaaSceneConfig default.
        IaaScene.InterstitialChatExit -> IaaSceneConfig(
            scene = scene,
            dailyLimit = INTERSTITIAL_DAILY_LIMIT,
            rewardedAdUnitId = INTERSTITIAL_AD_UNIT_ID,
        )

        // Int.MAX_VALUE makes the daily cap effectively unbounded, since no realistic daily count
        // reaches it.
        IaaScene.ChatBanner -> IaaSceneConfig(
            scene = scene,
            dailyLimit = Int.MAX_VALUE,
        )
    }

    private companion object {
        // ChatFreeLimit：每日最多 3 次，奖励 5 金币，倒计时（单位：秒）
        const val CHAT_FREE_LIMIT_DAILY_LIMIT = 3
        const val CHAT_FREE_LIMIT_REWARD_COINS = 5
        /**
         * Evaluates to 3600 seconds, which is one hour.
         */
        const val CHAT_FREE_LIMIT_REDUCE_SECONDS = 60 * 60

        // CoinShortage：看广告奖励 +5 金币，每日最多 3 次
        const val COIN_SHORTAGE_DAILY_LIMIT = 3
        const val COIN_SHORTAGE_REWARD_COINS = 5

        // DailyTaskAd：看广告奖励 +5 金币，每日最多 2 次
        const val DAILY_TASK_AD_DAILY_LIMIT = 2
        const val DAILY_TASK_AD_REWARD_COINS = 5

        // DailyBonusDouble：每日最多 1 次，奖励 10 金币
        const val DAILY_BONUS_DOUBLE_DAILY_LIMIT = 1
        const val DAILY_BONUS_DOUBLE_REWARD_COINS = 10

        // InterstitialChatExit：每日最多 5 次，场景专用插屏广告 ID
        const val INTERSTITIAL_DAILY_LIMIT = 5
        const val INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
    }
}
