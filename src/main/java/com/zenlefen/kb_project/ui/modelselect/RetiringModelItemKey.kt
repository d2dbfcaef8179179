/*
 * Turns a key function of index and item into one of index alone by looking up the item; an
 * out-of-range index throws.
 */
package com.zenlefen.kb_project.ui.modelselect

class RetiringModelItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
