/*
 * Reports whether an ads status is Loaded or any Error.
 */
package com.zenlefen.kb_iaa

import com.lorverel.ai.ads.data.AdsStatus

private fun AdsStatus.isLoadedOrFailed(): Boolean =
    this == AdsStatus.Loaded || this is AdsStatus.Error
