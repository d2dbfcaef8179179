/*
 * Returns true only when visible is exactly true and url has non-blank text.
 */
package com.zenlefen.kb_me.util

fun shouldShowDiscordEntry(
    visible: Boolean?,
    url: String?
): Boolean = visible == true && !url.isNullOrBlank()
