/*
 * Keeps one lazily created manager per slot key and hands removed managers to destroy. Map access
 * happens under one lock, while iteration and destroy run on copies taken inside it, so those
 * callbacks run without holding the lock.
 */
package com.lorverel.ai.ads.applovin.internal

internal class MaxBannerSlotStore<M : Any>(
    private val factory: (String) -> M,
    private val destroy: (M) -> Unit,
) {
    private val managers = linkedMapOf<String, M>()
    private val lock = Any()

    fun find(address: MaxBannerSlotAddress): M? =
        synchronized(lock) { managers[address.key] }

    fun forEach(block: (M) -> Unit) {
        val snapshot = synchronized(lock) { managers.values.toList() }
        snapshot.forEach(block)
    }

    fun getOrCreate(address: MaxBannerSlotAddress): M =
        synchronized(lock) {
            managers.getOrPut(address.key) {
                factory(address.key)
            }
        }

    fun reset(
        adUnitId: String?,
        slotKey: String?,
    ) {
        val removed = synchronized(lock) {
            // Both arguments null means every slot is reset; otherwise only the resolved key is
            // removed.
            if (adUnitId == null && slotKey == null) {
                managers.values.toList().also { managers.clear() }
            } else {
                val target = resolveMaxBannerSlotAddress(adUnitId = adUnitId, slotKey = slotKey)
                listOfNotNull(managers.remove(target.key))
            }
        }
        removed.forEach(destroy)
    }
}
