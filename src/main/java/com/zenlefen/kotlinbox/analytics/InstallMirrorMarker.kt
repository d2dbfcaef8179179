package com.zenlefen.kotlinbox.analytics

/**
 * Guard that stops the install event being handled a second time.
 */
interface InstallMirrorMarker {
    val isHandled: Boolean

    fun markHandled()
}
