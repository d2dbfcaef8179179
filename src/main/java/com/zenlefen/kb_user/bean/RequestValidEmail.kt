/*
 * Holds the email and code that LoginRepo.validEmail sends.
 */
package com.zenlefen.kb_user.bean

data class RequestValidEmail (
    val email: String,
    val authCode: String,
)
