/*
 * Lambda-implementable hook that runs an action after a delay in milliseconds.
 */
package com.zenlefen.kotlinbox.analytics

fun interface InstallMirrorTimeoutScheduler {
    fun schedule(delayMillis: Long, action: () -> Unit)
}
