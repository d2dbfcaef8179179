/*
 * Holds the three bottom margins computed by resolveMainBottomBarInsets.
 */
package com.zenlefen.kotlinbox

data class MainBottomBarInsets(
    val contentBottomMargin: Int,
    val bottomBarBottomMargin: Int,
    val tabBottomMargin: Int,
)
