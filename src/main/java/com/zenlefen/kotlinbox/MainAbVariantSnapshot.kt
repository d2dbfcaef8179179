/*
 * Holds the home UI, home page variant and skins UI settings, and data-class equality compares all
 * three.
 */
package com.zenlefen.kotlinbox

import com.zenlefen.kb_common.util.HomePageVariant

internal data class MainAbVariantSnapshot(
    val homeUiEnabled: Boolean,
    val homePageVariant: HomePageVariant,
    val skinsUiEnabled: Boolean
)
