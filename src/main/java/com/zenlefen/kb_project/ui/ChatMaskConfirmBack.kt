/*
 * On confirm, sets the shared flag first, so whoever holds the reference can see that confirm was
 * chosen, and then opens the mask screen.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import kotlin.jvm.internal.Ref

internal class ChatMaskConfirmBack(
    private val continued: Ref.BooleanRef,
    private val activity: ChatActivity
) : DialogConfirmClickBack() {
    override fun onConfirmBack() {
        continued.element = true
        activity.toMask()
    }
}
