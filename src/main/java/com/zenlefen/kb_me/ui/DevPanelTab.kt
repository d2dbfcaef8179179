/*
 * Lists three dev panel tab choices in declaration order.
 */
package com.zenlefen.kb_me.ui

internal enum class DevPanelTab {
    IAA,
    CURRENT_FEATURES,
    HISTORICAL_FEATURES,
}
