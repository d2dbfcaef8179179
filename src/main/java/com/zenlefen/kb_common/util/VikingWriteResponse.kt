/*
 * Gson model of a write reply that reads only its `request_id` field.
 */
package com.zenlefen.kb_common.util

import com.google.gson.annotations.SerializedName

internal data class VikingWriteResponse(
    @SerializedName("request_id")
    val requestId: String? = null
)
