/*
 * Turns a content-type function that takes an item into one that takes an index, using
 * items[index].
 */
package com.zenlefen.kb_me.ui.compose

class AssetTabsItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
