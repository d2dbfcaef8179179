/*
 * Screen text plus a LandingGender list, with every property defaulting to empty.
 */
package com.zenlefen.kb_common.bean

data class GenderSelectionScreenVO(
    val button: String = "",
    val genders: List<LandingGender> = emptyList(),
    val subtitle: String = "",
    val title: String = ""
)
