package com.zenlefen.kb_me.ui.compose

/** Maps a lazy list index to the content type of the item at that index. */
class SkinSceneContentTypeAdapter<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * Equal results let the lazy list reuse one item's composition for another.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
