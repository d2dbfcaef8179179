package com.zenlefen.kb_navigation.ui.task

import androidx.compose.ui.graphics.Color

/**
 * Private to this file, so these colours are only reachable from code declared here.
 */
private object TaskCenterColors {
    val PageBackground = Color(0xFF161718)
    val CardBackground = Color(0xFF222124)
    /**
     * Card colour at 0xCC alpha, so the claimed overlay lets some of the content show through.
     */
    val ClaimedCheckBackground = Color(0xCC222124)
    /**
     * Low-alpha neutral tint so rows read as lighter than the card beneath.
     */
    val TaskRowBackground = Color(0x0F9F9EAA)
    val Neutral = Color(0xFF9F9EAA)
    val NeutralButtonBackground = Color(0x269F9EAA)
    val ClaimButtonBackground = Color(0xFFE77C17)
    val ClaimButtonText = Color(0xFFF5F5F5)
    val ClaimButtonBorderTop = Color(0xFFFED32C)
    val ClaimButtonBorderBottom = Color(0xFFFFEA98)
    val ClaimButtonTopInset = Color(0x66F43D00)
    val ClaimButtonBottomInset = Color(0x99FED32C)
    val RewardBadgeBackground = Color(0xFFF5F5F5)
    val TextPrimary = Color(0xFFF5F5F5)
    val TextSecondary = Color(0xFF9F9EAA)
    val Gem = Color(0xFFD8C5FF)
    val Accent = Color(0xFFFED32C)
    val ButtonText = Color(0xFF0C0C0C)
}
