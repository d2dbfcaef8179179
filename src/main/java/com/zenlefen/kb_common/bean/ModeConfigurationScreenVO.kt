/*
 * Immutable screen text plus one LandingModelValue per level; every field has a default, so a
 * no-argument instance works.
 */
package com.zenlefen.kb_common.bean

data class ModeConfigurationScreenVO(
    val button: String = "",
    val creativityLevel: LandingModelValue = LandingModelValue(),
    val hotLevel: LandingModelValue = LandingModelValue(),
    val roleplayLevel: LandingModelValue = LandingModelValue(),
    val subtitle: String = "",
    val title: String = ""
)
