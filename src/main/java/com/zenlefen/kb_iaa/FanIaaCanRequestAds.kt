/*
 * Adapts a FanIaa into a no-argument function that returns canRequestAds().
 */
package com.zenlefen.kb_iaa

/** 转发到 [FanIaa.canRequestAds]。 */
internal class FanIaaCanRequestAds(
    private val receiver: FanIaa,
) : Function0<Boolean> {

    override fun invoke(): Boolean = receiver.canRequestAds()
}
