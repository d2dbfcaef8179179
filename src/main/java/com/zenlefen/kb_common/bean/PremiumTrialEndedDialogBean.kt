/*
 * Carries Gson-read JSON texts, two button labels, a free model id and a purchase entrance, all
 * nullable.
 */
package com.zenlefen.kb_common.bean

import com.google.gson.annotations.SerializedName

/**
 * description also reads a content key.
 */
data class PremiumTrialEndedDialogBean(
    val title: String?,
    @SerializedName(value = "description", alternate = ["content"])
    val description: String?,
    val subscribeButtonText: String?,
    val freeModelButtonText: String?,
    val freeModelId: Int?,
    val purchaseEntrance: String?
)
