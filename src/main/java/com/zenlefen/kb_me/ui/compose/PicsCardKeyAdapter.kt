package com.zenlefen.kb_me.ui.compose

/** Maps a lazy list index to the key of the item at that index. */
class PicsCardKeyAdapter<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException if index is outside items; keys must be unique within the
     * list.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
