/*
 * Carries a gender value, empty by default, as a Serializable object.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class PromptInfoVO(
    var gender: String = "",
) : Serializable
