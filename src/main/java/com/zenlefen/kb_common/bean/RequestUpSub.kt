/*
 * Immutable holder pairing an exposure type string with a goods id string.
 */
package com.zenlefen.kb_common.bean

data class RequestUpSub(
    val exposureType: String,
    val goodsId: String
)
