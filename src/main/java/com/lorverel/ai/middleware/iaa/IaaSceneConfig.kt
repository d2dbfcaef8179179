package com.lorverel.ai.middleware.iaa

/** 广告场景展示/奖励配置 */
data class IaaSceneConfig(
    val scene: IaaScene,
    val enabled: Boolean = true,
    val dailyLimit: Int = 0,
    val rewardCoins: Int? = null,
    val reduceSeconds: Int? = null,
    val rewardedAdUnitId: String? = null,
    val bannerAdUnitId: String? = null,
)
