/*
 * Three mutable integer levels, each defaulting to 0, kept Serializable for Java serialization.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class ModeConfiguration(
    var creativityLevel: Int = 0,
    var hotLevel: Int = 0,
    var roleplayLevel: Int = 0
) : Serializable
