/*
 * Wraps a coordinator as a function value, so it fits any popup-handle callback slot.
 */
package com.zenlefen.kotlinbox

/** 将弹窗就绪回调转交给 [HomeUmpPopupCoordinator.onPopupReady]。 */
internal class MainActivityEnqueueHomeUmpConsent(
    private val receiver: HomeUmpPopupCoordinator,
) : (HomePopupHandle) -> Unit {
    override fun invoke(handle: HomePopupHandle) {
        receiver.onPopupReady(handle)
    }
}
