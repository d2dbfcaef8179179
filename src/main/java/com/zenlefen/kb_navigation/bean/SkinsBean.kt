/*
 * One scene entry from getSkinsList, with its id, name, tag and gallery list.
 */
package com.zenlefen.kb_navigation.bean

import java.io.Serializable

data class SkinsBean(
    val galleries: List<Gallery>,
    val id: Int,
    val name: String,
    val tag: String
) : Serializable
