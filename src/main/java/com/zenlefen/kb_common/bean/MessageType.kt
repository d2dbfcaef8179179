/*
 * Maps integer message codes to named constants; fromValue turns a received code back into one.
 */
package com.zenlefen.kb_common.bean

/**
 * 消息类型
 * 1 文本
 * 2 图片
 * 4 礼物
 * 5 视频
 * 6 继续
 * 7 自动照片
 * 8 PLO
 * 100 System message
 * 101 问候语
 * 102 场景
 * 201 记忆信息更新
 * 202 模型类型更新
 * 203 VIP充值提示
 */
enum class MessageType(val value: Int) {
    TEXT_MESSAGE(1),
    IMAGE_MESSAGE(2),
    GIFT_MESSAGE(4),
    VIDEO_MESSAGE(5),
    CONTINUE_MESSAGE(6),
    AUTO_PHOTO_MESSAGE(7),
    GROUP_USER_MESSAGE(9),
    PLO_MESSAGE(8),
    GENERATED_VIDEO_MESSAGE(10),
    SYSTEM_MESSAGE(100),
    WELCOME_MESSAGE(99),
    GREET_MESSAGE(101),
    SCENARIO_MESSAGE(102),

    SYSTEM_MESSAGE_MEMORY(201),
    SYSTEM_MESSAGE_MODEL(202),
    SYSTEM_MESSAGE_VIP(203),

    UNKNOWN(-1),
    /**
     * Code 3 has its own constant, so fromValue(3) gives UNKNOWN3 rather than UNKNOWN.
     */
    UNKNOWN3(3);
    companion object {
        fun fromValue(value: Int): MessageType {
            // Scans every constant in order; an unmatched code, such as 11, falls back to UNKNOWN,
            // never null.
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
