/*
 * Drives the pinned-messages screen by publishing PinnedMessagesState copies through LiveData.
 * start must be called first; it stores the dialogue id, seeds the locally unpinned ids and
 * triggers the first load. refresh fetches the pin list only for members and only when no load is
 * running. unpin deletes one listed message at a time and records its id so later loads keep it
 * hidden. Each update copies the latest state rather than one captured before a request.
 */
package com.zenlefen.kb_project.ui.pinned

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.PinMessageBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.repo.ChatRepo

class PinnedMessagesViewModel(
    private val repo: ChatRepo,
) : BaseViewModel() {
    private var dialogueId: String? = null
    private val mutableState = MutableLiveData(PinnedMessagesState())
    val state: LiveData<PinnedMessagesState> = mutableState
    private val pinResponse = RespStateData<PinMessageBean>()
    private val deleteResponse = RespStateData<Boolean>()

    /**
     * Never null here, because the LiveData starts with an initial state and is only assigned
     * copies.
     */
    private val current: PinnedMessagesState
        get() = checkNotNull(mutableState.value)

    fun start(dialogueId: String, member: Boolean, restoredUnpinnedIds: List<String>) {
        // Only the first call takes effect, so later calls cannot reset the restored unpinned ids.
        if (this.dialogueId != null) return
        this.dialogueId = dialogueId
        mutableState.value = current.copy(
            member = member,
            unpinnedMessageIds = restoredUnpinnedIds.distinct(),
        )
        refresh()
    }

    fun updateMembership(member: Boolean) {
        if (current.member == member) return
        // The old list is discarded, so a former member sees nothing stale; refresh reloads only
        // if the user is now a member.
        mutableState.value = current.copy(
            member = member,
            messages = emptyList(),
            limit = null,
            loaded = false,
            loadFailed = false,
        )
        refresh()
    }

    fun refresh() {
        val id = dialogueId ?: return
        if (!current.member || current.loading) return
        mutableState.value = current.copy(loading = true, loadFailed = false)
        launch {
            repo.getPinList(id, pinResponse)
            val page = pinResponse.value?.takeIf { it.responseState == BaseResp.ResponseState.REQUEST_SUCCESS }
                ?.result
            val records = page?.pinMessages
            // Membership may have changed while the request ran, so a non-member's result is
            // dropped without flagging a failure.
            if (!current.member) {
                mutableState.value = current.copy(loading = false)
            } else if (page == null || records == null) {
                mutableState.value = current.copy(loading = false, loadFailed = true)
            } else {
                mutableState.value = current.copy(
                    // Messages already unpinned locally stay hidden.
                    messages = records.filterNot { it.messageId in current.unpinnedMessageIds },
                    limit = page.pinMessageLimit,
                    loading = false,
                    loaded = true,
                    loadFailed = false,
                )
            }
        }
    }

    fun unpin(messageId: String) {
        // Only one deletion runs at a time, and only for a message currently shown.
        if (!current.member || current.deletingMessageId != null || current.messages.none { it.messageId == messageId }) {
            return
        }
        mutableState.value = current.copy(deletingMessageId = messageId)
        launch {
            repo.deletePinMsg(messageId, deleteResponse)
            val success = deleteResponse.value?.responseState == BaseResp.ResponseState.REQUEST_SUCCESS &&
                deleteResponse.value?.result == true
            mutableState.value = if (success) {
                current.copy(
                    deletingMessageId = null,
                    messages = current.messages.filterNot { it.messageId == messageId },
                    unpinnedMessageIds = current.unpinnedMessageIds + messageId,
                )
            } else {
                current.copy(deletingMessageId = null)
            }
        }
    }
}
