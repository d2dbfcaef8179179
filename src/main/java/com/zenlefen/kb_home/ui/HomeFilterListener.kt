/*
 * Handles the filter dialog's confirm callback. It copies the chosen filter into the home
 * fragment, refreshes the fragment's bot tab and filter icon, posts the selected gender and tag
 * ids on the default EventBus, and logs a tracking event.
 */
package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.event.FilterEvent
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.bean.FilterBean
import org.greenrobot.eventbus.EventBus

class HomeFilterListener(
    private val fragment: HomeFragment
) : FilterDialogFragment.ClickFilterListener {

    override fun toBackFilter(filterBean: FilterBean) {
        // This must run first, because the following calls and the posted FilterEvent read
        // selectedGenderList and selectedTagList from the fragment.
        settleFilterSelection(filterBean)
        fragment.updateCurrentBotTab()
        fragment.updateFilterIcon()
        EventBus.getDefault().post(FilterEvent(fragment.selectedGenderList, fragment.selectedTagList))
        // The "tag" value joins selected gender names and tag names into one list string, such as
        // "[Male, Drama]". current_tab falls back to 0 when the pager index has no matching tab.
        adjustTrackEvent(
            fragment.getString(R.string.filter_page_click),
            mapOf(
                "tag" to filterBean.genderList.filter { it.select }.map { it.name }
                    .plus(filterBean.searchTags.flatMap {
                        it.searchTagTypeList.filter { t -> t.select }.map { t -> t.tagName }
                    }).toString(),
                "current_tab" to (fragment.tabList.getOrNull(fragment.mBind.viewpager.currentItem)?.id ?: 0L)
            )
        )
    }

    /**
     * Keeps only items whose select flag is set, and flattens tag ids across every search tag
     * group.
     */
    private fun settleFilterSelection(filterBean: FilterBean) {
        fragment.mFilterBean = filterBean
        fragment.selectedGenderList = filterBean.genderList.filter { it.select }.map { it.id }
        fragment.selectedTagList = filterBean.searchTags.flatMap {
            it.searchTagTypeList.filter { t -> t.select }.map { t -> t.id }
        }
    }
}
