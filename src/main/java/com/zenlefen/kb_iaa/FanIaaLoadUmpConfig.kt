/*
 * Fetches the config through a Koin-provided gateway, writes its canShowAds to
 * FanIaa.serverCanShowAds before returning, and returns the config.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.di.DI

/** 拉取 UMP / 服务端配置并写入 [FanIaa.serverCanShowAds]。 */
internal suspend fun fanIaaLoadUmpConfig(): FantasiaUmpConfig {
    val gateway = DI.koin.get<FantasiaIaaUmpConfigGateway>()
    val cfg = gateway.getConfig()
    com.zenlefen.kb_iaa.FanIaa.serverCanShowAds.set(cfg.canShowAds)
    return cfg
}
