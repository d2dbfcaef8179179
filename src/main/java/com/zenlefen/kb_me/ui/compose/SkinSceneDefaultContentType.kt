package com.zenlefen.kb_me.ui.compose

/** Default content type for skin scene items: no content type. */
object SkinSceneDefaultContentType : (Any?) -> Nothing? {
    /**
     * Null makes every skin scene item share one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
