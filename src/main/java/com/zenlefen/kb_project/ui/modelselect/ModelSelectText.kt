/*
 * Text helpers for the model selection UI.
 */
package com.zenlefen.kb_project.ui.modelselect

import com.zenlefen.kb_common.bean.ChatModelsBean

fun String?.orModelSelectFallback(fallback: String): String = this?.takeIf { it.isNotBlank() } ?: fallback

/**
 * Tier names match ignoring case; a missing or blank label returns null.
 */
fun ChatModelsBean.tierLabel(tier: String): String? =
    tierGroups.orEmpty().firstOrNull { it.tier.equals(tier, ignoreCase = true) }?.label?.takeIf { it.isNotBlank() }
