/*
 * Serializable Play product reference: a required platform product id plus optional base plan and
 * offer ids.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class GoogleProduct(
    var basePlanId: String?,
    var offerId: String?,
    var platformProductId: String,
) : Serializable
