/*
 * Outcome of ID validation: Valid, or Invalid carrying a human-readable reason.
 */
package com.lorverel.ai.ads

sealed class AdsIdValidationResult {
    data object Valid : AdsIdValidationResult()
    data class Invalid(val message: String) : AdsIdValidationResult()
}
