package com.zenlefen.kb_common.bean

/**
 * AB experiment, the fetch moments
 */
enum class AbTestTiming(
    val wireValue: Int
) {
    /**
     * wireValue is the number sent, so existing values must not change.
     */
    COLD_START(0),
    CHAT(1),
}
