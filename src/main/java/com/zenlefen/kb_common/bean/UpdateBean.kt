/*
 * Immutable record of nine non-nullable fields: three Boolean flags, two Ints and four Strings,
 * compared field by field by data-class equality.
 */
package com.zenlefen.kb_common.bean

data class UpdateBean(
    val canUpdate : Boolean,
    val description : String,
    val forceUpdate : Boolean,
    val googlePlayUrl : String,
    val hideCanUpdate : Boolean,
    val id : Int,
    val popupContent : String,
    val url : String,
    val version : Int
)
