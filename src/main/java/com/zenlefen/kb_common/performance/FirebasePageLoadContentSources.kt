/*
 * Defines string constants naming where content came from: cache, network or none.
 */
package com.zenlefen.kb_common.performance

object FirebasePageLoadContentSources {
    const val CACHE = "cache"
    const val NETWORK = "network"
    const val NONE = "none"
}
