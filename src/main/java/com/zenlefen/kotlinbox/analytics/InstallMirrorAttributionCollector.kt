/*
 * Contract for a source that delivers attribution snapshots through the onUpdate callback.
 */
package com.zenlefen.kotlinbox.analytics

interface InstallMirrorAttributionCollector {
    fun collect(onUpdate: (InstallMirrorAttribution) -> Unit)
}
