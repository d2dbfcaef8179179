/*
 * Multi-type RecyclerView adapter for the chat history: it registers one provider per message type
 * and routes each row by its msgType. The remaining methods search the backing data list by id,
 * speakerType and msgType. They change flags on the matching MessageBean, such as isLast,
 * isRealLast, isGreeting, imageUnlock, hasPined or isEdit, and then notify that position. Many
 * searches use indexOfLast, so the newest matching entry is the one changed or removed. The
 * removal helpers change data and send the matching notify call together, which keeps the list and
 * the RecyclerView positions in step.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_project.R

class HistoryMessageAdapter(
    data: MutableList<MessageBean>?,
    private var longClickListener: OnLongClickListener,
    private var childViewClick: OnChildViewClick
) : BaseProviderMultiAdapter<MessageBean>(data) {

    /**
     * Each provider declares an itemViewType; getItemType returns the row's msgType, so a row is
     * drawn by the provider whose type equals it.
     */
    init {
        addItemProvider(HistoryTextMessageProvider(longClickListener, childViewClick))
        addItemProvider(HistoryPloMessageProvider(longClickListener, childViewClick))
        addItemProvider(HistoryAutoPhotoProvider(childViewClick))
        addItemProvider(HistoryTextScenarioMessageProvider(longClickListener, childViewClick))
        addItemProvider(HistoryImageMessageProvider(longClickListener, childViewClick))
        addItemProvider(HistoryGreetMessageProvider(longClickListener, childViewClick))
        addItemProvider(HistoryGiftMessageProvider(longClickListener))
        addItemProvider(HistoryVideoProvider(longClickListener))
        addItemProvider(HistoryGeneratedVideoProvider())
        addItemProvider(HistorySystemMessageProvider())
        addItemProvider(UnKnowProvider())
        addItemProvider(UnKnow3Provider())
    }

    /**
     * Removes only the last match. For example, in [A(speakerType 1, id "x"), B(1, ""), C(1, "")]
     * it removes C at index 2 and notifies that index.
     */
    fun removeFirstEmptyIdSpeakerTypeOneMessage() {
        if (data.isNullOrEmpty()) return
        // 从后往前遍历，优先删除末尾符合条件的消息
        val index = data.indexOfLast {
            it.speakerType == 1 && it.id.isEmpty()
        }
        if (index != -1) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Same search without removing; returns -1 when data is null or nothing matches.
     */
    fun findFirstEmptyIdSpeakerTypeOneMessage(): Int = data?.let {
        it.indexOfLast { item -> item.speakerType == 1 && item.id.isEmpty() }
    } ?: -1

    /**
     * Returns the position of the last speakerType 1 message that is not a system message, or -1.
     */
    fun findLastNonSystemMessageSpeakerOnePosition(): Int = data?.let {
        it.indexOfLast { item -> item.speakerType == 1 && item.msgType!= MessageType.SYSTEM_MESSAGE.value }
    } ?: -1

    /**
     * Auto-photo messages are skipped; returns "" when no speakerType 1 message qualifies.
     */
    fun findLastSpeakerMessageId(): String {
        val lastSpeakerMsg =
            data?.findLast { it.speakerType == 1 && it.msgType!= MessageType.AUTO_PHOTO_MESSAGE.value }
        return lastSpeakerMsg?.id ?: ""
    }

    /**
     * The raw msgType becomes the view type that selects a provider.
     */
    override fun getItemType(data: List<MessageBean>, position: Int): Int {
        return data[position].msgType
    }

    /**
     * Marks the last speakerType 1 text message as isRealLast, ignoring a trailing auto-photo
     * message. Unless type is 1, it must be the final remaining message. isLast becomes true when
     * some message's id equals its questionId and isFrom3 is false; otherwise isLast is simply
     * type == 1. Example: with [Q(id "q"), A(1, text, questionId "q"), P(auto photo)], messages is
     * [Q, A] and A is at index 1, its last index. Q matches, so A gets isRealLast and isLast.
     */
    fun setLastSpeakerTypeOneIsLast(type: Int = 0) {
        // 处理空数据
        data.takeIf { it.isNotEmpty() } ?: return

        // 获取过滤后的消息列表

        val messages = data.takeUnless { it.last().msgType == MessageType.AUTO_PHOTO_MESSAGE.value }?.let {
            data
        }?:data.subList(0,data.size-1)

        if (messages.isEmpty()) return

        // 查找最后一条speakerType=1的消息
        val lastSpeakerIndex = messages.indexOfLast {
            // 必须满足：speakerType=1，而且是文字消息
                    it.speakerType == 1   && it.msgType == MessageType.TEXT_MESSAGE.value
        }

        // 没有找到对应消息直接返回
        if (lastSpeakerIndex == -1) return

        // 检查是否为列表最后一项
        if (lastSpeakerIndex != messages.size - 1&&type!=1) return

        // 获取目标消息对象
        val targetMessage = messages[lastSpeakerIndex]

        // 先更新当前消息为真的最后一条
        targetMessage.isRealLast = true

        // 在消息列表中查找匹配项 描红
        val matchedMessageOld = messages
            .firstOrNull { it.id == targetMessage.questionId && !it.isFrom3 }

        // 更新新目标为last
        matchedMessageOld?.let {
            // 有对应消息设置为true
            targetMessage.isLast = true
            // messages is either data or a subList starting at 0, so its indices equal adapter
            // positions and can be notified directly.
            notifyItemChanged(lastSpeakerIndex)

            // Clears isLast on the nearest earlier speakerType 1 message of any type, so the flag
            // sits on one message of that scan.
            val index2 = messages
                .subList(0, lastSpeakerIndex)
                .indexOfLast { it.speakerType==1 }
            // An index of -1 means no earlier speakerType 1 message exists, so nothing else is
            // cleared.
            if (index2!=-1){
                    messages[index2].isLast = false
                    notifyItemChanged(index2)
            }
        } ?: run {
            // 无对应消息时仅在type为1时设置为true
            targetMessage.isLast = type==1
            notifyItemChanged(lastSpeakerIndex)
        }
    }


    /**
     * Flags the first speakerType 1 text message whose id is not "000" as the greeting. It is also
     * marked isRealLast if it is the final item. Otherwise it must be second to last, with a
     * non-text final item whose createdAt string exactly equals its own. Example: in a list of 5,
     * a target at index 3 followed by an image with the same createdAt gets isRealLast.
     */
    fun setGreetingForFirstValidMessage() {
        // 步骤1: 寻找第一个满足条件的消息
        val targetIndex = data.indexOfFirst { message ->
            message.id != "000" &&
                    message.speakerType == 1 &&
                    message.msgType == MessageType.TEXT_MESSAGE.value
        }

        // 找到第一个满足条件的消息
        if (targetIndex != -1) {
            data[targetIndex].isGreeting = true

            // 检查是否是最后一个元素
            val isLastItem = targetIndex == data.lastIndex

            // 检查是否是倒数第二个元素
            val isSecondLastItem = targetIndex == data.lastIndex - 1

            // 检查是否是最后一个相同msgType的元素
            val isLastSameMsgType = if (!isLastItem) {
                // 后续消息中不存在文字消息
                val subsequentMessages = data.subList(targetIndex + 1, data.size)
                // True when no text message follows the target.
                subsequentMessages.none { it.msgType == MessageType.TEXT_MESSAGE.value }
            } else {
                true // 如果是最后一个，自然也是最后一个相同msgType
            }

            // 只有倒数第二个时才比较与最后一条消息的创建时间是否相同
            val isWithinFiveMinutesTimeDiff = if (isSecondLastItem) {
                val firstTime = data[targetIndex].createdAt
                val lastTime = data.last().createdAt
                // Compares the createdAt values for exact equality; no time window is computed.
                val timeDiff= firstTime==lastTime

                timeDiff
            } else {
                true // 不是倒数第二个时，跳过时间检查
            }


            // 步骤4: 根据位置判断是否设置isRealLast
            val shouldBeRealLast = isLastItem ||
                    (isSecondLastItem && isLastSameMsgType &&
                            isWithinFiveMinutesTimeDiff)

            if (shouldBeRealLast) {
                data[targetIndex].isRealLast = true
            }

            // The target row is notified whether or not isRealLast was set.
            notifyItemChanged(targetIndex)
        }
    }

    /**
     * Acts only on the first image or greet message with this id. Greet messages keep their lock
     * state in mediaContent.unlocked, and image messages keep it in imageUnlock.
     */
    fun unlockImage(id: String) {
        val position = data.indexOfFirst {
            it.id == id && (it.msgType == MessageType.IMAGE_MESSAGE.value || it.msgType == MessageType.GREET_MESSAGE.value)
        }
        if (position == -1) return
        if (data[position].msgType == MessageType.GREET_MESSAGE.value) {
            data[position].mediaContent.unlocked = true
        } else {
            data[position].imageUnlock = true
        }
        notifyItemChanged(position)
    }

    /**
     * When the final item is an image, copies its questionId into the id of the last earlier
     * speakerType 0 text message. Example: [T(0, text, id "a"), I(image, questionId "q")] makes
     * T's id "q".
     */
    fun setQuestionIdForLastImageMessage() {
        if (data.isEmpty()) return
        val lastMessage = data.last()
        if (lastMessage.msgType != MessageType.IMAGE_MESSAGE.value) return
        val questionId = lastMessage.questionId

        val listData = data?.subList(0, data?.size?.minus(1) ?: 0)
        val index = listData?.indexOfLast {
            it.speakerType == 0 && it.msgType == MessageType.TEXT_MESSAGE.value
        } ?: return
        // No earlier text message from speakerType 0 means no id is rewritten.
        if (index == -1) return
        data[index].id = questionId
        notifyItemChanged(index)
    }

    /**
     * Returns the first position with this id, or -1.
     */
    fun getPositionById(id: String): Int {
        return data.indexOfFirst { it.id == id }
    }

    /**
     * Like getPositionById but matches text messages only.
     */
    fun getPositionByEditId(id: String): Int {
        return data.indexOfFirst { it.id == id && it.msgType == MessageType.TEXT_MESSAGE.value }
    }

    /**
     * Matches on the integer imageId, not on the id string.
     */
    fun getPositionByImageId(imageId: Int): Int {
        return data.indexOfFirst { it.imageId == imageId }
    }

    /**
     * Every message with this id is removed, possibly at several scattered positions, so a full
     * refresh is used instead of per-item notifications.
     */
    fun removeItemById(id: String) {
        // 移除数据
        val removed = data.removeAll { it.id == id }
        if (removed) {
            notifyDataSetChanged() // 通知UI更新
        }
    }

    /**
     * Returns true only if no speakerType 0 text or gift message exists and no speakerType 1
     * message has a valid questionId; an empty list returns true.
     */
    fun canResetMessages(): Boolean {
        // 条件1: 不存在 speakerType=0 且 msgType 为文字或礼物消息
        val hasForbiddenUserMsg = data.any {
            it.speakerType == 0 &&
                    (it.msgType == MessageType.TEXT_MESSAGE.value || it.msgType == MessageType.GIFT_MESSAGE.value)
        }
        if (hasForbiddenUserMsg) return false

        // 条件2: 不存在 speakerType=1 且 questionId 非空
        val hasBotWithQuestionId = data.any {
            it.speakerType == 1 && StringUtil.isValidString(it.questionId)
        }
        if (hasBotWithQuestionId) return false

        // 所有条件均通过
        return true
    }

    /**
     * Removes only the last message with this id; any earlier duplicates stay.
     */
    fun removeMsg(id: String) {
        // 检查数据列表是否存在消息记录
        if (!data.isEmpty()) {
            // 通过indexOfLast查找目标消息索引
            val index = data.indexOfLast {
                it.id == id
            }
            // 如果找到有效索引
            if (index != -1) {
                // 从数据列表中移除该消息
                data.removeAt(index)
                // 通知适配器移除指定位置的条目
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * Like removeMsg, but shows the success toast only when a message was actually removed.
     */
    fun removeMemoryMsg(id: String) {
        // 检查消息列表是否为空，避免无效操作
        if (!data.isEmpty()) {
            // 通过indexOfLast获取最后一个匹配id的消息位置索引
            var index = data.indexOfLast {
                it.id == id
            }
            // 如果找到有效索引
            if (index != -1) {
                // 从消息列表中移除该记忆信息
                data.removeAt(index)
                // 通知RecyclerView移除指定位置的条目
                notifyItemRemoved(index)
                // 显示提示信息给用户反馈
                ToastUtil.showMsg(context.getString(R.string.txt_startup_success))
            }
        }
    }

    /**
     * Receives long presses from the providers; the Boolean result is returned as the long-click
     * handled flag.
     */
    interface OnLongClickListener {
        fun onLongClick(view: View, messageBean: MessageBean, position: Int): Boolean
    }

    /**
     * Click callbacks that the adapter passes down to the providers it registers.
     */
    interface OnChildViewClick {
        fun onContinueClick(messageBean: MessageBean, position: Int)
        fun onEditClick(content: String, messageBean: MessageBean, position: Int): Boolean
        fun onRefreshClick(type: Int, messageBean: MessageBean, position: Int): Boolean
        fun onScenarioClick(position: Int)

        /**
         * imageId defaults to 0, so callers such as the image provider can omit it.
         */
        fun onUnlockImageClick(url: String, msgId: String, type: Int, imageId: Int = 0)
        fun onTypeWriterChaneLines(count: Int)

        fun onTypeWriterChaneLinesEnd()

    }

    /**
     * Clears both flags on the last text message that has either one; any earlier flagged messages
     * keep theirs.
     */
    fun resetLastItem() {
        // 查找最后一个符合条件的元素索引
        val index = data.indexOfLast {
            (it.isLast || it.isRealLast) &&
                    it.msgType == MessageType.TEXT_MESSAGE.value
        }

        // 如果找到有效索引
        if (index != -1) {
            // 重置该元素状态
            data[index].isLast = false
            data[index].isRealLast = false
            notifyItemChanged(index)
        }
    }


    /**
     * Pins only the first message with this id.
     */
    fun pinId(id: String) {
        // 使用 indexOfFirst 高效查找目标索引
        val index = data.indexOfFirst { it.id == id }

        // 仅在找到有效索引时操作
        if (index != -1) {
            data[index].hasPined = true
            notifyItemChanged(index)
        }
    }

    /**
     * Unpins the first match but refreshes the whole list even when no message matches.
     */
    fun cancelPin(messageId: String) {
        // 使用 firstOrNull 安全查找目标元素
        data.firstOrNull { it.id == messageId }?.let { messageBean ->
            // 更新本地数据状态
            messageBean.hasPined = false
        }

        // 通知全量更新
        notifyDataSetChanged()
    }

    /**
     * Clears only the first message in edit mode and returns true; returns false when none is in
     * edit mode.
     */
    fun findEditSetCancel(): Boolean {
        val editIndex = data.indexOfFirst { it.isEdit }
        return if (editIndex != -1) {
            data[editIndex].isEdit = false
            notifyItemChanged(editIndex)
            true
        } else false
    }

}
