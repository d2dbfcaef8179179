/*
 * Holds consent flags for showing ads and the UMP form; Disabled sets both to false.
 */
package com.zenlefen.kb_iaa

data class FantasiaUmpConfig(
    val canShowAds: Boolean,
    val needShowUmp: Boolean,
) {
    companion object {
        val Disabled: FantasiaUmpConfig = FantasiaUmpConfig(
            canShowAds = false,
            needShowUmp = false,
        )
    }
}
