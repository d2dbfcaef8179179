package com.zenlefen.kb_me.profile

/**
 * Generation-stamped request for one profile pics page.
 */
internal class ProfilePicsPageRequest(
    val botId: String,
    val page: Int,
    internal val sessionGeneration: Long,
    internal val botGeneration: Long,
    internal val requestId: Long,
)
