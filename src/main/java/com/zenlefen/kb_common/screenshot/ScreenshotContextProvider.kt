package com.zenlefen.kb_common.screenshot

/**
 * Implemented by FragmentActivity or Fragment that owns screenshot details
 */
fun interface ScreenshotContextProvider {
    /**
     * Returning null means this page has nothing to report, so no event is sent.
     */
    fun provideScreenshotContext(): ScreenshotContext?
}
