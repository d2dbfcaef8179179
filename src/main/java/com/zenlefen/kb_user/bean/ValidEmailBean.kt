/*
 * Result type that LoginRepo.validEmail delivers: a token and a validity flag.
 */
package com.zenlefen.kb_user.bean

data class ValidEmailBean(
    val token: String,
    val valid: Boolean
)
