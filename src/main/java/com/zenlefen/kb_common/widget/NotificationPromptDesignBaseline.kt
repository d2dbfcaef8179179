package com.zenlefen.kb_common.widget

// NOTE:
// 通知引导弹窗的两套视觉基准：
// 1) Legacy375 使用 375 系列尺寸；
// 2) New390 使用 390 系列尺寸。
// 调用方必须显式选择基准。
enum class NotificationPromptDesignBaseline {
    /**
     * Sizes are converted with the sdp/ssp family.
     */
    Legacy375,
    /**
     * Sizes are converted with the nineSdp/nineSsp family.
     */
    New390,
}
