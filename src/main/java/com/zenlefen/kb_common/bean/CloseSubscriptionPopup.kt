/*
 * Pairs an integer index with a title string for this popup.
 */
package com.zenlefen.kb_common.bean

data class CloseSubscriptionPopup(
    val index:Int,
    val title:String
)
