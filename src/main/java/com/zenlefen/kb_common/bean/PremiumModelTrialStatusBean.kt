/*
 * Holds a premium model trial status that Gson fills from JSON, where several properties accept
 * more than one key name.
 */
package com.zenlefen.kb_common.bean

import com.google.gson.annotations.SerializedName

data class PremiumModelTrialStatusBean(
    val enabled: Boolean = false,
    @SerializedName(value = "remainingTimes", alternate = ["remainingChats"])
    val remainingTimes: Int = 0,
    @SerializedName(value = "text", alternate = ["content", "title", "copywriting"])
    val text: String? = null,
    // Trial countdown milliseconds.
    @SerializedName(value = "time", alternate = ["remaining", "remainingMs", "countdownMillis", "countdownMs"])
    val time: Long = 0L,
    val expireAt: Long? = null,
    val purchaseEntrance: String? = null
)
