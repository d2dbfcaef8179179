/*
 * Animates a pager to the given next page index.
 */
package com.zenlefen.kb_project.ui.generatedvideo

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToNextPage(pagerState: PagerState, next: Int) {
    pagerState.animateScrollToPage(next)
}
