package com.zenlefen.kb_project.ui.chatlimit

/**
 * Growth event sent when the no-ad popup is shown.
 */
object AdFreePopupShowGrowthEvent {
    // No-ad popup impression / show event_id.
    const val EVENT_ID = "ad_free_popup_show"
}
