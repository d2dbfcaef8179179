package com.lorverel.ai.middleware.iaa

/**
 * Carries an inventory request ID, an optional next request ID and a show flag.
 */
internal data class BannerInitialRequestIds(
    val inventoryRequestId: String,
    val nextRequestId: String?,
    val inventoryIsShow: Boolean
)
