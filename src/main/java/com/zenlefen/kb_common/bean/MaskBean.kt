/*
 * Holds one Java-serializable mask record with a mutable selection flag.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

/**
 * Only age and select have defaults.
 */
data class MaskBean(
    val age: Int = 0,
    val archived: Boolean,
    val description: String,
    val gender: Int,
    val id: String,
    val name: String,
    var select: Boolean = false,
    val otherInformation: String,
    val userId: Int
) : Serializable
