/*
 * Maps an index to key(items[index]), and an index out of range throws.
 */
package com.zenlefen.kb_me.ui.compose

class AssetTabsItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
