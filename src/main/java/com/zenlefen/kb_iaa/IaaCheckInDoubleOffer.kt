/*
 * Show flag plus a nullable base coin amount that callers must null-check.
 */
package com.zenlefen.kb_iaa

data class IaaCheckInDoubleOffer(
    val canShow: Boolean,
    val baseRewardCoins: Int?
)
