/*
 * Two-value enum used as the display field of IaaChatLimitBanner.
 */
package com.zenlefen.kb_iaa

enum class IaaChatLimitBannerDisplay {
    NewCycle,
    Restore
}
