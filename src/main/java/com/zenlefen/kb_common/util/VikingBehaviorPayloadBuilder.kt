/*
 * Shapes events into the maps the uploader serialises. buildField fills the fixed keys and then
 * adds only whitelisted extras, and buildRequest wraps a list of such maps under the fields key.
 * Extras are normalised first, so a blank or non-string country, gender or tab is left out, and so
 * is an age that is not an integral number.
 */
package com.zenlefen.kb_common.util

internal object VikingBehaviorPayloadBuilder {

    private val stringExtraKeys = setOf(
        VikingBehaviorConstants.ExtraParam.COUNTRY,
        VikingBehaviorConstants.ExtraParam.GENDER,
        VikingBehaviorConstants.ExtraParam.TAB
    )

    private fun normalizeExtraValue(key: String, value: Any?): Any? {
        return when {
            key in stringExtraKeys -> {
                (value as? String)?.takeIf { it.isNotBlank() }
            }

            // Integral ages are widened to Long; a Double or a numeric string such as "25" gives
            // null and is dropped.
            key == VikingBehaviorConstants.ExtraParam.AGE -> {
                when (value) {
                    is Byte -> value.toLong()
                    is Short -> value.toLong()
                    is Int -> value.toLong()
                    is Long -> value
                    else -> null
                }
            }

            else -> null
        }
    }

    fun buildField(
        userId: String,
        botId: String,
        eventType: String,
        eventTimestamp: Long,
        eventScene: String,
        extraParams: Map<String, Any?>
    ): Map<String, Any> {
        return buildMap {
            put(VikingBehaviorConstants.PayloadKey.USER_ID, userId)
            put(VikingBehaviorConstants.PayloadKey.BOT_ID, botId)
            put(VikingBehaviorConstants.PayloadKey.EVENT_TYPE, eventType)
            put(VikingBehaviorConstants.PayloadKey.EVENT_TIMESTAMP, eventTimestamp)
            put(VikingBehaviorConstants.PayloadKey.EVENT_SCENE, eventScene)
            // None of the kept extra keys matches a fixed key, so extras cannot overwrite user_id
            // or the other fixed entries.
            extraParams.forEach { (key, value) ->
                normalizeExtraValue(key, value)
                    ?.let { normalizedValue -> put(key, normalizedValue) }
            }
        }
    }

    fun buildRequest(fields: List<Map<String, Any?>>): Map<String, Any> {
        return mapOf(VikingBehaviorConstants.PayloadKey.FIELDS to fields)
    }
}
