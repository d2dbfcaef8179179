/*
 * Describes a home popup: whether it is active, a preemption callback, and completion.
 */
package com.zenlefen.kotlinbox

interface HomePopupHandle {
    val isActive: Boolean

    fun onPreempted(action: () -> Unit)

    fun complete()
}
