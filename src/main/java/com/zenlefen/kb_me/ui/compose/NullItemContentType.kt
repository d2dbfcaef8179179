/*
 * A content-type function that returns null for any item, so every item shares one type.
 */
package com.zenlefen.kb_me.ui.compose

data object NullItemContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
