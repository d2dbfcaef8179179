package com.zenlefen.kb_common.event

/**
 * Carries one Int count, with no range check applied to it.
 */
data class BackDialogEvent(val count: Int)
