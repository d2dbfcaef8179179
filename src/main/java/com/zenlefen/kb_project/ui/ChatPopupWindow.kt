/*
 * Builds the long-press menu from the popwindow_chat_item layout, shows or hides each item from
 * the message's fields and the chat type, and sends a tap on any visible item to one listener
 * along with that item's code and the message.
 */
package com.zenlefen.kb_project.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_project.R

/**
 * The menu shown on a long press on a message. type is 0 in a private chat and 1 in a group chat.
 * Each item hands the listener its code: 1 like, 2 edit, 3 copy, 4 delete, 5 report, 6 rewind
 * (private chats only: the messages after this one are dropped).
 */
class ChatPopupWindow(
    context: Context,
    private val type: Int,
    private val data: MessageBean,
    private val enableConsistencyGen: Boolean,
) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.popwindow_chat_item, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true,
) {
    interface OnPopupItemClickListener {
        fun onPopupItemClick(type: Int, msg: MessageBean)
    }

    private var listener: OnPopupItemClickListener? = null

    init {
        // Whether the like item shows is decided by shouldShowChatPopupLike. It is passed whether
        // the message has a non-empty scenario rather than the scenario itself.
        val like = shouldShowChatPopupLike(type, data.speakerType, data.isGreeting, data.scenario.isNotEmpty(), data.msgType)
        item(R.id.ll_like, 1, like)
        item(R.id.ll_edit, 2, data.speakerType == 1)
        item(R.id.ll_copy, 3, true)
        // A greeting message offers neither delete nor rewind.
        item(R.id.ll_delete, 4, !data.isGreeting)
        item(R.id.ll_report, 5, data.speakerType == 1)
        item(R.id.ll_rewind, 6, type == 0 && !data.isGreeting)
    }

    /**
     * The view is looked up in the inflated layout, so every id passed here must exist there, even
     * for an item that is hidden.
     */
    private fun item(id: Int, code: Int, shown: Boolean) {
        val view = contentView.findViewById<View>(id)
        view.visibility = if (shown) View.VISIBLE else View.GONE
        view.setOnClickListener {
            // The menu closes before the listener runs. The listener is read at tap time, so it
            // can be set any time before the tap; with none set, a tap only closes the menu.
            dismiss()
            listener?.onPopupItemClick(code, data)
        }
    }

    fun setOnPopupItemClickListener(listener: OnPopupItemClickListener) {
        this.listener = listener
    }

    fun showPopup(anchor: View) {
        showAsDropDown(anchor, 0, 0)
    }
}
