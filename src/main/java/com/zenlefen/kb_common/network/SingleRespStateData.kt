/*
 * One shared pending flag gates delivery: setValue raises the flag, and the first observer
 * callback that clears it gets the value.
 */
package com.zenlefen.kb_common.network

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A RespStateData whose value reaches an observer once: a screen that comes back, or a second
 * observer, does not see the same result again.
 */
class SingleRespStateData<T> : RespStateData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in BaseResp<T>>) {
        // Only the first wrapped observer to win the compare-and-set is notified; any other
        // observer and any later redelivery see the flag already cleared.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: BaseResp<T>?) {
        // Raised before super.setValue dispatches, so the flag is already up when the observers
        // run.
        pending.set(true)
        super.setValue(value)
    }
}
