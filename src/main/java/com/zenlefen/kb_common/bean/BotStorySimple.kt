/*
 * A Serializable story reference holding only a string id and a character name.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class BotStorySimple(
    val id: String,
    val characterName: String,
): Serializable
