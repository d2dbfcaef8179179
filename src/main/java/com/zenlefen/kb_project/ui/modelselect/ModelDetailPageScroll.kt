/*
 * Suspends until the given pager finishes animating its scroll to the requested page index.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.foundation.pager.PagerState

internal suspend fun animateToPage(
    pagerState: PagerState,
    index: Int,
) {
    pagerState.animateScrollToPage(index)
}
