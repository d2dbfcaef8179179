package com.zenlefen.kb_iaa

/**
 * Stores the local chat limit banner value keyed by owner.
 */
interface LocalChatLimitBannerStore {
    /**
     * Returns null when nothing has been stored for this owner key.
     */
    fun read(ownerKey: String): String?

    fun write(
        ownerKey: String,
        value: String
    )
}
