package com.zenlefen.kb_me.profile

data class ProfileAssetHostConfig(
    val assets: List<ProfileAssetType>,
    val initialAsset: ProfileAssetType,
    val userSwipeEnabled: Boolean,
    val screenshotScene: String? = null
) {
    /**
     * Rejects an empty host or an initial asset outside it at construction.
     */
    init {
        require(assets.isNotEmpty()) { "Asset host must expose at least one asset" }
        require(initialAsset in assets) { "Initial asset must be part of the host" }
    }

    /**
     * Duplicates in assets collapse here, so stateKeys may be smaller than assets.
     */
    val stateKeys: Set<ProfileAssetType>
        get() = assets.toSet()
}
