/*
 * Plain state holder for a screen listing products, with a gem balance and flags.
 */
package com.zenlefen.kb_home.ui

data class GoodState(
    val products: List<GoodProductItem> = emptyList(),
    val isLoading: Boolean = true,
    val gemBalance: Long = 0,
    val showProBanner: Boolean = false
)
