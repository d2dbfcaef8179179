package com.zenlefen.kb_common.event

/**
 * Carries one theme string; equality and hashCode derive from it.
 */
data class ChangeCardThemeEvent(val  theme:String)
