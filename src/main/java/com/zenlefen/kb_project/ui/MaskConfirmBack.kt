/*
 * Confirming this dialog hands control to the activity's toMask step.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.widget.DialogConfirmClickBack

/**
 * 首次蒙版提示框的确认回调
 */
private class MaskConfirmBack(private val act: GroupChatActivity) : DialogConfirmClickBack() {
    override fun onConfirmBack() {
        act.toMask()
    }
}
