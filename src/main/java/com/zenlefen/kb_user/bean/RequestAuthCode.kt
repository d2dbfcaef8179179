/*
 * Request body for sendAuthCode: the target email plus an integer methodType.
 */
package com.zenlefen.kb_user.bean

data class RequestAuthCode (
    val email : String,
    val methodType : Int
)
