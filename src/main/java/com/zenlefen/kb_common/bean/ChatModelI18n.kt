/*
 * Optional display strings for the model screens: section titles, apply labels and a
 * switch-success toast, each of which may be null.
 */
package com.zenlefen.kb_common.bean

data class ChatModelI18n(
    val retiringTitle: String?,
    val compareModels: String?,
    val apply: String?,
    val applyToAllBots: String?,
    val whatToExpectTitle: String?,
    val keyFeaturesTitle: String?,
    val bestForTitle: String?,
    val switchSuccessToast: String?
)
