package com.zenlefen.kb_project.ui.chatlimit

/**
 * Growth event sent when the no-ad popup is closed.
 */
object AdFreePopupCloseGrowthEvent {
    // No-ad popup close event_id.
    const val EVENT_ID = "ad_free_popup_close"
}
