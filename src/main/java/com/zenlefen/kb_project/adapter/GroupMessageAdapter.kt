package com.zenlefen.kb_project.adapter

import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_project.R

/**
 * 群聊消息列表适配器，按消息类型分发给对应的 ItemProvider
 */
class GroupMessageAdapter(
    bots: MutableList<GroupBotBean?>,
    data: MutableList<MessageBean>?,
    longClickListener: OnLongClickListener,
    childViewClick: OnChildViewClick,
    systemClick: OnSystemClickListener
) : BaseProviderMultiAdapter<MessageBean>(data) {
    private var longClickListener: OnLongClickListener
    private var childViewClick: OnChildViewClick
    private var systemClick: OnSystemClickListener
    /**
     * Returns the item's msgType as the view type. An out-of-range position falls back to UNKNOWN,
     * which UnKnowProvider is meant to render.
     */
    override fun getItemType(data: List<MessageBean>, position: Int): Int {
        //多type类型需要实现
        val messageBean: MessageBean? = data.getOrNull(position)
        if (messageBean != null) {
            return messageBean.msgType
        }
        return MessageType.UNKNOWN.value
    }

    init {
        this.longClickListener = longClickListener
        this.childViewClick = childViewClick
        this.systemClick = systemClick
        // Each provider claims its own view type. Every msgType that getItemType can return needs
        // a registered provider here.
        addItemProvider(GroupTextMessageProvider(bots, longClickListener, childViewClick))
        addItemProvider(GroupPloMessageProvider(bots, longClickListener, childViewClick))
        addItemProvider(GroupTextScenarioMessageProvider(longClickListener, childViewClick))
        addItemProvider(GroupImageMessageProvider(longClickListener, childViewClick))
        addItemProvider(GroupSystemMessageProvider(systemClick))
        addItemProvider(UnKnowProvider())
        addItemProvider(UnKnow3Provider())
        addItemProvider(GroupWelcomeProvider())
    }

    fun pinId(id: String) {
        val index: Int =
            data.indexOfFirst { it.getId() == id }
        if (index != -1) {
            // Only the first message with this id is pinned.
            data.get(index).setHasPined(true)
            notifyItemChanged(index)
        }
    }

    fun cancelPin(messageId: String) {
        val messageItem: MessageBean? =
            data.firstOrNull { it.getId() == messageId }
        if (messageItem != null) {
            messageItem.setHasPined(false)
        }
        // Refreshes the whole list even when no message matched the id.
        notifyDataSetChanged()
    }

    fun setGreetingForFirstValidMessage() {
        if (data.isNullOrEmpty()) return
        // A trailing AUTO_PHOTO or SYSTEM message is excluded by taking a subList view. The view
        // writes through to data, so its indices match the adapter positions used in
        // notifyItemChanged.
        val validData =
            if (!data.isNullOrEmpty() && (data.last().getMsgType() == MessageType.AUTO_PHOTO_MESSAGE.getValue()
                        || data.last().getMsgType() == MessageType.SYSTEM_MESSAGE.getValue())
            ) {
                data.subList(0, data.size - 1)
            } else {
                data
            }
        val firstIndex =
            validData.indexOfFirst { message -> message.getId() != "000" && message.getSpeakerType() == 1 && message.getMsgType() == MessageType.TEXT_MESSAGE.getValue() }
        if (firstIndex != -1) {
            validData[firstIndex].setGreeting(true)
            // realLast is set when the greeting message is the last valid item. It is also set
            // when it is second to last, the item after it is not text, and both share createdAt.
            if (firstIndex == validData.lastIndex ||
                ((firstIndex == validData.lastIndex - 1) && !validData.subList(
                    firstIndex + 1,
                    validData.size
                )
                    .any { message -> message.getMsgType() == MessageType.TEXT_MESSAGE.getValue() } && validData[firstIndex].createdAt == validData.last().createdAt
                    )
            ) {
                validData[firstIndex].setRealLast(true)
            }
            notifyItemChanged(firstIndex)
        }
    }

    fun canResetMessages(): Boolean {
        // Returns false if speaker type 0 has sent any text, gift or PLO message. It also returns
        // false if any speaker-type-1 message carries a valid questionId. An empty list returns
        // true.
        for (message in data) {
            if (message.getSpeakerType() == 0 && (
                        message.getMsgType() == MessageType.TEXT_MESSAGE.value
                                || message.getMsgType() == MessageType.GIFT_MESSAGE.value
                                || message.getMsgType() == MessageType.PLO_MESSAGE.value)
            ) {
                return false
            }
        }
        for (message in data) {
            if (message.getSpeakerType() == 1 && StringUtil.isValidString(message.getQuestionId())) {
                return false
            }
        }
        return true
    }

    fun getPositionById(id: String): Int {
        for (i in this.data.indices) {
            val item: MessageBean = this.data.get(i)
            if ((item.getId() == id)) {
                return i
            }
        }
        return -1
    }

    fun getPositionByEditId(id: String): Int {
        for (i in this.data.indices) {
            val item: MessageBean = this.data.get(i)
            // Only text or PLO messages can be edited, so other types with the same id are
            // ignored.
            if ((item.getId() == id) && (item.getMsgType() == MessageType.TEXT_MESSAGE.getValue()
                        || item.getMsgType() == MessageType.PLO_MESSAGE.getValue())
            ) {
                return i
            }
        }
        return -1
    }

    fun getPositionByImageId(id: Int): Int {
        for (i in this.data.indices) {
            val item: MessageBean = this.data.get(i)
            // Matches on imageId, not the message id, and returns the first hit.
            if ((item.getImageId() == id)) {
                return i
            }
        }
        return -1
    }

    fun removeItemById(id: String) {
        // Removes every item with this id. The whole list is refreshed because several positions
        // may have shifted.
        if (data.removeAll { it.getId() == id }) {
            notifyDataSetChanged()
        }
    }

    fun stopStream() {
        // Walks from newest to oldest and stops at the first text or PLO message that is first or
        // streaming. Only that one bubble is ended. A findIndexId of 1 is reset to 0 on every item
        // visited up to that point.
        for (i in data.indices.reversed()) {
            if (data.get(i).getFindIndexId() == 1) {
                data.get(i).setFindIndexId(0)
            }
            if ((data.get(i).isFirst() || data.get(i).isStreaming()) && (data.get(i).getMsgType() == MessageType.TEXT_MESSAGE.getValue()
                        || data.get(i).getMsgType() == MessageType.PLO_MESSAGE.getValue())
            ) {
                data.get(i).setFirst(false)
                data.get(i).setStreaming(false)
                notifyItemChanged(i)
                break
            }
        }
    }

    fun setLastSpeakerTypeOneIsLast() {
        if (data.isNullOrEmpty()) return
        val validData =
            if (!data.isNullOrEmpty() && (data.last().getMsgType() == MessageType.AUTO_PHOTO_MESSAGE.getValue()
                        || data.last().getMsgType() == MessageType.SYSTEM_MESSAGE.getValue())
            ) {
                data.subList(0, data.size - 1)
            } else {
                data
            }
        if (validData.isEmpty()) return
        // 清除所有旧的 isLast 标记
        validData.forEachIndexed { index, item ->
            if (item.isLast) {
                item.setLast(false)
                notifyItemChanged(index)
            }
        }
        // 直接找到最后一条符合条件的消息， 若最后一条是人机消息设置 isLast = true
        val lastValidIndex =
            validData.indexOfLast { it.speakerType == 1 && (it.getMsgType() == MessageType.TEXT_MESSAGE.getValue()
                    || it.getMsgType() == MessageType.PLO_MESSAGE.getValue()) }
        // isLast is set only when the last valid item is itself a speaker-type-1 text or PLO
        // message. An earlier match leaves every item cleared.
        if (lastValidIndex != -1 && lastValidIndex == validData.size - 1) {
            validData[lastValidIndex].let {
                it.setRealLast(true)
                it.setLast(true)
                notifyItemChanged(lastValidIndex)
            }
        }
    }

    fun unlockImage(id: String) {
        val img: Int = this.data.indexOfFirst { bean ->
            (bean.getId() == id && (bean.getMsgType() == MessageType.IMAGE_MESSAGE.getValue()
                    || bean.getMsgType() == MessageType.GREET_MESSAGE.getValue()))
        }
        if (img != -1) {
            if (data.get(img).getMsgType() == MessageType.GREET_MESSAGE.getValue()) {
                // A GREET message keeps its lock state inside mediaContent, which is asserted
                // non-null here. Any other matching type is unlocked on the message itself.
                data.get(img).getMediaContent()!!.setUnlocked(true)
            } else {
                data.get(img).setImageUnlock(true)
            }
            notifyItemChanged(img)
        }
    }

    fun removeMemoryMsg(id: String) {
        if (!data.isNullOrEmpty()) {
            // The last match is removed, so with duplicate ids the newest one goes. The success
            // toast appears only when something was removed.
            val index: Int = data.indexOfLast { it.getId() == id }
            if (index != -1) {
                data.removeAt(index)
                notifyItemRemoved(index)
                val startup = context.getString(R.string.txt_startup_success)
                ToastUtil.showMsg(startup)
            }
        }
    }

    fun removeMsg(id: String) {
        if (!data.isNullOrEmpty()) {
            val index: Int = data.indexOfLast { it.getId() == id }
            if (index != -1) {
                data.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    fun findEditSetCancel(): Boolean {
        // Only the first message in edit mode is cancelled. The return value tells the caller
        // whether any edit was active.
        val index = data.indexOfFirst { it.isEdit() }
        if (index != -1) {
            data[index].setEdit(false)
            notifyItemChanged(index)
            return true
        }
        return false
    }

    fun resetLastItem() {
        // Clears isLast and realLast on the newest text or PLO message that has either flag, then
        // stops. Older flagged items keep their flags.
        for (i in data.indices.reversed()) {
            if ((data.get(i).isLast || data.get(i).isRealLast()) && (data.get(i).getMsgType() == MessageType.TEXT_MESSAGE.getValue()
                        || data.get(i).getMsgType() == MessageType.PLO_MESSAGE.getValue())
            ) {
                data.get(i).setLast(false)
                data.get(i).setRealLast(false)
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * 从后往前找到说话者为1、非系统消息且findIndexId为1的position
     */
    fun findIndexId(): Int {
        if (data.isNullOrEmpty()) return -1
        for (i in data.indices.reversed()) {
            // Speaker-type-1 non-system messages are checked from newest to oldest, and the first
            // one whose findIndexId is 1 is returned.
            if ((data.get(i).getSpeakerType() == 1) && data.get(i).getMsgType() != MessageType.SYSTEM_MESSAGE.getValue()) {
                if (data.get(i).getFindIndexId() == 1) return i
            }
        }
        return -1
    }

    fun findLastNonSystemMessageSpeakerOnePosition(): Int {
        if (data.isNullOrEmpty()) return -1
        for (i in data.indices.reversed()) {
            if ((data.get(i).getSpeakerType() == 1) && data.get(i).getMsgType() != MessageType.SYSTEM_MESSAGE.getValue()) {
                return i
            }
        }
        return -1
    }

    fun findLastSpeakerMessageId(): String {
        for (i in data.indices.reversed()) {
            // AUTO_PHOTO messages are skipped. An empty string is returned when no speaker-type-1
            // message remains.
            if ((data.get(i).getSpeakerType() == 1) && data.get(i).getMsgType() != MessageType.AUTO_PHOTO_MESSAGE.getValue()) {
                return data.get(i).getId()
            }
        }
        return ""
    }

    fun findFirstEmptyIdSpeakerTypeOneMessage(): Int {
        if (data.isEmpty()) return -1
        // 从后往前查找最后一个满足条件的
        return data.indexOfLast { it.getSpeakerType() == 1 && it.getId().isEmpty() }
    }

    fun removeFirstEmptyIdSpeakerTypeOneMessage() {
        if (data.isEmpty()) return // 从后往前查找最后一个满足条件的
        val index = data.indexOfLast { it.getSpeakerType() == 1 && it.getId().isEmpty() }
        if (index == -1) return
        val prev = index - 1
        // When the target sits right after a text message from speaker type 0, both are removed as
        // a pair. If the target is at index 0, prev is -1 and only the target is removed.
        if (prev >= 0 && data.get(prev).getSpeakerType() == 0 && data.get(prev).getMsgType() == MessageType.TEXT_MESSAGE.getValue()) {
            // 前一条文本提问与目标项一起删除
            data.removeAt(prev)
            notifyItemRemoved(prev)
            // After the first removeAt(prev), the target item has shifted down into index prev, so
            // the same index is removed twice. Removing index then prev would also work, but prev
            // then index would skip the target.
            data.removeAt(prev)
            notifyItemRemoved(prev)
            return
        }
        // 只删除目标项
        data.removeAt(index)
        notifyItemRemoved(index)
    }

    fun setQuestionIdForLastImageMessage() {
        if (data.isNullOrEmpty()) return
        // Only a trailing SYSTEM message is skipped here. The subList view shares indices with
        // data, so first is also a valid adapter position.
        val validData =
            if (!data.isNullOrEmpty() && data.last().msgType == MessageType.SYSTEM_MESSAGE.getValue()) {
                data.subList(0, data.size - 1)
            } else {
                data
            }

        if (validData.isEmpty()) return
        val lastItem = validData.last()
        if (lastItem.getMsgType() == MessageType.IMAGE_MESSAGE.getValue()) {
            val imageQuestionId = lastItem.getQuestionId()
            // Searches only the items before the last image. It renames the most recent
            // speaker-type-0 text message to the image's questionId. For example, with [text0,
            // bot, image], index 0 gets the id.
            val content: MutableList<MessageBean> = validData.subList(0, validData.size - 1)
            val first =
                content.indexOfLast { it.getSpeakerType() == 0 && it.getMsgType() == MessageType.TEXT_MESSAGE.getValue() }
            if (first != -1) {
                validData.get(first).setId(imageQuestionId)
                notifyItemChanged(first)
            }
        }
    }

    interface OnLongClickListener {
        fun onLongClick(view: View?, messageBean: MessageBean, position: Int): Boolean
    }

    interface OnSystemClickListener {
        fun onSystemClick(messageBean: MessageBean?)
    }

    interface OnChildViewClick {
        fun onEditClick(content: String?, messageBean: MessageBean, position: Int): Boolean
        fun onTypeWriterChaneLines(count: Int)
        fun onTypeWriterLineRevealHeightChanged()
        fun onTypeWriterChaneLinesEnd()
        fun onContinueClick(messageBean: MessageBean?, position: Int)
        fun onRefreshClick(type: Int, messageBean: MessageBean?, position: Int): Boolean
        fun onUnlockImageClick(url: String, msgId: String, type: Int, imageId: Int = 0)
        fun onPloClick(
            messageBean: MessageBean,
            position: Int,
        )

        fun onScenarioClick(
            position: Int,
        )
    }
}
