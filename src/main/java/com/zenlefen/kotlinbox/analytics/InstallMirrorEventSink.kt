/*
 * Lambda-implementable sink that takes one event's parameters as a map.
 */
package com.zenlefen.kotlinbox.analytics

fun interface InstallMirrorEventSink {
    fun enqueue(params: Map<String, Any>)
}
