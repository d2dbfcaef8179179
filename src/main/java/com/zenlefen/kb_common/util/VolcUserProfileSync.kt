/*
 * Runs the sync callback only when the properties are non-empty and their snapshot differs from
 * the one stored under the key, then stores the new snapshot.
 */
package com.zenlefen.kb_common.util

class VolcUserProfileSync(
    private val readSnapshot: (userId: String) -> String?,
    private val writeSnapshot: (userId: String, snapshot: String) -> Unit,
) {
    /**
     * 只有用户属性变更时才同步到火山：
     * - properties 为空：不同步
     * - snapshot 与上次一致：不同步
     */
    fun syncIfChanged(
        snapshotKey: String,
        userIdentity: String,
        properties: Map<String, Any>,
        sync: (Map<String, Any>) -> Unit,
    ) {
        if (properties.isEmpty()) return
        val snapshot = buildVolcUserProfileSnapshot(
            userIdentity = userIdentity,
            properties = properties,
        )
        val old = readSnapshot(snapshotKey)
        if (old == snapshot) return
        sync(properties)
        // Stored only after sync returns, so if sync throws, the old snapshot stays and the next
        // call tries again.
        writeSnapshot(snapshotKey, snapshot)
    }
}
