package com.zenlefen.kb_common.bean

import java.io.Serializable

/**
 * 单个展示项（卡片）：
 * - background: 背景图
 * - vipCharacter: VIP 文案图片
 * - vipCard: VIP 底卡图片
 * - aura: Aura 图（可为空）
 */
data class MeProUiCard(
    val background: String? = null,
    val vipCard: String? = null,        // VIP 底卡
    val vipCharacter: String? = null,   // VIP 文案图
    val aura: String? = null
) : Serializable
