/*
 * Flag contract that reports whether something is handled and offers a call to set it.
 */
package com.zenlefen.kotlinbox.analytics

interface InstallMirrorMarker {
    fun isHandled(): Boolean

    fun markHandled()
}
