package com.zenlefen.kb_common.bean

import com.google.gson.annotations.SerializedName

/**
 * One age option of the landing pages; select is the row's picked state.
 */
data class AgeBean(
    @SerializedName(value = "age", alternate = ["name"])
    val age: String = "",
    var select: Boolean = false,
    val code: Int = 0
)
