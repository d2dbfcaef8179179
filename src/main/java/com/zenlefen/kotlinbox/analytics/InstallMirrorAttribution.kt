/*
 * Collects install attribution that arrives in pieces and folds later snapshots into earlier ones.
 * Four resolved flags record which sources have answered. merge ORs the flags, so a flag once set
 * stays set, and isComplete turns true only when all four are set.
 */
package com.zenlefen.kotlinbox.analytics

data class InstallMirrorAttribution(
    val adidResolved: Boolean = false,
    val gpsAdidResolved: Boolean = false,
    val attributionResolved: Boolean = false,
    val referrerResolved: Boolean = false,
    val adjustId: String? = null,
    val gpsAdid: String? = null,
    val network: String? = null,
    val campaign: String? = null,
    val adgroup: String? = null,
    val creative: String? = null,
    val tracker: String? = null,
    val fbInstallReferrer: String? = null,
    val clickTimeMillis: Long? = null,
) {
    val isComplete: Boolean
        get() = adidResolved && gpsAdidResolved && attributionResolved && referrerResolved

    /**
     * Strings in updated win only when non-blank, so a null or blank value keeps the old one:
     * campaign "" merged over "spring" stays "spring". The click time wins when non-null.
     */
    fun merge(updated: InstallMirrorAttribution): InstallMirrorAttribution =
        InstallMirrorAttribution(
            adidResolved = adidResolved || updated.adidResolved,
            gpsAdidResolved = gpsAdidResolved || updated.gpsAdidResolved,
            attributionResolved = attributionResolved || updated.attributionResolved,
            referrerResolved = referrerResolved || updated.referrerResolved,
            adjustId = updated.adjustId.nonBlankOr(adjustId),
            gpsAdid = updated.gpsAdid.nonBlankOr(gpsAdid),
            network = updated.network.nonBlankOr(network),
            campaign = updated.campaign.nonBlankOr(campaign),
            adgroup = updated.adgroup.nonBlankOr(adgroup),
            creative = updated.creative.nonBlankOr(creative),
            tracker = updated.tracker.nonBlankOr(tracker),
            fbInstallReferrer = updated.fbInstallReferrer.nonBlankOr(fbInstallReferrer),
            clickTimeMillis = updated.clickTimeMillis ?: clickTimeMillis,
        )

    /**
     * Treats whitespace-only strings as missing, as well as null.
     */
    private fun String?.nonBlankOr(fallback: String?): String? =
        if (this.isNullOrBlank()) fallback else this
}
