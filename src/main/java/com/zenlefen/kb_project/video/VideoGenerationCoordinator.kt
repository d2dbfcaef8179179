package com.zenlefen.kb_project.video

import com.zenlefen.kb_common.network.repo.CommonRepo
import com.zenlefen.kb_project.repo.ChatRepo
import kotlinx.coroutines.Job

/**
 * Keeps the chat's video generations apart from any one screen (one app-wide instance from
 * chatModule), each under its dialogue, so that deleting a dialogue from the chat list stops the
 * generations still running for it.
 */
class VideoGenerationCoordinator(
    private val chatRepo: ChatRepo,
    private val commonRepo: CommonRepo,
) {
    /** Running generations: their dialogue id and job, by coordinatorLockKey. */
    private val running = mutableMapOf<String, Pair<String, Job>>()

    fun cancelDialogue(dialogueId: String) {
        running.entries.removeAll { (_, entry) ->
            (entry.first == dialogueId).also { if (it) entry.second.cancel() }
        }
    }
}
