/*
 * Request body for emailLogin, which nests an Auth token. Every field except campaign lacks a
 * default, so each construction must supply all of them.
 */
package com.zenlefen.kb_user.bean

data class RequestLogin (
    val auth: Auth,
    val avatar: String,
    val code: String,
    val email: String,
    val identityToken: String,
    val phone: String,
    val referrer: String,
    val source: String,
    val srcType: String,
    val thirdId: String,
    val usedInvitationCode: String,
    val userName: String,
    val userPwd: String,
    val campaign : String = ""
)
