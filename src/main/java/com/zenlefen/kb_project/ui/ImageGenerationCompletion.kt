package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_project.widget.imageGenerationNowMillis
import kotlinx.coroutines.delay

/**
 * Waits out the rest of the ~332ms completion phase, then clears the completion
 * state of the message and refreshes its row, unless a newer completion started meanwhile.
 */
private suspend fun ChatActivity.finishImageGenerationCompletion(
    message: MessageBean,
    completionStartedAt: Long
) {
    // Example: started at 1000, now 1100, so 232ms remain; a late call gives a negative value,
    // clamped to no wait.
    val remaining = 332L - (imageGenerationNowMillis() - completionStartedAt)
    delay(remaining.coerceAtLeast(0L))
    // A newer completion replaced the start time, so this older wait must not clear its state.
    if (message.imageGenerationCompletionStartedAtMonotonicMillis != completionStartedAt) return
    message.imageGenerationCompletionStartedAtMonotonicMillis = 0L
    message.imageGenerationCompletionStartPercent = 0f
    // Matches by identity, since equal but distinct beans may sit in the list.
    val index = messageAdapter.data.indexOfFirst { it === message }
    if (index >= 0) messageAdapter.notifyItemChanged(index)
}
