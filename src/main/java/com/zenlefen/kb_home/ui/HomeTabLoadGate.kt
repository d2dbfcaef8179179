/*
 * Tracks whether the home tab's data matches the current gender and tag filters, and allows only
 * one load request at a time. Each filter change or invalidation increments a revision. A
 * first-page load can start only while the loaded revision lags behind it, and later pages can
 * start only while it does not. Finished requests are matched by id, and a request started under
 * an older revision is reported as stale.
 */
package com.zenlefen.kb_home.ui

import java.util.UUID

internal class HomeTabLoadGate {
    enum class Completion {
        ACCEPTED,
        STALE,
        IGNORED,
    }

    data class Request(
        val id: String,
        val revision: Long,
        val page: Int,
    )

    /**
     * This counter rises on each invalidate. loadedRevision records the revision whose first page
     * or cache was applied; while it is null, needsRefresh stays true.
     */
    private var revision: Long = 0
    /**
     * Holds the last reset value passed to syncFilters; it starts at 0.
     */
    private var appliedResetRevision: Long = 0
    private var loadedRevision: Long? = null
    var activeRequest: Request? = null
        private set

    var genderList: List<Int> = emptyList()
        private set
    var tagList: List<Int> = emptyList()
        private set

    val needsRefresh: Boolean
        get() = loadedRevision != revision

    fun updateFilters(genders: List<Int>, tags: List<Int>, forceRefresh: Boolean = false) {
        // Sorting makes order irrelevant, so [3, 2] followed by [2, 3] counts as no change.
        val normalizedGenders = genders.sorted()
        val normalizedTags = tags.sorted()
        if (!forceRefresh && genderList == normalizedGenders && tagList == normalizedTags) return
        genderList = normalizedGenders
        tagList = normalizedTags
        invalidate()
    }

    fun syncFilters(genders: List<Int>, tags: List<Int>, resetRevision: Long) {
        // A reset value different from the last one forces an invalidation, even when the filters
        // are equal.
        val shouldForce = appliedResetRevision != resetRevision
        updateFilters(genders, tags, forceRefresh = shouldForce)
        appliedResetRevision = resetRevision
    }

    fun invalidate() {
        revision += 1
    }

    fun onCacheLoaded() {
        // Cached data is treated as satisfying the current revision, so tryStart returns null
        // until the next invalidation.
        loadedRevision = revision
    }

    fun isCurrent(request: Request): Boolean = request.revision == revision

    fun tryStart(isCurrentTab: Boolean): Request? {
        // A first-page load needs the visible tab, stale data and no request in flight.
        if (!isCurrentTab || !needsRefresh || activeRequest != null) return null
        return start(page = 1)
    }

    fun tryStartNextPage(isCurrentTab: Boolean, page: Int): Request? {
        // A later page is allowed only once the first page is current, and the page number must be
        // above 1.
        if (!isCurrentTab || needsRefresh || activeRequest != null || page <= 1) return null
        return start(page = page)
    }

    fun onRequestFinished(requestId: String, success: Boolean): Completion {
        // A finish for any id other than the active request is ignored and leaves the active slot
        // untouched.
        val request = activeRequest?.takeIf { it.id == requestId } ?: return Completion.IGNORED
        activeRequest = null
        // A stale request still frees the slot, so a fresh first-page load can start.
        if (!isCurrent(request)) return Completion.STALE
        // Only a successful first page marks the data loaded; failures and later pages leave
        // needsRefresh unchanged.
        if (success && request.page == 1) {
            loadedRevision = request.revision
        }
        return Completion.ACCEPTED
    }

    private fun start(page: Int): Request {
        return Request(
            id = UUID.randomUUID().toString(),
            revision = revision,
            page = page,
        ).also { activeRequest = it }
    }
}
