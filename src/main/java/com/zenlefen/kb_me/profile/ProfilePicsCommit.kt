/*
 * Result of a page completion: an acceptance flag plus the items ready to append in order.
 */
package com.zenlefen.kb_me.profile

internal data class ProfilePicsCommit<T>(
    val accepted: Boolean,
    val botId: String,
    val committableItems: List<T>,
)
