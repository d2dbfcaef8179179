/*
 * Turns a pager's page-selection events into one gender-page callback for each change of selected
 * page.
 */
package com.zenlefen.kb_user.ui

/**
 * Landing 性别页的曝光埋点去重。
 *
 * index=1 即性别页。
 * 只在选中位置与上次不同且为 index=1 时触发，避免同一页被重复埋点。
 */
class LandingPageAnalyticsTracker(
    private val onGenderShown: () -> Unit,
) {
    /**
     * Null until the first call, so a first selection of index 1 always fires.
     */
    private var lastSelectedPosition: Int? = null

    fun onPageSelected(position: Int) {
        if (lastSelectedPosition == position) return
        lastSelectedPosition = position
        if (position == GENDER_PAGE_INDEX) {
            onGenderShown()
        }
    }

    private companion object {
        const val GENDER_PAGE_INDEX = 1
    }
}
