/*
 * Turns the first four bots whose id is not "0" into tracking targets keyed by bot id, flagging
 * GIF images.
 */
@file:JvmName("HomeImageLoadTrackerKt")

package com.zenlefen.kb_home.tracking

import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.util.StringUtil

fun createHomeImageTrackTargets(records: List<BotBean>): List<HomeImageTrackTarget> {
    return records
        .asSequence()
        .filter { it.id != "0" }
        .take(4)
        .map { bot ->
            val imageUrl = if (StringUtil.isValidString(bot.cover)) bot.cover else bot.avatar
            HomeImageTrackTarget(
                key = bot.id,
                isGif = imageUrl
                    ?.substringBefore('?')
                    ?.substringBefore('#')
                    ?.endsWith(".gif", ignoreCase = true) == true,
            )
        }
        .toList()
}
