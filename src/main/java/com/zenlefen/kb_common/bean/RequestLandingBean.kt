/*
 * Serializable, mutable holder of landing choices; every field has a default, so it can start
 * empty and be filled later.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class RequestLandingBean(
    var systemLanguage: String = "",
    var countryCode: String = "",
    var ageCode: Int = 0,
    var gender: Int = 0,
    var modeConfiguration: ModeConfiguration = ModeConfiguration(),
    var favoriteTypeCode: Int = 0
):Serializable
