/*
 * Converts a preferences page bean into UI groups, turning null titles and item lists into empty
 * values. Each group's key is built from its title and sorted item codes, plus a per-page counter,
 * so identical groups still get distinct keys.
 */
package com.zenlefen.kb_me.ui

import com.zenlefen.kb_me.bean.PushPreferenceGroupBean
import com.zenlefen.kb_me.bean.PushPreferencePageBean

// Length-prefixed so that concatenated segments cannot collide.
private fun encodeKeySegment(value: String): String = "${value.length}:$value"

/**
 * Sorting makes the identity ignore item order: codes 3,1 and 1,3 both give "1,3", encoded as
 * "3:1,3".
 */
private fun PushPreferenceGroupBean.stableIdentity(): String {
    val itemCodes = items.orEmpty()
        .map { it.preferenceCode }
        .sorted()
        .joinToString(",")

    return encodeKeySegment(title.orEmpty()) + encodeKeySegment(itemCodes)
}

private fun uniqueGroupKey(identity: String, occurrence: Int): String =
    "push_group:${encodeKeySegment(identity)}:$occurrence"

fun PushPreferencePageBean.toPushNotificationUiGroups(): List<PushNotificationGroupUi> {
    val occurrences = mutableMapOf<String, Int>()

    return groups.orEmpty().map { group ->
        val identity = group.stableIdentity()
        // Count per identity: the first group with an identity gets 0 and a repeat gets 1, which
        // keeps the keys unique.
        val occurrence = occurrences[identity] ?: 0
        occurrences[identity] = occurrence + 1

        PushNotificationGroupUi(
            key = uniqueGroupKey(identity, occurrence),
            title = group.title.orEmpty(),
            items = group.items.orEmpty().map { item ->
                PushNotificationItemUi(
                    preferenceCode = item.preferenceCode,
                    title = item.title.orEmpty(),
                    description = item.description,
                    enabled = item.enabled,
                )
            },
        )
    }
}
