package com.zenlefen.kb_common.bean

import java.io.Serializable

/**
 * 顶层配置（全部可选）：
 * 例：
 * {
 *   "standard": {...},
 *   "day": {...}, "week": {...}, "month": {...}, "quarter": {...},
 *   "year": {...}, "lifetime": {...},
 *   "whiteList": {...},
 *   "expired": { ...过期状态的资源... }
 * }
 */
data class MineIcons(
    val standard: MeProUiCard? = null,
    val day: MeProUiCard? = null,
    val week: MeProUiCard? = null,
    val month: MeProUiCard? = null,
    val quarter: MeProUiCard? = null,
    val year: MeProUiCard? = null,
    val lifetime: MeProUiCard? = null,
    val whiteList: MeProUiCard? = null,
    val expired: MeProUiCard? = null
) : Serializable
