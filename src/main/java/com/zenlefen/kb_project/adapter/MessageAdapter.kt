/*
 * Feeds a RecyclerView chat list of MessageBean items: MessageAdapter registers one item provider
 * per message kind and routes each row to one by the view type each bean reports. Callers change
 * the shared data list through the adapter's methods. These find rows by id, type or speaker,
 * change flags on the beans, then refresh the whole list, a single row, or a row with a payload
 * object so only part of it rebinds. Each generated-video card is tied to a source message by id,
 * and a change to the card also updates the source's card and in-progress flags. The top-level
 * functions hold the PLO image generation state changes, lookups over plain lists and image-load
 * tracking shared with the providers.
 */
package com.zenlefen.kb_project.adapter

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.zenlefen.kb_common.bean.GeneratedVideoSelection
import com.zenlefen.kb_common.bean.GeneratedVideoState
import com.zenlefen.kb_common.bean.GeneratedVideoVersionDirection
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.bean.VideoGenerationTaskBean
import com.zenlefen.kb_common.util.GlideImageLoadResult
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.widget.beginImageGenerationCompletion

/**
 * The listeners and flags are handed to the providers at construction. Only the video generation
 * and chat bottom flags can change later, through the text and PLO providers kept as fields.
 */
class MessageAdapter(
    canPhoto: Boolean = false,
    enableGenGreetingImage: Boolean = false,
    videoGenerationEnabled: Boolean = true,
    data: MutableList<MessageBean>,
    private var longClickListener: OnLongClickListener,
    private var childViewClick: OnChildViewClick,
    private var systemClick: OnSystemClickListener,
    chatBottomEnabled: Boolean = false
) : BaseProviderMultiAdapter<MessageBean>(data) {

    /**
     * Read lazily: the image-bearing providers get a lambda that returns this property, so a
     * listener set after construction still reaches them. Null turns tracking off in
     * trackInitialMessageImage.
     */
    var initialImageLoadListener: InitialImageLoadListener? = null

    /**
     * isTracking decides whether loads are reported at all; each key passed to onImageLoadStarted
     * comes back with the same value in onImageLoadFinished.
     */
    interface InitialImageLoadListener {
        fun isTracking(): Boolean

        fun onImageLoadFinished(key: String, result: GlideImageLoadResult)

        fun onImageLoadStarted(key: String)
    }

    interface OnLongClickListener {
        fun onLongClick(view: View, messageBean: MessageBean, position: Int): Boolean
    }

    interface OnChildViewClick {
        fun onLikeClick(messageBean: MessageBean, type: Int)

        fun onGenerateVideoClick(messageBean: MessageBean, position: Int)

        fun onGeneratedVideoMessageClick(messageBean: MessageBean)
        fun onGeneratedVideoVersionSelected(
            messageBean: MessageBean,
            direction: GeneratedVideoVersionDirection,
        )

        fun onScenarioClick(position: Int)

        fun onContinueClick(messageBean: MessageBean, position: Int)

        fun onEditClick(content: String, messageBean: MessageBean, position: Int): Boolean

        fun onRefreshClick(type: Int, messageBean: MessageBean, position: Int): Boolean

        fun onPloClick(messageBean: MessageBean, position: Int)

        fun onTypeWriterChaneLines(count: Int)

        fun onTypeWriterChaneLinesEnd()

        /**
         * Has an empty default body, so implementers override it only when they need the height
         * callback.
         */
        fun onTypeWriterLineRevealHeightChanged() {}

        fun onUnlockAllClick(messageId: String)

        /**
         * imageId and themeId default to 0 when the caller leaves them out.
         */
        fun onUnlockImageClick(url: String, msgId: String, type: Int, imageId: Int = 0, themeId: Int = 0)

        fun onUnlockVideoClick(msgId: String)

        /**
         * 系统行点击（带类型）
         */
        fun onSystemClick(systemType: Int)
    }

    interface OnSystemClickListener {
        fun onSystemClick(messageBean: MessageBean)
    }

    /**
     * Kept as fields, unlike the other providers, because setVideoGenerationEnabled and
     * setChatBottomEnabled change their flags after construction.
     */
    private val textMessageProvider = TextMessageProvider(
        canPhoto,
        enableGenGreetingImage,
        videoGenerationEnabled,
        longClickListener,
        childViewClick,
        chatBottomEnabled
    )
    private val ploMessageProvider = PloMessageProvider(
        videoGenerationEnabled,
        longClickListener,
        childViewClick,
        chatBottomEnabled
    )

    /**
     * Registers one provider per row kind; the library picks the provider whose type matches the
     * value getItemType returns for the row.
     */
    init {
        addItemProvider(textMessageProvider)

        addItemProvider(ploMessageProvider)

        addItemProvider(GeneratedVideoMessageProvider(longClickListener, childViewClick))

        addItemProvider(PostPhotoProvider(childViewClick, { initialImageLoadListener }))

        addItemProvider(TextScenarioMessageProvider(longClickListener, childViewClick))

        addItemProvider(ImageMessageProvider(longClickListener, childViewClick, { initialImageLoadListener }))

        addItemProvider(GreetMessageProvider(longClickListener, childViewClick, { initialImageLoadListener }))

        addItemProvider(GiftMessageProvider(longClickListener, { initialImageLoadListener }))

        addItemProvider(VideoProvider(longClickListener, childViewClick, { initialImageLoadListener }))

        addItemProvider(SystemMessageProvider(systemClick))

        addItemProvider(UnKnowProvider())

        addItemProvider(UnKnow3Provider())

        addItemProvider(SystemVipProvider(childViewClick))
        addItemProvider(SystemModelProvider(childViewClick))
        addItemProvider(SystemMemoryProvider(childViewClick))
    }

    // 按消息内容计算 viewType，位置越界时返回 UNKNOWN
    override fun getItemType(
        data: List<MessageBean>,
        position: Int,
    ): Int {
        val item = data.getOrNull(position) ?: return MessageType.UNKNOWN.value
        return item.chatItemViewType()
    }

    /**
     * removeAll drops every bean with this id, not just the first; when nothing matched, no
     * refresh happens.
     */
    fun removeItemById(id: String) {
        if (data.removeAll { it.id == id }) {
            notifyDataSetChanged()  // 重新布局，其他消息调整
        }
    }

    /**
     * Returns false as soon as either check hits: any speaker-0 text, gift or PLO message, or any
     * speaker-1 message with a valid questionId. An empty list returns true.
     */
    fun canResetMessages(): Boolean {
        data.forEach {
            if (it.speakerType == 0 && (it.msgType == MessageType.TEXT_MESSAGE.value || it.msgType == MessageType.GIFT_MESSAGE.value || it.msgType == MessageType.PLO_MESSAGE.value)) {
                return false
            }
        }
        data.forEach {
            if (it.speakerType == 1 && StringUtil.isValidString(it.questionId)) {
                return false
            }
        }
        return true
    }

    /**
     * Only the first bean with the id is pinned and refreshed; an unknown id does nothing.
     */
    fun pinId(id: String) {
        val index = data.indexOfFirst { it.id == id }
        if (index != -1) {
            data[index].hasPined = true
            notifyItemChanged(index)
        }
    }

    /**
     * Unlike pinId, this refreshes the whole list even when no bean has the id.
     */
    fun cancelPin(messageId: String) {
        val bean = data.firstOrNull { it.id == messageId }
        bean?.hasPined = false
        notifyDataSetChanged()
    }

    // 消息取消编辑
    fun findEditSetCancel(): Boolean {
        // Only the first bean in edit mode is cleared; true means one was found and cancelled.
        val index = data.indexOfFirst { it.isEdit }
        if (index != -1) {
            data[index].isEdit = false
            notifyItemChanged(index)
            return true
        }
        return false
    }

    // 倒序查找 findIndexId 为 1 的非系统消息位置
    fun findIndexId(): Int {
        if (data.isEmpty()) {
            return -1
        }
        for (i in data.indices.reversed()) {
            // System rows are skipped even when their findIndexId is 1.
            if (data[i].speakerType == 1 && !data[i].msgType.isSystemType() && data[i].findIndexId == 1) {
                return i
            }
        }
        return -1
    }

    /**
     * Moves the isLast flag to the newest speaker-1 text or PLO message, ignoring trailing
     * generated-video cards, auto photos and system rows. Example: [user text, bot text, system]
     * trims to two items, and bot text at index 1 ends the list, so it gets isLast and isRealLast.
     * If the trimmed list ends in a user message, every isLast is cleared and none is set.
     */
    fun setLastSpeakerTypeOneIsLast() {
        if (data.isEmpty()) {
            return
        }
        // 去掉末尾的视频卡片、自动图片和系统消息
        val searchList = data.dropLastWhile {
            it.msgType == MessageType.GENERATED_VIDEO_MESSAGE.value ||
                it.msgType == MessageType.AUTO_PHOTO_MESSAGE.value ||
                it.msgType.isSystemType()
        }
        if (searchList.isEmpty()) {
            return
        }
        // dropLastWhile keeps a prefix holding the same bean objects, so the index here equals the
        // row position in data, and the flag change reaches the adapter's beans.
        searchList.forEachIndexed { index, bean ->
            if (bean.isLast) {
                bean.isLast = false
                notifyItemChanged(index)
            }
        }
        val speakerTypeLastIndex =
            searchList.indexOfLast { bean -> bean.speakerType == 1 && (bean.msgType == MessageType.TEXT_MESSAGE.value || bean.msgType == MessageType.PLO_MESSAGE.value) }
        // The match must be the final item of the trimmed list, so an earlier speaker-1 message
        // followed by other kinds stays unmarked. isRealLast is not cleared in this method;
        // resetLastItem clears it.
        if (speakerTypeLastIndex != -1 && speakerTypeLastIndex == searchList.size - 1) {
            searchList[speakerTypeLastIndex].apply {
                isRealLast = true
                isLast = true
            }
            notifyItemChanged(speakerTypeLastIndex)
        }
    }

    /**
     * 倒序查找最后一条 speakerType 为 1 的文本/PLO 消息位置
     */
    fun findLastNonSystemMessageSpeakerOnePosition(): Int {
        if (data.isEmpty()) {
            return -1
        }
        for (i in data.indices.reversed()) {
            if (data[i].speakerType == 1 && (data[i].msgType == MessageType.TEXT_MESSAGE.value || data[i].msgType == MessageType.PLO_MESSAGE.value)) {
                return i
            }
        }
        return -1
    }

    /**
     * 最后一条 speakerType 为 1 的文本/PLO 消息id
     */
    fun findLastSpeakerMessageId(): String {
        // Returns an empty string when no such message exists, including on an empty list.
        for (i in data.indices.reversed()) {
            if (data[i].speakerType == 1 && (data[i].msgType == MessageType.TEXT_MESSAGE.value || data[i].msgType == MessageType.PLO_MESSAGE.value)) {
                return data[i].id
            }
        }
        return ""
    }

    // 倒序查找 speakerType 为 1 且 id 为空的消息位置
    fun findFirstEmptyIdSpeakerTypeOneMessage(): Int {
        if (data.isEmpty()) return -1
        // indexOfLast already gives -1 when nothing matches, so this returns the newest speaker-1
        // message with an empty id, or -1.
        val index = data.indexOfLast { it.speakerType == 1 && it.id.isEmpty() }
        return if (index != -1) index else -1
    }

    /**
     * Removes the newest speaker-1 message with an empty id. When the message right before it is a
     * speaker-0 text, that one is removed too, and each removal gets its own notice.
     */
    fun removeFirstEmptyIdSpeakerTypeOneMessage() {
        if (data.isEmpty()) {
            return
        }
        // 查找最后一个满足条件的索引
        val lastMatchIndex = data.indexOfLast {
            it.speakerType == 1 && it.id.isEmpty()
        }

        if (lastMatchIndex != -1) {
            // 检查是否满足前置条件（lastMatchIndex > 0时才检查）
            val shouldRemoveTwo = lastMatchIndex > 0 && data[lastMatchIndex - 1].let { message ->
                message.speakerType == 0 &&
                        message.msgType == MessageType.TEXT_MESSAGE.value
            }

            if (shouldRemoveTwo) {
                // 移除前一条文本消息和该消息
                val twoIndexFromEnd = lastMatchIndex - 1
                // Removing twice at the same position works because the first removal shifts the
                // target down by one. Example: user text at 5 and the empty-id reply at 6; both
                // removeAt(5) calls take them in that order, and later rows move up by two.
                data.removeAt(twoIndexFromEnd)
                notifyItemRemoved(twoIndexFromEnd)

                data.removeAt(twoIndexFromEnd)
                notifyItemRemoved(twoIndexFromEnd)
            } else {
                // 移除单条记录
                data.removeAt(lastMatchIndex)
                notifyItemRemoved(lastMatchIndex)
            }
        }
    }

    /**
     * Flags the first speaker-1 text message in the trimmed list as the greeting, skipping the one
     * id literal excluded below. It may also mark that message isRealLast.
     */
    fun setGreetingForFirstValidMessage() {
        if (data.isEmpty()) return

        // 去掉末尾的视频卡片、自动图片和系统消息
        val subList = data.dropLastWhile {
            it.msgType == MessageType.GENERATED_VIDEO_MESSAGE.value ||
                it.msgType == MessageType.AUTO_PHOTO_MESSAGE.value ||
                it.msgType.isSystemType()
        }
        // 使用 indexOfFirst 找到第一个符合条件的消息索引
        val firstValidGreetingIndex = subList.indexOfFirst { bean ->
            bean.id != "000" && bean.speakerType == 1 && bean.msgType == MessageType.TEXT_MESSAGE.value
        }

        if (firstValidGreetingIndex != -1) {
            subList[firstValidGreetingIndex].isGreeting = true
            // 判断是否是最后一条消息（倒数第二或最后一条消息）
            val isLast = firstValidGreetingIndex == subList.lastIndex
            val isSecondLast = firstValidGreetingIndex == subList.lastIndex - 1

            // 之后是否还有文本消息
            val hasSubsequentTextMessage = !isLast &&
                    subList.subList(firstValidGreetingIndex + 1, subList.size)
                        .any { it.msgType == MessageType.TEXT_MESSAGE.value }

            // 与最后一条消息创建时间相同
            val isTimeLastEnough = isSecondLast &&
                    subList[firstValidGreetingIndex].createdAt == subList.last().createdAt

            // isRealLast is set when the greeting ends the trimmed list. It is also set when the
            // greeting is second to last and the final item is not a text message and has the same
            // createdAt. Example: [greeting at t=100, image at t=100] gives index 0 and lastIndex
            // 1, with no later text and equal times, so isRealLast is true. A final text item, or
            // t=101, leaves it false. The flag is never cleared here.
            if (isLast || (isSecondLast && !hasSubsequentTextMessage && isTimeLastEnough)) {
                subList[firstValidGreetingIndex].isRealLast = true
            }
            // subList is a prefix of data, so this index is also the row position.
            notifyItemChanged(firstValidGreetingIndex)
        }
    }


    // 是否为系统消息类型
    fun Int.isSystemType(): Boolean {
        // Declared as a member extension, so it can only be called inside the adapter or with the
        // adapter as receiver; the set is built on each call.
        val systemTypes = setOf(
            MessageType.SYSTEM_MESSAGE.value,
            MessageType.SYSTEM_MESSAGE_VIP.value,
            MessageType.SYSTEM_MESSAGE_MODEL.value,
            MessageType.SYSTEM_MESSAGE_MEMORY.value,
        )
        return this in systemTypes
    }


    /**
     * Copies the questionId of a trailing image message onto the id of the latest speaker-0 text
     * before it; one system message at the end is ignored. Example: in [user text, image, system]
     * the system row is dropped and the image is last, so the user text at 0 takes the image's
     * questionId as its id. Nothing changes if the last kept message is not an image or no user
     * text comes before it.
     */
    fun setQuestionIdForLastImageMessage() {
        if (data.isEmpty()) return

        // 末尾为系统消息时去掉该条
        val subList = if (data.isNotEmpty() && data.last().msgType.isSystemType()) {
            // subList is a view over data, so writes through it change the adapter's beans, and
            // its indices match row positions.
            data.subList(0, data.size - 1)
        } else data

        if (subList.isEmpty()) return

        // 只有最后一条消息是图片消息时才处理
        val lastMessage = subList.last()
        if (lastMessage.msgType != MessageType.IMAGE_MESSAGE.value) return

        // 获取最后一条图片消息的questionId
        val latestImageQuestionId = lastMessage.questionId
        // 从倒数第二条开始向前查找文本消息
        val searchList = subList.subList(0, subList.size - 1)
        // 查找最后一条 speakerType 为 0 且类型为文本消息的索引
        val textMessageIndex = searchList.indexOfLast { message ->
            message.speakerType == 0 && message.msgType == MessageType.TEXT_MESSAGE.value
        }

        if (textMessageIndex != -1) {
            // 找到文本消息，更新其ID并通知UI刷新
            subList[textMessageIndex].id = latestImageQuestionId
            notifyItemChanged(textMessageIndex)
        }
    }

    /**
     * Walks from the end, clearing findIndexId on each bean it passes. It stops at the newest text
     * or PLO message still marked first or streaming, after clearing both flags on it. Beans
     * before that stop keep their findIndexId. With no such message every bean is walked, only
     * findIndexId changes, and no refresh happens.
     */
    fun stopStream() {
        for (i in data.indices.reversed()) {
            if (data[i].findIndexId == 1) {
                data[i].findIndexId = 0
            }

            if ((data[i].isFirst || data[i].isStreaming) && (data[i].msgType == MessageType.TEXT_MESSAGE.value || data[i].msgType == MessageType.PLO_MESSAGE.value)) {
                data[i].isFirst = false
                data[i].isStreaming = false
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Clears isLast and isRealLast only on the newest text or PLO message that carries either
     * flag.
     */
    fun resetLastItem() {
        for (i in data.indices.reversed()) {
            if ((data[i].isLast || data[i].isRealLast) && (data[i].msgType == MessageType.TEXT_MESSAGE.value || data[i].msgType == MessageType.PLO_MESSAGE.value)) {
                data[i].isLast = false
                data[i].isRealLast = false
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * The first match wins; returns -1 when no bean has the id.
     */
    fun getPositionById(id: String): Int {
        data.forEachIndexed { index, bean ->
            if (bean.id == id) {
                return index
            }
        }
        return -1
    }

    /**
     * Only text and PLO rows count, so other kinds that share the id are skipped.
     */
    fun getPositionByEditId(id: String): Int {
        data.forEachIndexed { index, bean ->
            if (bean.id == id && (bean.msgType == MessageType.TEXT_MESSAGE.value || bean.msgType == MessageType.PLO_MESSAGE.value)) {
                return index
            }
        }
        return -1
    }

    /**
     * Compares the numeric imageId, not the message id.
     */
    fun getPositionByImageId(id: Int): Int {
        data.forEachIndexed { index, bean ->
            if (bean.imageId == id) {
                return index
            }
        }
        return -1
    }

    /**
     * Only greet rows count, which tells a greeting apart from a source message with the same id.
     */
    fun getPositionByGreetId(id: String): Int {
        data.forEachIndexed { index, bean ->
            if (bean.id == id && bean.msgType == MessageType.GREET_MESSAGE.value) {
                return index
            }
        }
        return -1
    }

    /**
     * Greet messages record the unlock in mediaContent.unlocked and image messages in imageUnlock,
     * so the flag goes to the field that matches the row's type.
     */
    fun unlockImage(id: String) {
        val index = data.indexOfFirst { it.id == id && (it.msgType == MessageType.IMAGE_MESSAGE.value || it.msgType == MessageType.GREET_MESSAGE.value) }
        if (index != -1) {
            if (data[index].msgType == MessageType.GREET_MESSAGE.value) {
                data[index].mediaContent.unlocked = true
            } else {
                data[index].imageUnlock = true
            }
            notifyItemChanged(index)
        }
    }

    /**
     * Matches any message type with this id, marks its media unlocked and stores the new video and
     * cover URLs.
     */
    fun updateVideoMsg(msgId: String,video:String, cover:String) {
        val index = data.indexOfFirst { it.id == msgId }
        if (index != -1) {
            data[index].mediaContent.unlocked = true
            data[index].mediaContent.video = video
            data[index].mediaContent.videoCover = cover
            notifyItemChanged(index)
        }
    }

    /**
     * getPositionById returns -1 for an unknown id, and getOrNull(-1) is null, so -1 comes back
     * with nothing changed. The row gets a partial rebind with PloMessageStatePayload, not a full
     * one.
     */
    fun beginPloGeneration(messageId: String): Int {
        val position = getPositionById(messageId)
        val bean = data.getOrNull(position) ?: return -1
        markPloGenerationStarted(bean)
        notifyItemChanged(position, PloMessageStatePayload)
        return position
    }

    /**
     * Same lookup as beginPloGeneration; markPloGenerationFailed restores the bean's type.
     */
    fun failPloGeneration(messageId: String): Int {
        val position = getPositionById(messageId)
        val bean = data.getOrNull(position) ?: return -1
        markPloGenerationFailed(bean)
        notifyItemChanged(position, PloMessageStatePayload)
        return position
    }

    fun completePloGeneration(messageId: String, imageUrl: String): Int {
        val position = getPositionById(messageId)
        val bean = data.getOrNull(position) ?: return -1
        // Read before markPloGenerationSucceeded, which zeroes this field; reading it afterwards
        // would pass 0 to the completion step.
        val startedAtMonotonicMillis = bean.imageGenerationStartedAtMonotonicMillis
        // An invalid URL sends markPloGenerationSucceeded down the failure path and skips the
        // completion step, but the row is still refreshed.
        if (markPloGenerationSucceeded(bean, imageUrl)) {
            beginImageGenerationCompletion(bean,
                startedAtMonotonicMillis = startedAtMonotonicMillis,
            )
        }
        notifyItemChanged(position, PloMessageStatePayload)
        return position
    }

    fun applyGeneratedVideoSelection(
        messageId: String,
        selection: GeneratedVideoSelection,
    ): Boolean {
        // A -1 from the index lookup becomes false through getOrNull. False also comes back when
        // the snapshot helper returns false, and then no refresh happens.
        val index = generatedVideoMessageIndex(messageId)
        val bean = data.getOrNull(index) ?: return false
        if (!applyGeneratedVideoSelectionSnapshot(bean, selection)) {
            return false
        }
        notifyItemChanged(index)
        return true
    }

    fun applyGeneratedVideoTask(task: VideoGenerationTaskBean): Boolean {
        val index = generatedVideoMessageIndex(task.messageId.orEmpty())
        val bean = data.getOrNull(index) ?: return false
        // The state before and after the snapshot is kept, so
        // shouldUseGeneratedVideoProgressPayload can choose between a progress-only rebind and a
        // full one.
        val previousState = resolvedGeneratedVideoState(bean)
        if (!applyGeneratedVideoTaskSnapshot(bean, task)) {
            return false
        }
        val nextState = resolvedGeneratedVideoState(bean)
        // The source message's in-progress flag follows whether the card is still generating or
        // completing.
        markGeneratedVideoSource(
            sourceMessageId = bean.generatedVideoSourceMessageId,
            isGenerating = hasActiveGeneratedVideoTask(bean),
        )
        if (shouldUseGeneratedVideoProgressPayload(previousState, nextState)) {
            notifyItemChanged(index, GeneratedVideoProgressPayload)
        } else {
            notifyItemChanged(index)
        }
        return true
    }

    /**
     * A task that is pending and not yet successful is selected by id alone, and the media URLs
     * stay as they are. Otherwise the task must be among the successful versions, and its video
     * and cover URLs are copied onto the card. An unknown task id changes nothing.
     */
    fun selectGeneratedVideoVersion(messageId: String, taskId: String) {
        val index = data.indexOfFirst {
            it.id == messageId &&
                it.msgType == MessageType.GENERATED_VIDEO_MESSAGE.value
        }
        val bean = data.getOrNull(index) ?: return
        if (
            bean.generatedVideoPendingTaskId == taskId &&
            resolvedGeneratedVideoState(bean) != GeneratedVideoState.SUCCESS
        ) {
            bean.selectedGeneratedVideoTaskId = taskId
            notifyItemChanged(index)
            return
        }
        val version = successfulGeneratedVideoVersions(bean)
            .firstOrNull { it.taskId == taskId }
            ?: return
        bean.selectedGeneratedVideoTaskId = version.taskId
        bean.mediaContent.video = version.videoUrl
        bean.mediaContent.videoCover = version.coverUrl
        notifyItemChanged(index)
    }

    fun generatedVideoMessageForSource(sourceMessageId: String): MessageBean? {
        if (sourceMessageId.isBlank()) return null
        // asReversed walks from the end without copying, so the newest card for the source wins.
        return data.asReversed().firstOrNull {
            it.msgType == MessageType.GENERATED_VIDEO_MESSAGE.value &&
                resolvedGeneratedVideoSourceMessageId(it) == sourceMessageId
        }
    }

    fun hasGeneratedVideoCompleting(): Boolean {
        return data.any {
            it.msgType == MessageType.GENERATED_VIDEO_MESSAGE.value &&
                it.generatedVideoState == GeneratedVideoState.COMPLETING
        }
    }

    /**
     * The inner call with the bean goes to a different beginGeneratedVideoCompletion overload that
     * takes a MessageBean, not to this method. On success the source is marked as generating and
     * the card gets a progress-only rebind.
     */
    fun beginGeneratedVideoCompletion(task: VideoGenerationTaskBean): Boolean {
        val index = generatedVideoMessageIndex(task.messageId.orEmpty())
        val bean = data.getOrNull(index) ?: return false
        if (!beginGeneratedVideoCompletion(bean, task)) {
            return false
        }
        markGeneratedVideoSource(bean.generatedVideoSourceMessageId, isGenerating = true)
        notifyItemChanged(index, GeneratedVideoProgressPayload)
        return true
    }

    /**
     * Starting and cancelling a switch both rebind with the switching payload, while
     * completeGeneratedVideoVersionSwitch does a full rebind.
     */
    fun beginGeneratedVideoVersionSwitch(messageId: String): Boolean {
        val index = generatedVideoMessageIndex(messageId)
        val bean = data.getOrNull(index) ?: return false
        if (!beginGeneratedVideoVersionSwitch(bean)) {
            return false
        }
        notifyItemChanged(index, GeneratedVideoVersionSwitchingPayload)
        return true
    }

    fun completeGeneratedVideoVersionSwitch(
        messageId: String,
        snapshot: MessageBean,
    ): Boolean {
        val index = generatedVideoMessageIndex(messageId)
        val bean = data.getOrNull(index) ?: return false
        if (!applyGeneratedVideoVersionSwitchSnapshot(bean, snapshot)) {
            return false
        }
        notifyItemChanged(index)
        return true
    }

    fun cancelGeneratedVideoVersionSwitch(messageId: String): Boolean {
        val index = generatedVideoMessageIndex(messageId)
        val bean = data.getOrNull(index) ?: return false
        if (!cancelGeneratedVideoVersionSwitch(bean)) {
            return false
        }
        notifyItemChanged(index, GeneratedVideoVersionSwitchingPayload)
        return true
    }

    fun markGeneratedVideoTimedOut(messageId: String, taskId: String): Boolean {
        val index = generatedVideoMessageIndex(messageId)
        val bean = data.getOrNull(index) ?: return false
        // A timeout is accepted when no task is pending or when it names the pending task. A
        // timeout for any other task returns false and leaves the card as it is.
        if (!bean.generatedVideoPendingTaskId.isBlank() && bean.generatedVideoPendingTaskId != taskId) {
            return false
        }
        // Sets FAILED, clears the pending task id and sets all three progress timing fields to 0,
        // then clears the source's in-progress flag.
        bean.generatedVideoState = GeneratedVideoState.FAILED
        bean.generatedVideoPendingTaskId = ""
        bean.generatedVideoStartedAtMillis = 0L
        bean.generatedVideoProgressBaseElapsedMillis = 0L
        bean.generatedVideoProgressAnchorRealtimeMillis = 0L
        markGeneratedVideoSource(
            sourceMessageId = bean.generatedVideoSourceMessageId,
            isGenerating = false,
        )
        notifyItemChanged(index)
        return true
    }

    /**
     * Sends a progress payload to every card that is still generating or completing. Returns true
     * when at least one exists and false when none does.
     */
    fun refreshGeneratedVideoProgress(): Boolean {
        val indices = data.mapIndexedNotNull { index, bean ->
            index.takeIf {
                bean.msgType == MessageType.GENERATED_VIDEO_MESSAGE.value &&
                    (
                        bean.generatedVideoState == GeneratedVideoState.GENERATING ||
                            bean.generatedVideoState == GeneratedVideoState.COMPLETING
                        )
            }
        }
        indices.forEach { index ->
            notifyItemChanged(index, GeneratedVideoProgressPayload)
        }
        return indices.isNotEmpty()
    }

    fun removePendingImageMessage(messageId: String): Boolean {
        val position = findPendingImageMessagePosition(messageId)
        // findPendingImageMessagePosition gives -1 when no row matches, which lies outside
        // data.indices.
        if (position !in data.indices) return false
        data.removeAt(position)
        notifyItemRemoved(position)
        return true
    }

    fun findPendingImageMessagePosition(messageId: String): Int {
        return pendingImageMessagePosition(data, messageId)
    }

    fun removeMsg(id: String) {
        if (data.isEmpty()) {
            return
        }
        val index = data.indexOfLast { it.id == id }
        if (index != -1) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Walks backwards, so removing a row never shifts positions still to be checked. Example:
     * types [A, B, A] with A removed; index 2 goes, then index 0, and B stays. With no types
     * passed, nothing is removed.
     */
    fun removeSystemMsgByTypes(vararg msgTypes: Int) {
        if (data.isEmpty()) return
        for (i in data.indices.reversed()) {
            if (data[i].msgType in msgTypes) {
                data.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }

    /**
     * Only the newest bean with the id is removed, and the success toast shows only when something
     * was removed.
     */
    fun removeMemoryMsg(id: String) {
        if (data.isEmpty()) {
            return
        }
        val index = data.indexOfLast { it.id == id }
        if (index != -1) {
            data.removeAt(index)
            notifyItemRemoved(index)
            ToastUtil.showMsg(context.getString(R.string.txt_startup_success))
        }
    }

    fun removeGreetingMsg(id: String) {
        if (data.isEmpty()) {
            return
        }
        val index = data.indexOfLast { it.id == id && it.msgType == MessageType.GREET_MESSAGE.value }
        if (index != -1) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Removes only the newest row of this type, even if several exist.
     */
    fun removeSystemTipMsg(msgType: Int) {
        if (data.isEmpty()) {
            return
        }
        val index = data.indexOfLast { it.msgType == msgType }
        if (index != -1) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Both providers get the flag and the whole list rebinds, since any text or PLO row may show
     * the change.
     */
    fun setVideoGenerationEnabled(enabled: Boolean) {
        textMessageProvider.videoGenerationEnabled = enabled
        ploMessageProvider.videoGenerationEnabled = enabled
        notifyDataSetChanged()
    }

    fun setChatBottomEnabled(enabled: Boolean) {
        // The text provider's flag stands for both providers; nothing happens when it already
        // matches.
        if (textMessageProvider.chatBottomEnabled != enabled) {
            textMessageProvider.chatBottomEnabled = enabled
            ploMessageProvider.chatBottomEnabled = enabled
            // 只刷新文本/PLO 气泡的底部操作栏，位置需加上 header 数
            data.forEachIndexed { index, bean ->
                if (bean.chatItemViewType() == MessageType.TEXT_MESSAGE.value ||
                    bean.chatItemViewType() == MessageType.PLO_MESSAGE.value
                ) {
                    notifyItemChanged(index + headerLayoutCount, ChatBottomMessageActionPayload)
                }
            }
        }
    }

    /**
     * Returns false for a blank id, an unknown id, or a flag that already has this value. Only a
     * real change rebinds the row with the action payload.
     */
    fun setGeneratedVideoSourceInProgress(
        sourceMessageId: String,
        isGenerating: Boolean,
    ): Boolean {
        if (sourceMessageId.isBlank()) return false

        val index = data.indexOfFirst { it.id == sourceMessageId }
        val bean = data.getOrNull(index) ?: return false
        if (bean.isGeneratedVideoInProgress == isGenerating) return false

        bean.isGeneratedVideoInProgress = isGenerating
        notifyItemChanged(index, VideoMessageActionPayload)
        return true
    }

    /**
     * After a load, normalises every generated-video card and links it to its source message.
     * Returns the cards that are GENERATING with a non-blank pending task id; COMPLETING cards are
     * not returned.
     */
    fun prepareLoadedGeneratedVideoMessages(
        defaultEstimatedDurationSeconds: Int,
    ): List<MessageBean> {
        // Both clocks are read once, so every card in this pass shares the same wall-clock start
        // and realtime base.
        val nowWallClock = System.currentTimeMillis()
        val nowRealtime = SystemClock.elapsedRealtime()
        data.forEach { bean ->
            if (bean.msgType == MessageType.GENERATED_VIDEO_MESSAGE.value) {
                // Example: a stored estimate of 0 or null with a default of 60 gives 60, while a
                // stored 45 stays 45.
                bean.generatedVideoEstimatedDurationSeconds =
                    bean.mediaContent?.estimatedDurationSeconds
                        ?.takeIf { it > 0 }
                        ?: defaultEstimatedDurationSeconds
                // The bean is applied onto itself as its own snapshot, with the current wall-clock
                // time as the start.
                applyGeneratedVideoMessageSnapshot(bean,
                    snapshot = bean,
                    sourceMessageId = resolvedGeneratedVideoSourceMessageId(bean),
                    startedAtMillis = nowWallClock,
                )
                restoreGeneratedVideoProgressIfNeeded(bean, nowRealtime)
                // Only speaker-1 text or PLO messages count as sources here, unlike
                // markGeneratedVideoSource, which matches by id alone.
                val sourceBean = data.firstOrNull {
                    it.id == resolvedGeneratedVideoSourceMessageId(bean) &&
                        it.speakerType == 1 &&
                        (it.msgType == MessageType.TEXT_MESSAGE.value || it.msgType == MessageType.PLO_MESSAGE.value)
                }
                sourceBean?.hasGeneratedVideoCard = true
                sourceBean?.isGeneratedVideoInProgress = hasActiveGeneratedVideoTask(bean)
            }
        }
        // One full refresh after all cards are updated, instead of one per card.
        notifyDataSetChanged()
        return data.filter {
            it.msgType == MessageType.GENERATED_VIDEO_MESSAGE.value &&
                it.generatedVideoState == GeneratedVideoState.GENERATING &&
                it.generatedVideoPendingTaskId.isNotBlank()
        }
    }

    /**
     * Updates an existing card, found by the snapshot's id, in place; otherwise inserts the
     * snapshot as a new card right after its source message. Returns the card's position, or -1
     * when there is no card and the source message is missing; in that case nothing is inserted.
     */
    fun upsertGeneratedVideoMessage(
        sourceMessageId: String,
        snapshot: MessageBean,
        botId: String,
        startedAtMillis: Long = System.currentTimeMillis(),
    ): Int {
        // takeIf turns the -1 of a miss into null, so the insert branch runs.
        val messageIdMatchIndex = generatedVideoMessageIndex(snapshot.id).takeIf { it >= 0 }
        if (messageIdMatchIndex != null) {
            val bean = data.getOrNull(messageIdMatchIndex) ?: return -1
            applyGeneratedVideoMessageSnapshot(bean, snapshot, sourceMessageId, startedAtMillis)
            notifyItemChanged(messageIdMatchIndex)
            markGeneratedVideoSource(
                sourceMessageId = resolvedGeneratedVideoSourceMessageId(bean),
                isGenerating = hasActiveGeneratedVideoTask(bean),
            )
            return messageIdMatchIndex
        }

        snapshot.botid = botId
        // The snapshot is normalised first, and the source id is then resolved from the resulting
        // fields.
        applyGeneratedVideoMessageSnapshot(snapshot, snapshot, sourceMessageId, startedAtMillis)
        val resolvedSourceMessageId = resolvedGeneratedVideoSourceMessageId(snapshot)
        val messageMatchIndex = data.indexOfFirst { it.id == resolvedSourceMessageId }

        val sourceBean = data.getOrNull(messageMatchIndex) ?: return -1
        sourceBean.hasGeneratedVideoCard = true
        sourceBean.isGeneratedVideoInProgress = hasActiveGeneratedVideoTask(snapshot)
        notifyItemChanged(messageMatchIndex, VideoMessageActionPayload)

        // Example: a source at position 4 in a list of 10 puts the card at 5. addData inserts the
        // card and notifies the adapter.
        val cardPosition = (messageMatchIndex + 1).coerceAtMost(data.size)
        addData(cardPosition, snapshot)
        return cardPosition
    }

    /**
     * Matches both the id and the card type, so a source message sharing the id is never returned.
     */
    private fun generatedVideoMessageIndex(messageId: String): Int {
        return data.indexOfFirst {
            it.id == messageId &&
                it.msgType == MessageType.GENERATED_VIDEO_MESSAGE.value
        }
    }

    private fun hasActiveGeneratedVideoTask(bean: MessageBean): Boolean {
        return bean.generatedVideoState == GeneratedVideoState.GENERATING ||
            bean.generatedVideoState == GeneratedVideoState.COMPLETING
    }

    /**
     * Always sets both flags on the source, but rebinds only when the card flag was missing or the
     * progress flag differs.
     */
    private fun markGeneratedVideoSource(
        sourceMessageId: String,
        isGenerating: Boolean,
    ) {
        if (sourceMessageId.isBlank()) return

        val index = data.indexOfFirst { it.id == sourceMessageId }
        val bean = data.getOrNull(index) ?: return
        val changed = !bean.hasGeneratedVideoCard || bean.isGeneratedVideoInProgress != isGenerating
        bean.hasGeneratedVideoCard = true
        bean.isGeneratedVideoInProgress = isGenerating
        if (changed) notifyItemChanged(index, VideoMessageActionPayload)
    }
}

/**
 * Scans from the start and skips a greet message even when it has the same id. A null or blank id
 * returns -1 without scanning.
 */
internal fun greetingSourceMessagePosition(
    messages: List<MessageBean>,
    messageId: String?
): Int {
    if (messageId.isNullOrBlank()) {
        return -1
    }

    messages.forEachIndexed { index, message ->
        if (message.id == messageId && message.msgType != MessageType.GREET_MESSAGE.value) {
            return index
        }
    }

    return -1
}

/**
 * Clears the generating flag and all timing fields, then restores the type. It becomes PLO when
 * generation began from a PLO message or an image is already present, and text otherwise. Example:
 * a text message with no imgContent whose generation fails goes back to text.
 */
internal fun markPloGenerationFailed(item: MessageBean) {
    item.isPloPixIng = false
    item.imageGenerationStartedAtMonotonicMillis = 0
    item.imageGenerationCompletionStartedAtMonotonicMillis = 0
    item.imageGenerationCompletionStartPercent = 0f
    val originMessageType = item.ploGenerationOriginMessageType
    val restoredMessageType = if (
        originMessageType == MessageType.PLO_MESSAGE.value ||
        StringUtil.isValidString(item.imgContent)
    ) {
        MessageType.PLO_MESSAGE.value
    } else {
        MessageType.TEXT_MESSAGE.value
    }
    item.msgType = restoredMessageType
    item.ploGenerationOriginMessageType = null
}

/**
 * The first call records the monotonic start in milliseconds (nanoTime divided by 1,000,000),
 * resets the completion fields and remembers the original type. Later calls while generation runs
 * keep that start. ploMessageRenderType is filled only while it is still null, so the first type
 * seen is kept.
 */
internal fun markPloGenerationStarted(item: MessageBean) {
    if (!item.isPloPixIng) {
        item.imageGenerationStartedAtMonotonicMillis = System.nanoTime() / 1_000_000
        item.imageGenerationCompletionStartedAtMonotonicMillis = 0
        item.imageGenerationCompletionStartPercent = 0f
        item.ploGenerationOriginMessageType = item.msgType
        if (item.ploMessageRenderType == null) {
            item.ploMessageRenderType = item.msgType
        }
    }
    item.msgType = MessageType.PLO_MESSAGE.value
    item.isPloPixIng = true
}

/**
 * An invalid URL goes through markPloGenerationFailed and returns false. Otherwise the row becomes
 * PLO with the new image and its start time cleared.
 */
internal fun markPloGenerationSucceeded(item: MessageBean, imageUrl: String): Boolean {
    if (!StringUtil.isValidString(imageUrl)) {
        markPloGenerationFailed(item)
        return false
    }

    item.msgType = MessageType.PLO_MESSAGE.value
    item.isPloPixIng = false
    item.imageGenerationStartedAtMonotonicMillis = 0
    item.imgContent = imageUrl
    item.ploGenerationOriginMessageType = null
    return true
}

/**
 * Scans from the newest message for a speaker-1 image row with this id and no valid image yet.
 */
internal fun pendingImageMessagePosition(
    messages: List<MessageBean>,
    messageId: String
): Int {
    for (index in messages.indices.reversed()) {
        val message = messages[index]
        if (
            message.speakerType == 1 &&
            message.msgType == MessageType.IMAGE_MESSAGE.value &&
            !StringUtil.isValidString(message.imgContent) &&
            message.id == messageId
        ) {
            return index
        }
    }

    return -1
}

/**
 * Only the in-progress flag is carried over to the replacement bean.
 */
internal fun preserveGeneratedVideoProgressState(
    previous: MessageBean,
    replacement: MessageBean
) {
    replacement.isGeneratedVideoInProgress = previous.isGeneratedVideoInProgress
}

/**
 * The id in mediaContent takes priority; the bean's own field is used when that one is null or
 * blank.
 */
internal fun resolvedGeneratedVideoSourceMessageId(item: MessageBean): String {
    val resolved = item.mediaContent?.sourceMessageId.orEmpty()
    if (resolved.isNotBlank()) {
        return resolved
    }
    return item.generatedVideoSourceMessageId
}

/**
 * When no listener is set or it is not tracking, load runs with a null callback and nothing is
 * reported. Otherwise a token built from the message type and the bean's identity hash is reported
 * as started, then again with the result when loading finishes. Example: msgType 2 and identity
 * hash 4711 give the token 2:4711, so two equal beans still get different tokens.
 */
internal fun trackInitialMessageImage(
    item: MessageBean,
    listenerProvider: () -> MessageAdapter.InitialImageLoadListener?,
    load: (((GlideImageLoadResult) -> Unit)?) -> Unit
) {
    val listener = listenerProvider()
    if (listener == null || !listener.isTracking()) {
        load(null)
        return
    }

    val token = "${item.msgType}:${System.identityHashCode(item)}"
    listener.onImageLoadStarted(token)
    load { result ->
        listener.onImageLoadFinished(token, result)
    }
}
