package com.lorverel.ai.middleware.iaa

/**
 * 广告位；[wireName] 为对应的固定标识字符串。
 */
enum class IaaAdPlacement(val wireName: String) {
    /** 聊天每日上限横幅。 */
    ChatLimitBanner("adp_chat_limit"),

    /** 余额不足弹窗。 */
    CoinShortagePopup("adp_coin_shortage"),

    /** 任务中心看广告。 */
    TaskCenterWatch("adp_task_center"),

    /** 每日签到双倍奖励。 */
    DailyCheckinDouble("adp_checkin_double"),

    /** 退出聊天时的插屏广告。 */
    InterstitialChatExit("adp_chat_exit"),

    /** 聊天页顶部 Banner。 */
    BannerChatTop("adp_banner_chat_top"),
}
