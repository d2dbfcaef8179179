/*
 * Enumerates ad scenes, each with a current string identifier and older aliases, and fromValue
 * maps any accepted spelling back to its scene.
 */
package com.lorverel.ai.middleware.iaa

/**
 * IAA 广告中间件 —— 场景标识
 *
 * value 为当前标识，legacyValues 为仍可识别的旧标识。
 */
enum class IaaScene(
    val value: String,
    private vararg val legacyValues: String,
) {
    /** 聊天免费次数超限 */
    ChatFreeLimit("iaa.chat_limit", "CHAT_FREE_LIMIT", "rosy.chat_limit"),

    /** 余额不足 */
    CoinShortage("iaa.coin_shortage", "COIN_SHORTAGE", "rosy.coin_shortage"),

    /** 每日任务广告 */
    DailyTaskAd("iaa.daily_task", "DAILY_TASK_AD", "rosy.mission_ad"),

    /** 每日签到奖励翻倍 */
    DailyBonusDouble("iaa.daily_bonus_double", "DAILY_BONUS_DOUBLE", "rosy.daily_signin_double"),

    /** 退出聊天时的插屏广告 */
    InterstitialChatExit("iaa.interstitial.chat_exit"),

    /** 聊天页横幅广告 */
    ChatBanner("iaa.chat_banner");

    companion object {
        /** 按当前标识、枚举名或旧标识查找场景，找不到返回 null */
        fun fromValue(value: String): IaaScene? = entries.firstOrNull {
            // Matching is exact and case-sensitive, and scenes are checked in declaration order,
            // so the first match wins; for example, "rosy.chat_limit" yields ChatFreeLimit.
            it.value == value || it.name == value || value in it.legacyValues
        }
    }
}
