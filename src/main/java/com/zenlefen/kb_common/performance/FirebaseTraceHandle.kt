/*
 * Abstracts a named trace that accepts string attributes and can be started and stopped.
 */
package com.zenlefen.kb_common.performance

interface FirebaseTraceHandle {
    fun putAttribute(name: String, value: String)
    fun start()
    fun stop()
}
