package com.zenlefen.kb_me.ui.compose

/** Default content type for pics card items: no content type. */
object PicsCardDefaultContentType : (Any?) -> Nothing? {
    /**
     * Returning null gives every item the same content type, so any composition can be reused for
     * any item.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
