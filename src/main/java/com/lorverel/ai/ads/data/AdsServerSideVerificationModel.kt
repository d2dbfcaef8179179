/*
 * Holds a required user id plus custom data, which is null unless supplied.
 */
package com.lorverel.ai.ads.data

data class AdsServerSideVerificationModel(
    val userId: String,
    val customData: String? = null,
)
