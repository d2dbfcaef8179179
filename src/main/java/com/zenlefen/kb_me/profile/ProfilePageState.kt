/*
 * Immutable paging state for a profile list: call start before loading a page, then succeed or
 * fail with that page number. Each call returns a new instance, and any items already shown stay
 * visible as Content whatever the outcome.
 */
package com.zenlefen.kb_me.profile

data class ProfilePageState<T>(
    val loadState: ProfileLoadState = ProfileLoadState.Unloaded,
    val items: List<T> = emptyList(),
    val nextPage: Int = FIRST_PAGE,
    val hasMore: Boolean = true,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val loadMoreFailed: Boolean = false,
    val isStale: Boolean = false,
) {
    /**
     * With refresh false and no items, this counts as an initial load, so isLoadingMore stays
     * false and loadState becomes Loading.
     */
    fun start(refresh: Boolean): ProfilePageState<T> {
        val hasItems = items.isNotEmpty()
        return copy(
            loadState = if (hasItems) ProfileLoadState.Content else ProfileLoadState.Loading,
            isRefreshing = refresh,
            isLoadingMore = !refresh && hasItems,
            loadMoreFailed = false,
            isStale = false,
        )
    }

    fun succeed(page: Int, newItems: List<T>, hasMore: Boolean): ProfilePageState<T> {
        // Page 1 replaces the list and any other page appends; for example, 20 items plus a
        // 10-item page 2 gives 30 items and nextPage 3.
        val mergedItems = if (page == FIRST_PAGE) newItems else items + newItems
        return ProfilePageState(
            loadState = if (mergedItems.isEmpty()) ProfileLoadState.Empty else ProfileLoadState.Content,
            items = mergedItems,
            nextPage = page + 1,
            hasMore = hasMore,
            isRefreshing = false,
            isLoadingMore = false,
            loadMoreFailed = false,
            isStale = false,
        )
    }

    fun fail(page: Int): ProfilePageState<T> {
        val hasItems = items.isNotEmpty()
        // With items present, a page-1 failure marks the list stale and a later-page failure sets
        // loadMoreFailed; with no items, loadState becomes Error.
        return copy(
            loadState = if (hasItems) ProfileLoadState.Content else ProfileLoadState.Error,
            isRefreshing = false,
            isLoadingMore = false,
            loadMoreFailed = page > FIRST_PAGE && hasItems,
            isStale = page == FIRST_PAGE && hasItems,
        )
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
