/*
 * Holds an access token, which RequestLogin nests as its auth field.
 */
package com.zenlefen.kb_user.bean

data class Auth(
    val accessToken: String
)
