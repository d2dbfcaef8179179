package com.lorverel.ai.mobile.ads.internal

import kotlin.time.Duration.Companion.seconds

/**
 * Shared log tag for all AdMob gateway logging.
 */
internal const val ADS_LOG_TAG = "AdMobGateway"

/** 广告 SDK 初始化等待超时 */
internal val SDK_INIT_WAIT_TIMEOUT = 5.seconds

/** 广告 SDK 初始化未完成 */
internal const val NOT_INIT_ERROR_CODE = -10001

/** 广告 SDK 尚未初始化 */
internal const val NOT_INIT_ERROR_MSG = "Sdk did not finish initialization yet."

/** 广告配置缺失 */
internal const val MISSING_AD_CONFIG_ERROR_CODE = -10002

/** 广告配置内容无效 */
internal const val INVALID_AD_CONFIG_ERROR_CODE = -10003

/** 广告未发放奖励就被关闭 */
internal const val DISMISSED_BEFORE_REWARD_ERROR_CODE = -10004
