package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.ui.graphics.Color

object ModelSelectColors {
    /**
     * Hex values are ARGB, so the first byte is alpha; 0xB3 is about 70% opaque.
     */
    val Overlay = Color(0xB3161718)
    val Panel = Color(0xFF0C0C0C)
    val Gold = Color(0xFFFED32C)
    val CompareText = Color(0xFFB0B0B0)
    val ApplyText = Color(0xFF1A1D22)
    val PrimaryText = Color.White
    /**
     * Derived colours are white at reduced alpha, for example 0.8f gives 80% white.
     */
    val SecondaryText = PrimaryText.copy(alpha = 0.8f)
    val MutedText = PrimaryText.copy(alpha = 0.6f)
    val Outline = PrimaryText.copy(alpha = 0.1f)
    val TabOutline = PrimaryText.copy(alpha = 0.2f)
    val FreeCardSurface = Color(0xFF0C0C0C)
    val PremiumCardSurface = Color(0xFF171612)
    val UltraCardSurface = Color(0xFF151218)
    /**
     * Gold at alpha 0x0D, about 5%, so the selected tab is only faintly tinted.
     */
    val SelectedTabSurface = Color(0x0DFED32C)
    val GemsBadgeSurface = Color(0xFF343238)
    val GemsBadgeText = Color(0xE3FFFFFF)
    val RadioSurface = Color(0x05F5F5F5)
    val RadioOutline = Color(0x33F5F5F5)
    val ExpectationSurface = PrimaryText.copy(alpha = 0.1f)
    val RadarGrid = Color(0x26F5F5F5)
    val RadarSurface = Color(0x33FED32C)
    val Handle = Color(0x96D8D8D8)
}
