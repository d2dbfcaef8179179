/*
 * Pure main-screen helpers: one derives bottom margins from insets, the other picks a reaction to
 * A/B variant changes.
 */
package com.zenlefen.kotlinbox

/**
 * Example: inset 24, bar 56 and margin 8 give content 80, bar 32 and tab 24.
 */
fun resolveMainBottomBarInsets(
    systemBottomInset: Int,
    bottomBarHeight: Int,
    tabContentMargin: Int,
): MainBottomBarInsets =
    MainBottomBarInsets(
        contentBottomMargin = bottomBarHeight + systemBottomInset,
        bottomBarBottomMargin = tabContentMargin + systemBottomInset,
        tabBottomMargin = systemBottomInset,
    )

internal fun resolveMainAbVariantAction(
    rendered: MainAbVariantSnapshot,
    current: MainAbVariantSnapshot,
): MainAbVariantAction =
    when {
        // UI flag changes win and force RECREATE, even when the variant also differs.
        rendered.homeUiEnabled != current.homeUiEnabled ||
            rendered.skinsUiEnabled != current.skinsUiEnabled -> MainAbVariantAction.RECREATE
        rendered.homePageVariant != current.homePageVariant -> MainAbVariantAction.REFRESH_HOME
        else -> MainAbVariantAction.NONE
    }
