/*
 * Holds whether this counts as a new install and its install time in milliseconds.
 */
package com.zenlefen.kb_iaa

data class FantasiaIaaValueInstallState(
    val isNewInstall: Boolean,
    val installAtMs: Long,
)
