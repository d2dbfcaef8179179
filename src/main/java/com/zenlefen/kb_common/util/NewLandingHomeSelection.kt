/*
 * Immutable pair of selected gender type values and a refresh flag.
 */
package com.zenlefen.kb_common.util

data class NewLandingHomeSelection(
    val selectedGenderTypes: List<Int>,
    val shouldRefresh: Boolean,
)
