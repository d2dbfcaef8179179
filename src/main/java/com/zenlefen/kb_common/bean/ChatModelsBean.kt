/*
 * Gson model of the chat-model list: the current id, i18n strings, tier groups, retiring models
 * and trial status, all nullable.
 */
package com.zenlefen.kb_common.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills premiumModelTrialStatus from its own key or from any of its three alternate JSON
 * keys.
 */
data class ChatModelsBean(
    val currentModelId: Int?,
    val i18n: ChatModelI18n?,
    val tierGroups: List<TierGroupBean>?,
    val retiringModels: List<RetiringModelBean>?,
    @SerializedName(
        value = "premiumModelTrialStatus",
        alternate = ["countdown", "premiumTrialCountdown", "premiumModelTrialCountdown"]
    )
    val premiumModelTrialStatus: PremiumModelTrialStatusBean? = null
)
