/*
 * Loads the avatar bitmap and derives dark and context colours from it. It applies them only if
 * the dialog's avatar still matches once loading finishes.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.util.ColorUtils
import com.zenlefen.kb_common.util.GlideUtil

private suspend fun ChatActivity.updateAvatarColor(avatar: String) {
    val colors = GlideUtil.withBitmap(avatar) { bitmap ->
        ColorUtils.getAvatarColors(bitmap)
    } ?: return
    if ((mDialogUeBean.avatar ?: "") != avatar) return
    avatarColor = colors.dark
    chatSettingsContextColor = colors.context
    chatSettingsSheet?.refreshHostState()
}
