package com.zenlefen.kb_project.adapter

import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.GlideImageLoadResult
import com.zenlefen.kb_common.util.StringUtil

/**
 * Returns the index of the first non-greeting message whose id matches, or -1 when the id is null,
 * blank or not found.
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
 * Ends a generation without an image and restores a non-generating type for the message.
 */
internal fun markPloGenerationFailed(item: MessageBean) {
    item.isPloPixIng = false
    item.imageGenerationStartedAtMonotonicMillis = 0
    item.imageGenerationCompletionStartedAtMonotonicMillis = 0
    item.imageGenerationCompletionStartPercent = 0f
    val originMessageType = item.ploGenerationOriginMessageType
    // A message that started as PLO_MESSAGE, or already holds a valid image, stays PLO_MESSAGE;
    // anything else falls back to TEXT_MESSAGE.
    val restoredMessageType = if (
        originMessageType == MessageType.PLO_MESSAGE.value ||
        StringUtil.isValidString(item.imgContent)
    ) {
        MessageType.PLO_MESSAGE.value
    } else {
        MessageType.TEXT_MESSAGE.value
    }
    item.msgType = restoredMessageType
    // Cleared so the next start records a fresh origin type.
    item.ploGenerationOriginMessageType = null
}

/**
 * Safe to call repeatedly: timing and origin type are only captured on the first call of a run, so
 * a repeat start keeps the original elapsed time.
 */
internal fun markPloGenerationStarted(item: MessageBean) {
    if (!item.isPloPixIng) {
        // Monotonic milliseconds from nanoTime, e.g. 5_000_000_000 ns gives 5000 ms, so wall-clock
        // changes don't skew progress.
        item.imageGenerationStartedAtMonotonicMillis = System.nanoTime() / 1_000_000
        item.imageGenerationCompletionStartedAtMonotonicMillis = 0
        item.imageGenerationCompletionStartPercent = 0f
        item.ploGenerationOriginMessageType = item.msgType
        // The render type is kept once set so the row keeps its original view type while its
        // msgType becomes PLO_MESSAGE.
        if (item.ploMessageRenderType == null) {
            item.ploMessageRenderType = item.msgType
        }
    }
    item.msgType = MessageType.PLO_MESSAGE.value
    item.isPloPixIng = true
}

/**
 * Returns false and falls back through markPloGenerationFailed when the URL is not a valid string.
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

internal fun pendingImageMessagePosition(
    messages: List<MessageBean>,
    messageId: String
): Int {
    // Searches from the end because the pending image is most likely near the newest messages.
    for (index in messages.indices.reversed()) {
        val message = messages[index]
        // Matches only a speakerType 1 image message that has no valid image yet.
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

internal fun preserveGeneratedVideoProgressState(
    previous: MessageBean,
    replacement: MessageBean
) {
    replacement.isGeneratedVideoInProgress = previous.isGeneratedVideoInProgress
}

/**
 * Prefers the id in mediaContent and falls back to generatedVideoSourceMessageId when that is null
 * or blank.
 */
internal fun resolvedGeneratedVideoSourceMessageId(item: MessageBean): String {
    val resolved = item.mediaContent?.sourceMessageId.orEmpty()
    if (resolved.isNotBlank()) {
        return resolved
    }
    return item.generatedVideoSourceMessageId
}

internal fun trackInitialMessageImage(
    item: MessageBean,
    listenerProvider: () -> MessageAdapter.InitialImageLoadListener?,
    load: (((GlideImageLoadResult) -> Unit)?) -> Unit
) {
    // Without a listener that is tracking, the image loads with no completion callback.
    val listener = listenerProvider()
    if (listener == null || !listener.isTracking()) {
        load(null)
        return
    }

    // Combines message type and identity hash so two loads for the same bean share a token while
    // separate bean instances do not.
    val token = "${item.msgType}:${System.identityHashCode(item)}"
    listener.onImageLoadStarted(token)
    load { result ->
        listener.onImageLoadFinished(token, result)
    }
}
