/*
 * Holds one optional flag; opened stays null unless it is set.
 */
package com.zenlefen.kb_common.bean

data class SmartLook(
    val opened: Boolean? = null,
)
