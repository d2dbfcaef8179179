/*
 * Creates a trace handle for a given trace name.
 */
package com.zenlefen.kb_common.performance

interface FirebaseTraceHandleFactory {
    fun create(name: String): FirebaseTraceHandle
}
