/*
 * Gets the AdsSdkProxy from Koin and suspends until initSDK() returns.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.AdsSdkProxy
import com.lorverel.ai.di.DI

/** 初始化全局 SDK。 */
internal suspend fun fanIaaInitSdk() {
    DI.koin.get<AdsSdkProxy>().initSDK()
}
