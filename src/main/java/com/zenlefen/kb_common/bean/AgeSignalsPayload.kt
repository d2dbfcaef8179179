package com.zenlefen.kb_common.bean

/**
 * What Google Play's age signals told the app, sent with app/init: the access status always, the
 * age details only when the full check ran.
 */
data class AgeSignalsPayload(
    val ageSignalsStatus: String? = null,
    val userStatus: String? = null,
    val ageLower: Int? = null,
    val ageUpper: Int? = null,
    val mostRecentApprovalDate: String? = null,
    val installId: String? = null,
)
