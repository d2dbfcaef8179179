/*
 * Exposes the activity's renderChatAdFreeBanner as a function bound to this activity.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_iaa.IaaChatLimitBanner

internal fun ChatActivity.chatAdFreeBannerRenderer(): (IaaChatLimitBanner?) -> Unit {
    return ::renderChatAdFreeBanner
}
