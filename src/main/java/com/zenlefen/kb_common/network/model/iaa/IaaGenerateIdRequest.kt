/*
 * Holds the one required scene string for an IAA ID generation request.
 */
package com.zenlefen.kb_common.network.model.iaa

data class IaaGenerateIdRequest(
    val scene: String
)
