/*
 * Defines the attribute keys for chat type, content source and trace result.
 */
package com.zenlefen.kb_common.performance

object FirebasePageLoadTraceAttributes {
    const val CHAT_TYPE = "chat_type"
    const val CONTENT_SOURCE = "content_source"
    const val RESULT = "result"
}
