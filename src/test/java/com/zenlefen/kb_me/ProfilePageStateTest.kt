/*
 * Checks the paging rules of ProfilePageState. Each state is used as a value: start(refresh)
 * followed by succeed(page, items, hasMore) or fail(page) gives a new state, and the tests chain
 * these calls. They then read items, nextPage, loadState and the failure flags from the result.
 */
package com.zenlefen.kb_me

import com.zenlefen.kb_me.profile.ProfileLoadState
import com.zenlefen.kb_me.profile.ProfilePageState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The paging rules every profile list rests on. */
class ProfilePageStateTest {
    @Test
    fun firstPageReplacesAndLaterPagesAppend() {
        val loaded = ProfilePageState<String>().start(refresh = false).succeed(1, listOf("a", "b"), hasMore = true)
        val more = loaded.start(refresh = false).succeed(2, listOf("c"), hasMore = false)
        assertEquals(listOf("a", "b", "c"), more.items)
        // Pages 1 and 2 have loaded, so the next page asked for is 3.
        assertEquals(3, more.nextPage)
        assertEquals(listOf("d"), more.start(refresh = true).succeed(1, listOf("d"), hasMore = false).items)
        // succeed is called here without a start. A first page with no items still gives Empty,
        // even though the state already held three items.
        assertEquals(ProfileLoadState.Empty, more.succeed(1, emptyList(), hasMore = false).loadState)
    }

    @Test
    fun failureKeepsShownItemsAndOnlyAnEmptyListShowsTheError() {
        assertEquals(ProfileLoadState.Error, ProfilePageState<String>().start(refresh = false).fail(1).loadState)
        // This state comes straight from succeed without start, so the test does not depend on any
        // loading step.
        val loaded = ProfilePageState<String>().succeed(1, listOf("a"), hasMore = true)
        val moreFailed = loaded.start(refresh = false).fail(2)
        assertEquals(ProfileLoadState.Content, moreFailed.loadState)
        assertTrue(moreFailed.loadMoreFailed)
        // A failed refresh of page 1 keeps the shown item and marks it stale. It does not set
        // loadMoreFailed, which belongs only to later pages.
        val refreshFailed = loaded.start(refresh = true).fail(1)
        assertTrue(refreshFailed.isStale)
        assertFalse(refreshFailed.loadMoreFailed)
    }
}
