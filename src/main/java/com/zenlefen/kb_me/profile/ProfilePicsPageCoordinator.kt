/*
 * Tracks concurrent page loads per bot and releases their results strictly in page order. begin
 * hands out a request stamped with the session and bot generations, and succeed or fail must then
 * be called with that same request. succeed buffers out-of-order pages until the gap before them
 * fills. invalidateAll, invalidateBot and seed bump a generation so that any request issued
 * earlier is rejected, and one lock guards all the shared maps and counters.
 */
package com.zenlefen.kb_me.profile

internal class ProfilePicsPageCoordinator<T> {
    /**
     * Per-bot bookkeeping: in-flight requests and finished but uncommitted pages, both keyed by
     * page number.
     */
    private data class RowState<T>(
        val activeRequests: MutableMap<Int, ProfilePicsPageRequest> = mutableMapOf(),
        val completedPages: MutableMap<Int, List<T>> = mutableMapOf(),
        var nextPageToCommit: Int = 1,
    )

    private val lock = Any()
    private val rowStates = mutableMapOf<String, RowState<T>>()
    private val botGenerations = mutableMapOf<String, Long>()
    private var sessionGeneration = 0L
    private var nextRequestId = 0L

    fun begin(
        botId: String,
        page: Int,
    ): ProfilePicsPageRequest? {
        require(botId.isNotBlank()) { "botId must not be blank" }
        require(page > 0) { "page must be positive" }

        synchronized(lock) {
            val state = rowStates.getOrPut(botId) { RowState<T>() }
            // Refuses pages that are already committed, in flight or buffered, so each page has at
            // most one live request; the caller gets null instead.
            if (
                page < state.nextPageToCommit ||
                page in state.activeRequests ||
                page in state.completedPages
            ) {
                return null
            }
            return ProfilePicsPageRequest(
                botId = botId,
                page = page,
                sessionGeneration = sessionGeneration,
                botGeneration = botGenerations[botId] ?: 0L,
                requestId = nextRequestId++,
            ).also { request ->
                state.activeRequests[page] = request
            }
        }
    }

    fun succeed(
        request: ProfilePicsPageRequest,
        items: List<T>,
    ): ProfilePicsCommit<T> = synchronized(lock) {
        val state = currentRowState(request) ?: return rejectedCommit(request.botId)
        // Only the exact request object stored by begin matches here, because the request class
        // uses identity equality; an older request for the same page is rejected.
        if (state.activeRequests[request.page] != request) {
            return rejectedCommit(request.botId)
        }

        state.activeRequests.remove(request.page)
        state.completedPages[request.page] = items.toList()
        // Commit completed pages in order, stopping at the first missing page.
        val committed = buildList {
            // Example: with nextPageToCommit at 1 and page 2 buffered, finishing page 1 emits
            // pages 1 and 2 and leaves nextPageToCommit at 3; finishing page 2 first emits
            // nothing.
            while (true) {
                val nextPage = state.completedPages.remove(state.nextPageToCommit) ?: break
                addAll(nextPage)
                state.nextPageToCommit += 1
            }
        }
        ProfilePicsCommit(accepted = true, botId = request.botId, committableItems = committed)
    }

    fun fail(request: ProfilePicsPageRequest): Boolean = synchronized(lock) {
        val state = currentRowState(request) ?: return false
        // A failure only frees the page slot so that begin may request it again; nothing is
        // buffered.
        if (state.activeRequests[request.page] != request) return false
        state.activeRequests.remove(request.page)
        true
    }

    fun invalidateAll() {
        synchronized(lock) {
            sessionGeneration += 1
            rowStates.clear()
            botGenerations.clear()
        }
    }

    fun invalidateBot(botId: String) {
        synchronized(lock) {
            botGenerations[botId] = (botGenerations[botId] ?: 0L) + 1
            rowStates.remove(botId)
        }
    }

    fun seed(
        botId: String,
        nextPageToCommit: Int,
    ) {
        require(botId.isNotBlank()) { "botId must not be blank" }
        require(nextPageToCommit > 0) { "nextPageToCommit must be positive" }
        synchronized(lock) {
            // Bumping the generation drops requests begun before seeding, and begin will refuse
            // pages below nextPageToCommit.
            botGenerations[botId] = (botGenerations[botId] ?: 0L) + 1
            rowStates[botId] = RowState(nextPageToCommit = nextPageToCommit)
        }
    }

    fun isLoading(
        botId: String,
        page: Int,
    ): Boolean = synchronized(lock) {
        rowStates[botId]?.activeRequests?.containsKey(page) == true
    }

    private fun currentRowState(request: ProfilePicsPageRequest): RowState<T>? {
        // A request is current only while both generations still match what begin stamped on it.
        if (request.sessionGeneration != sessionGeneration) return null
        val currentGeneration = botGenerations[request.botId] ?: 0L
        if (request.botGeneration != currentGeneration) return null
        return rowStates[request.botId]
    }

    private fun rejectedCommit(botId: String): ProfilePicsCommit<T> = ProfilePicsCommit(
        accepted = false,
        botId = botId,
        committableItems = emptyList(),
    )
}
