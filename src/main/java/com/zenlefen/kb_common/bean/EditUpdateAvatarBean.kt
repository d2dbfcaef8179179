/*
 * Carries an avatar string plus optional ids, and can be Java-serialized.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class EditUpdateAvatarBean(
    val avatarId: Int?,
    val avatar: String,
    val editRecordId: String?,
):Serializable
