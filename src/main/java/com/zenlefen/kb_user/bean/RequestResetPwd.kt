/*
 * Request body for resetPwd, carrying the email, an authCode and the new password.
 */
package com.zenlefen.kb_user.bean

data class RequestResetPwd (
    val authCode : String,
    val email : String,
    val newPwd : String
)
