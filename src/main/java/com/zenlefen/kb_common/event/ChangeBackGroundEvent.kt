package com.zenlefen.kb_common.event

/**
 * Carries an image URL and an optional type that defaults to null.
 */
data class ChangeBackGroundEvent(val  imageUrl:String,val type: String? = null)
