/*
 * Device and install facts that feed the profile property builder.
 */
package com.zenlefen.kb_common.util

data class VolcUserProfileEnvironment(
    val country: String,
    val installChannel: String,
    val installTime: Long?,
    val registerVersion: String?
)
