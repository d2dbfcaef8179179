/*
 * Outcomes of a privacy options request: the form was shown, was not required, or failed with a
 * message and optional code.
 */
package com.zenlefen.kb_iaa

sealed interface IaaPrivacyOptionsResult {
    data object Shown : IaaPrivacyOptionsResult

    data object NotRequired : IaaPrivacyOptionsResult

    data class Failed(
        val message: String,
        val code: Int? = null
    ) : IaaPrivacyOptionsResult
}
