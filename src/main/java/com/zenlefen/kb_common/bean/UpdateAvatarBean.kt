/*
 * Serializable avatar data in which only avatar is non-nullable; the other three fields may be
 * null.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class UpdateAvatarBean(
    val avatarId: Int?,
    val avatar: String,
    val avatarIndex: Int?,
    val avatarStyle: String?
):Serializable
