/*
 * Shows past dialog sessions, each row holding its time and a nested message list drawn by a
 * HistoryMessageAdapter. On each bind, convert normalises message types, drops messages that
 * should not appear, and expands some into extra image or greeting entries through MessageUtil. It
 * then puts an optional scenario entry first and hands the list to the nested adapter. This class
 * is that adapter's click and long-click listener, but every callback does nothing or returns
 * false, so only the delete and show-all child clicks act on these rows.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.DialogMsgBean
import com.zenlefen.kb_common.bean.MediaBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.bean.MessageUtil

class DialogHistoryAdapter(scenario: String, data: MutableList<DialogMsgBean>?) :
    BaseQuickAdapter<DialogMsgBean, BaseViewHolder>(R.layout.item_chat_history, data),
    HistoryMessageAdapter.OnChildViewClick, HistoryMessageAdapter.OnLongClickListener {
    /**
     * When this scenario text is non-empty, a scenario entry goes at the top of every row's
     * message list.
     */
    private var mScenario = ""

    init {
        mScenario = scenario
        // Clicks on these child views reach whatever OnItemChildClickListener the owner sets on
        // this adapter.
        addChildClickViewIds(R.id.iv_delete)
        addChildClickViewIds(R.id.tv_all)
    }

    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: DialogMsgBean) {
        holder.setText(R.id.tv_time, item.createdAt)
        val rv = holder.getView<RecyclerView>(R.id.rv_msg)
        // The inner RecyclerView is recycled along with its row, so its layout manager is created
        // only once, and nested scrolling is turned off for it.
        if (rv.layoutManager == null) {
            rv.layoutManager = LinearLayoutManager(holder.itemView.context)
            rv.isNestedScrollingEnabled = false
        }
        // A new nested adapter is made on every bind, with this class as both of its listeners.
        val adapter = HistoryMessageAdapter(null, this, this)
        rv.adapter = adapter
        val msgList = mutableListOf<MessageBean>()

        /* ====================== Data Adaptation ====================== */
        for (i in item.message) {
            // Every type other than 3 is rebuilt through MessageType.fromValue; type 3, also when
            // an earlier bind turned it into text (isFrom3), is kept as 3, because the second loop
            // checks it.
            if (i.msgType == 3 || i.isFrom3) {
                i.msgType = 3
                continue
            } else {
                // Any other value is passed through fromValue and written back, so the checks
                // below compare against MessageType values.
                val type = MessageType.fromValue(i.msgType)
                i.msgType = type.value
            }
        }

        // The first matching branch wins, and every branch marked Not add drops the message.
        // Example: a type 3 message from speakerType 1 with imageUnlock false is dropped even if
        // its content has text, and every auto-photo message is dropped.
        for (i in item.message) {
            if (i.msgType == MessageType.IMAGE_MESSAGE.value
                && !StringUtil.isValidString(i.imgContent)
                && i.speakerType == 1
            ) {
                // Not add.
            } else if (i.msgType == 3 && !i.imageUnlock && i.speakerType == 1) {
                // Not add.
            } else if (i.msgType == MessageType.IMAGE_MESSAGE.value
                && !i.imageUnlock
                && i.speakerType == 1
            ) {
                // Not add.
            } else if (i.requestId == "mask") {
                // Not add.
            } else if (i.msgType == MessageType.TEXT_MESSAGE.value
                && !StringUtil.isValidString(i.content)
                && i.speakerType == 0
            ) {
                // Not add.
            } else if (i.msgType == MessageType.GIFT_MESSAGE.value
                && !StringUtil.isValidString(i.imgContent)
                && i.speakerType == 1
            ) {
                // Not add.
            } else if (i.msgType == MessageType.CONTINUE_MESSAGE.value && i.speakerType == 0) {
                // Not add.
            } else if (i.msgType == MessageType.AUTO_PHOTO_MESSAGE.value) {
                // Not add.
            } else {
                // Image.
                if (i.msgType == 3) {
                    // AI文字消息
                    i.msgType = 1
                    i.isFrom3 = true
                    msgList.add(i)
                    // AI图片。
                    if (StringUtil.isValidString(i.imgContent)) {
                        // The image in imgContent becomes a separate entry placed right after the
                        // text entry, and missing reportItems fall back to an empty list.
                        val mi = MessageUtil.addImageEmptyMsg(
                            i.id,
                            i.imgContent,
                            i.imageUnlock,
                            i.reportItems ?: mutableListOf(),
                            i.createdAt,
                            i.isGenStatus
                        )
                        msgList.add(mi)
                    }
                } else if (i.msgType == MessageType.TEXT_MESSAGE.value && StringUtil.isValidString(i.imgContent) && i.imageUnlock) {
                    // AI图片。
                    i.isGreeting = true
                    // An unlocked image on a text message keeps the text first, followed by a
                    // greeting entry built from mediaContent, or from an empty MediaBean when that
                    // is null.
                    val mi = MessageUtil.addGreetMsg(
                        i.id,
                        i.mediaContent ?: MediaBean("", "", 0, false, ""),
                        i.reportItems ?: mutableListOf(),
                        i.createdAt
                    )
                    msgList.add(i)
                    msgList.add(mi)
                }
                // Text.
                else if (i.msgType == MessageType.TEXT_MESSAGE.value && !StringUtil.isValidString(i.content) && i.mutiContext.isNotEmpty()) {
                    // 只取 mutiContext 中的第一条消息，并判断它是否有效
                    val firstValidMutiContent = i.mutiContext.firstOrNull()?.takeIf { StringUtil.isValidString(it) }
                    // Only the first mutiContext entry is tried; if it is not valid, the message
                    // is dropped. Example: mutiContext ["", "hi"] adds nothing.
                    if (firstValidMutiContent != null) {
                        i.msgType = MessageType.SYSTEM_MESSAGE.value
                        i.content = firstValidMutiContent  // 将第一条有效的 mutiContent 设置到 content 中
                        msgList.add(i)  // 将转换后的消息添加到 msgList 中
                    }
                } else {
                    msgList.add(i)
                }
            }

            if (i.msgType == MessageType.TEXT_MESSAGE.value && i.content.isBlank() && !i.imgContent.isBlank()) {
                // 直接忽略。
                continue
            }

        }

        // 场景。
        if (mScenario.isNotEmpty()) {
            // The scenario entry is inserted at index 0 after filtering, so it sits above every
            // message.
            msgList.add(0, MessageUtil.addScenarioMsg(mScenario))
        }
        adapter.addData(0, msgList)
        // 触发所有有效消息中第一条消息的 greeting
        adapter.setGreetingForFirstValidMessage()
        adapter.setList(msgList)
    }

    /**
     * The listener methods below are no-ops or return false, so edit, refresh, unlock and
     * long-click actions inside the history list change nothing.
     */
    override fun onEditClick(
        content: String,
        messageBean: MessageBean,
        position: Int,
    ): Boolean {
        return false
    }

    override fun onContinueClick(messageBean: MessageBean, position: Int) {

    }

    override fun onRefreshClick(
        type: Int,
        messageBean: MessageBean,
        position: Int,
    ): Boolean {
        return false

    }

    override fun onScenarioClick(position: Int) {

    }

    override fun onTypeWriterChaneLines(count: Int) {

    }

    override fun onTypeWriterChaneLinesEnd() {
    }

    override fun onUnlockImageClick(
        url: String,
        msgId: String,
        type: Int,
        imageId: Int,
    ) {

    }

    override fun onLongClick(view: View, messageBean: MessageBean, position: Int): Boolean {
        return false
    }
}
