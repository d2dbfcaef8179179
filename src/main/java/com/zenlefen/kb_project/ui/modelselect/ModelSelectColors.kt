/*
 * Holds the fixed colour palette for the model selection screen as ARGB values, with several text
 * and outline shades derived from white by lowering alpha.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.ui.graphics.Color

object ModelSelectColors {
    /**
     * Alpha 0xB3, about 70%, so the content behind the overlay stays faintly visible.
     */
    val overlay = Color(0xB3161718)
    val panel = Color(0xFF0C0C0C)
    val gold = Color(0xFFFED32C)
    val compareText = Color(0xFFB0B0B0)
    val applyText = Color(0xFF1A1D22)
    val primaryText = Color.White
    /**
     * These white variants differ only in alpha: 0.8, 0.6, 0.1 and 0.2 of full opacity.
     */
    val secondaryText = primaryText.copy(alpha = 0.8f)
    val mutedText = primaryText.copy(alpha = 0.6f)
    val outline = primaryText.copy(alpha = 0.1f)
    val tabOutline = primaryText.copy(alpha = 0.2f)
    val freeCardSurface = Color(0xFF0C0C0C)
    val premiumCardSurface = Color(0xFF171612)
    val ultraCardSurface = Color(0xFF151218)
    /**
     * gold at alpha 0x0D, about 5%, so the selected tab is only faintly tinted.
     */
    val selectedTabSurface = Color(0x0DFED32C)
    val GemsBadgeSurface = Color(0xFF343238)
    val GemsBadgeText = Color(0xE3FFFFFF)
    /**
     * Alpha 0x05, about 2%, giving an almost transparent radio fill.
     */
    val radioSurface = Color(0x05F5F5F5)
    val radioOutline = Color(0x33F5F5F5)
    val expectationSurface = primaryText.copy(alpha = 0.1f)
    val radarGrid = Color(0x26F5F5F5)
    val radarSurface = Color(0x33FED32C)
    val handle = Color(0x96D8D8D8)
}
