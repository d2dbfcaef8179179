package com.zenlefen.kb_me.ui.compose

/** Maps a lazy list index to the content type of the item at that index. */
class PicsCardContentTypeAdapter<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * The result is used for composition reuse; equal values mark items as interchangeable.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
