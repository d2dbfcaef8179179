package com.zenlefen.kb_common.event

/**
 * Carries one id string, which equals compares by value.
 */
data class ChangeDialogEvent(val  id:String)
