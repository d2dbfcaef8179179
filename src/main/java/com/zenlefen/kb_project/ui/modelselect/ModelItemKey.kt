/*
 * Turns a key function of index and item into a key function of index alone by looking up the
 * item; an out-of-range index throws.
 */
package com.zenlefen.kb_project.ui.modelselect

class ModelItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
