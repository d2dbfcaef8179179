/*
 * Integer helpers that work out bottom insets for the keyboard and navigation bar.
 */
package com.zenlefen.kb_common.base

internal object WindowInsetsPolicy {
    fun isImeOverlayingWindow(
        rootTop: Int,
        rootHeight: Int,
        visibleFrameBottom: Int,
        minimumOverlap: Int
    ): Boolean {
        if (rootHeight <= 0) return false
        val rootBottom = rootTop + rootHeight
        // For example, with root 0 to 2000 and a visible bottom of 1200, the overlap is 800, so
        // this is true only if minimumOverlap is below 800.
        return rootBottom - visibleFrameBottom > minimumOverlap
    }

    fun effectiveBottomInset(navigationBottom: Int, imeBottom: Int): Int =
        maxOf(navigationBottom, imeBottom)

    fun manualImeBottomInset(
        imeVisible: Boolean,
        imeOverlayingWindow: Boolean,
        imeBottom: Int
    ): Int = if (imeVisible && imeOverlayingWindow) imeBottom else 0

    /**
     * Below SDK 35 the navigation inset is treated as 0.
     */
    fun navigationBottomInset(sdkInt: Int, navigationBottom: Int): Int =
        if (sdkInt >= EDGE_TO_EDGE_INSETS_SDK) navigationBottom else 0

    private const val EDGE_TO_EDGE_INSETS_SDK = 35
}
