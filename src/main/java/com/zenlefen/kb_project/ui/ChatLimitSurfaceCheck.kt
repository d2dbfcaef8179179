/*
 * Exposes the activity's isChatSurfaceAvailable as a bound predicate function.
 */
package com.zenlefen.kb_project.ui

internal fun ChatActivity.chatSurfaceCheck(): () -> Boolean {
    return ::isChatSurfaceAvailable
}
