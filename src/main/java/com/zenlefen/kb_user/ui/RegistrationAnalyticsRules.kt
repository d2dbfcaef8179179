/*
 * Returns true only for verification type 1; null and other values give false.
 */
package com.zenlefen.kb_user.ui

internal object RegistrationAnalyticsRules {
    fun isEmailRegistrationCompletion(verificationType: Int?): Boolean {
        return verificationType == 1
    }
}
