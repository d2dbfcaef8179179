/*
 * Backs a group-chat message list: each MessageBean is routed to a view provider by its msgType,
 * and the public helpers change display flags on the shared beans (pinned, greeting, last,
 * streaming, edit, unlocked) or remove items, then notify the RecyclerView so only the affected
 * rows rebind. The three listener interfaces are handed to the providers, so row views report
 * clicks and typewriter events back to the host. Several helpers first drop a trailing system or
 * auto-photo message before deciding which item counts as last. Position lookups return -1 when
 * nothing matches.
 */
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
    bots: List<GroupBotBean>,
    data: MutableList<MessageBean>?,
    longClickListener: OnLongClickListener,
    childViewClick: OnChildViewClick,
    systemClick: OnSystemClickListener
) : BaseProviderMultiAdapter<MessageBean>(data) {
    private var longClickListener: OnLongClickListener
    private var childViewClick: OnChildViewClick
    private var systemClick: OnSystemClickListener
    /**
     * The view type is the bean's raw msgType, so it must equal the item type of one registered
     * provider; a position outside the list falls back to MessageType.UNKNOWN's value instead of
     * throwing.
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
        // The bots list reaches only the text and PLO providers; the system provider gets only
        // systemClick, and the last three providers get no listener at all.
        addItemProvider(GroupTextMessageProvider(bots, longClickListener, childViewClick))
        addItemProvider(GroupPloMessageProvider(bots, longClickListener, childViewClick))
        addItemProvider(GroupTextScenarioMessageProvider(longClickListener, childViewClick))
        addItemProvider(GroupImageMessageProvider(longClickListener, childViewClick))
        addItemProvider(GroupSystemMessageProvider(systemClick))
        addItemProvider(UnKnowProvider())
        addItemProvider(UnKnow3Provider())
        addItemProvider(GroupWelcomeProvider())
    }

    /**
     * Flags only the first bean with this id and rebinds just that row; an unknown id changes
     * nothing.
     */
    fun pinId(id: String) {
        val index: Int =
            data.indexOfFirst { it.id == id }
        if (index != -1) {
            data.get(index).hasPined = true
            notifyItemChanged(index)
        }
    }

    /**
     * Unlike pinId, this refreshes the whole list, even when no bean has the id.
     */
    fun cancelPin(messageId: String) {
        val messageItem: MessageBean? =
            data.firstOrNull { it.id == messageId }
        if (messageItem != null) {
            messageItem.hasPined = false
        }
        notifyDataSetChanged()
    }

    /**
     * Marks the first speaker-1 text message whose id is not "000" as the greeting. The subList is
     * a view starting at 0, so flags written through validData land on the same beans and its
     * indexes equal adapter positions. isRealLast is also set when that message is the last valid
     * item, or second to last with a non-text item after it that has the same createdAt. Example:
     * validData of size 3, greeting at 1, an image at 2 with equal createdAt, so the greeting gets
     * isRealLast.
     */
    fun setGreetingForFirstValidMessage() {
        if (data.isNullOrEmpty()) return
        val validData =
            if (!data.isNullOrEmpty() && (data.last().msgType == MessageType.AUTO_PHOTO_MESSAGE.value
                        || data.last().msgType == MessageType.SYSTEM_MESSAGE.value)
            ) {
                data.subList(0, data.size - 1)
            } else {
                data
            }
        val firstIndex =
            validData.indexOfFirst { message -> message.id != "000" && message.speakerType == 1 && message.msgType == MessageType.TEXT_MESSAGE.value }
        if (firstIndex != -1) {
            validData[firstIndex].isGreeting = true
            if (firstIndex == validData.lastIndex ||
                ((firstIndex == validData.lastIndex - 1) && !validData.subList(
                    firstIndex + 1,
                    validData.size
                )
                    .any { message -> message.msgType == MessageType.TEXT_MESSAGE.value } && validData[firstIndex].createdAt == validData.last().createdAt
                    )
            ) {
                validData[firstIndex].isRealLast = true
            }
            notifyItemChanged(firstIndex)
        }
    }

    /**
     * Returns true for an empty list. Otherwise it returns false as soon as any speaker-0 text,
     * gift or PLO message exists, or any speaker-1 message has a questionId that StringUtil
     * accepts.
     */
    fun canResetMessages(): Boolean {
        for (message in data) {
            if (message.speakerType == 0 && (
                        message.msgType == MessageType.TEXT_MESSAGE.value
                                || message.msgType == MessageType.GIFT_MESSAGE.value
                                || message.msgType == MessageType.PLO_MESSAGE.value)
            ) {
                return false
            }
        }
        for (message in data) {
            if (message.speakerType == 1 && StringUtil.isValidString(message.questionId)) {
                return false
            }
        }
        return true
    }

    /**
     * Scans from the front, so with duplicate ids the oldest position wins.
     */
    fun getPositionById(id: String): Int {
        for (i in this.data.indices) {
            val item: MessageBean = this.data.get(i)
            if ((item.id == id)) {
                return i
            }
        }
        return -1
    }

    /**
     * Same as getPositionById but only matches text or PLO messages.
     */
    fun getPositionByEditId(id: String): Int {
        for (i in this.data.indices) {
            val item: MessageBean = this.data.get(i)
            if ((item.id == id) && (item.msgType == MessageType.TEXT_MESSAGE.value
                        || item.msgType == MessageType.PLO_MESSAGE.value)
            ) {
                return i
            }
        }
        return -1
    }

    fun getPositionByImageId(id: Int): Int {
        for (i in this.data.indices) {
            val item: MessageBean = this.data.get(i)
            if ((item.imageId == id)) {
                return i
            }
        }
        return -1
    }

    /**
     * Removes every bean with the id, not just one, and refreshes only if something was removed.
     */
    fun removeItemById(id: String) {
        if (data.removeAll { it.id == id }) {
            notifyDataSetChanged()
        }
    }

    /**
     * Walks from the newest item and stops at the first text or PLO bean still marked isFirst or
     * isStreaming. Every item visited before that stop has findIndexId 1 reset to 0, but only the
     * stopped row is notified.
     */
    fun stopStream() {
        for (i in data.indices.reversed()) {
            if (data.get(i).findIndexId == 1) {
                data.get(i).findIndexId = 0
            }
            if ((data.get(i).isFirst || data.get(i).isStreaming) && (data.get(i).msgType == MessageType.TEXT_MESSAGE.value
                        || data.get(i).msgType == MessageType.PLO_MESSAGE.value)
            ) {
                data.get(i).isFirst = false
                data.get(i).isStreaming = false
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * The old isLast flags are cleared across validData, each with its own notify. A new
     * isLast/isRealLast is set only when the newest speaker-1 text or PLO message is the final
     * valid item. Example: [user text, bot text, system] gives validData of size 2 and
     * lastValidIndex 1, so it is flagged. With an image after the bot text, nothing is flagged.
     * isRealLast is not cleared here.
     */
    fun setLastSpeakerTypeOneIsLast() {
        if (data.isNullOrEmpty()) return
        val validData =
            if (!data.isNullOrEmpty() && (data.last().msgType == MessageType.AUTO_PHOTO_MESSAGE.value
                        || data.last().msgType == MessageType.SYSTEM_MESSAGE.value)
            ) {
                data.subList(0, data.size - 1)
            } else {
                data
            }
        if (validData.isEmpty()) return
        // 清除所有旧的 isLast 标记
        validData.forEachIndexed { index, item ->
            if (item.isLast) {
                item.isLast = false
                notifyItemChanged(index)
            }
        }
        // 直接找到最后一条符合条件的消息， 若最后一条是人机消息设置 isLast = true
        val lastValidIndex =
            validData.indexOfLast { it.speakerType == 1 && (it.msgType == MessageType.TEXT_MESSAGE.value
                    || it.msgType == MessageType.PLO_MESSAGE.value) }
        if (lastValidIndex != -1 && lastValidIndex == validData.size - 1) {
            validData[lastValidIndex].let {
                it.isRealLast = true
                it.isLast = true
                notifyItemChanged(lastValidIndex)
            }
        }
    }

    /**
     * Greet messages store the unlock state on mediaContent, which must be non-null because of the
     * !!; image messages use imageUnlock.
     */
    fun unlockImage(id: String) {
        val img: Int = this.data.indexOfFirst { bean ->
            (bean.id == id && (bean.msgType == MessageType.IMAGE_MESSAGE.value
                    || bean.msgType == MessageType.GREET_MESSAGE.value))
        }
        if (img != -1) {
            if (data.get(img).msgType == MessageType.GREET_MESSAGE.value) {
                data.get(img).mediaContent!!.unlocked = true
            } else {
                data.get(img).imageUnlock = true
            }
            notifyItemChanged(img)
        }
    }

    /**
     * Removes the newest bean with the id and shows the startup-success toast only when a bean was
     * actually removed.
     */
    fun removeMemoryMsg(id: String) {
        if (!data.isNullOrEmpty()) {
            val index: Int = data.indexOfLast { it.id == id }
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
            val index: Int = data.indexOfLast { it.id == id }
            if (index != -1) {
                data.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * The returned flag lets the caller tell whether an edit was in progress; only the first
     * edited bean is cleared.
     */
    fun findEditSetCancel(): Boolean {
        val index = data.indexOfFirst { it.isEdit }
        if (index != -1) {
            data[index].isEdit = false
            notifyItemChanged(index)
            return true
        }
        return false
    }

    /**
     * Clears both last flags on the newest text or PLO bean that has either flag, and touches no
     * other item.
     */
    fun resetLastItem() {
        for (i in data.indices.reversed()) {
            if ((data.get(i).isLast || data.get(i).isRealLast) && (data.get(i).msgType == MessageType.TEXT_MESSAGE.value
                        || data.get(i).msgType == MessageType.PLO_MESSAGE.value)
            ) {
                data.get(i).isLast = false
                data.get(i).isRealLast = false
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
            if ((data.get(i).speakerType == 1) && data.get(i).msgType != MessageType.SYSTEM_MESSAGE.value) {
                // A speaker-1 message without the mark does not stop the scan, so an older marked
                // message can still be returned.
                if (data.get(i).findIndexId == 1) return i
            }
        }
        return -1
    }

    fun findLastNonSystemMessageSpeakerOnePosition(): Int {
        if (data.isNullOrEmpty()) return -1
        for (i in data.indices.reversed()) {
            if ((data.get(i).speakerType == 1) && data.get(i).msgType != MessageType.SYSTEM_MESSAGE.value) {
                return i
            }
        }
        return -1
    }

    /**
     * Here auto-photo messages are skipped rather than system messages, and the result is "" when
     * none match.
     */
    fun findLastSpeakerMessageId(): String {
        for (i in data.indices.reversed()) {
            if ((data.get(i).speakerType == 1) && data.get(i).msgType != MessageType.AUTO_PHOTO_MESSAGE.value) {
                return data.get(i).id
            }
        }
        return ""
    }

    /**
     * Returns the position of the newest speaker-1 bean with an empty id, or -1.
     */
    fun findFirstEmptyIdSpeakerTypeOneMessage(): Int {
        if (data.isEmpty()) return -1
        // 从后往前查找最后一个满足条件的
        return data.indexOfLast { it.speakerType == 1 && it.id.isEmpty() }
    }

    fun removeFirstEmptyIdSpeakerTypeOneMessage() {
        if (data.isEmpty()) return // 从后往前查找最后一个满足条件的
        val index = data.indexOfLast { it.speakerType == 1 && it.id.isEmpty() }
        if (index == -1) return
        // If the bean just before the target is a speaker-0 text question, both are removed by
        // deleting at prev twice. After the first removal the target shifts down into prev.
        // Example: target 5, prev 4: removeAt(4) drops the question, the target moves to 4,
        // removeAt(4) drops it.
        val prev = index - 1
        if (prev >= 0 && data.get(prev).speakerType == 0 && data.get(prev).msgType == MessageType.TEXT_MESSAGE.value) {
            // 前一条文本提问与目标项一起删除
            data.removeAt(prev)
            notifyItemRemoved(prev)
            data.removeAt(prev)
            notifyItemRemoved(prev)
            return
        }
        // 只删除目标项
        data.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Only a trailing system message is skipped here, not an auto-photo one. If the last remaining
     * item is an image, the newest speaker-0 text before it takes the image's questionId as its
     * id. validData starts at 0, so `first` is also the adapter position. Example: text at 3,
     * image at 4, system at 5 gives first = 3 and data[3].id = questionId.
     */
    fun setQuestionIdForLastImageMessage() {
        if (data.isNullOrEmpty()) return
        val validData =
            if (!data.isNullOrEmpty() && data.last().msgType == MessageType.SYSTEM_MESSAGE.value) {
                data.subList(0, data.size - 1)
            } else {
                data
            }

        if (validData.isEmpty()) return
        val lastItem = validData.last()
        if (lastItem.msgType == MessageType.IMAGE_MESSAGE.value) {
            val imageQuestionId = lastItem.questionId
            val content: MutableList<MessageBean> = validData.subList(0, validData.size - 1)
            val first =
                content.indexOfLast { it.speakerType == 0 && it.msgType == MessageType.TEXT_MESSAGE.value }
            if (first != -1) {
                validData.get(first).id = imageQuestionId
                notifyItemChanged(first)
            }
        }
    }

    /**
     * Returning true from onLongClick reports the long press as consumed.
     */
    interface OnLongClickListener {
        fun onLongClick(view: View?, messageBean: MessageBean, position: Int): Boolean
    }

    interface OnSystemClickListener {
        fun onSystemClick(messageBean: MessageBean?)
    }

    /**
     * The host implements these callbacks, and the message providers call them for edit, continue,
     * refresh, unlock, PLO, scenario and typewriter line-height events.
     */
    interface OnChildViewClick {
        fun onEditClick(content: String?, messageBean: MessageBean, position: Int): Boolean
        fun onTypeWriterChaneLines(count: Int)
        fun onTypeWriterLineRevealHeightChanged()
        fun onTypeWriterChaneLinesEnd()
        fun onContinueClick(messageBean: MessageBean?, position: Int)
        fun onRefreshClick(type: Int, messageBean: MessageBean?, position: Int): Boolean
        /**
         * imageId defaults to 0 for callers that have no image id.
         */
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
