/*
 * Wraps a mutable ItemBean list, which safeSkinItems reads through a copied snapshot.
 */
package com.zenlefen.kb_common.bean

data class MySkinsBean(
    val items: MutableList<ItemBean>
)
