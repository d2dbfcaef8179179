/*
 * Turns a user record and its environment into an ordered property map and splits it for the two
 * sync calls. It also renders the snapshot strings used to detect changes. Absent, blank and
 * non-positive values are dropped rather than sent. LinkedHashMaps keep insertion order, so
 * identical inputs always produce identical JSON.
 */
@file:JvmName("VolcUserProfileReporterKt")

package com.zenlefen.kb_common.util

import com.google.gson.Gson
import com.zenlefen.kb_common.bean.UserBean

fun buildVolcUserProfileProperties(
    user: UserBean,
    environment: VolcUserProfileEnvironment
): Map<String, Any> = LinkedHashMap<String, Any>().apply {
    // Preference codes outside 0–3, or null, leave the key out.
    normalizeGenderPreference(user.favoriteTypeCode)?.let { put(GENDER_PREFERENCE, it) }
    // Gender and age are converted with `toInt()`, and gender codes outside 1–3 are dropped.
    user.gender?.toInt()?.let(::normalizeGender)?.let { put(GENDER, it) }
    user.ageCode?.toInt()?.let { put(AGE_CODE, it) }
    environment.country.takeIf { it.isNotBlank() }?.let { put(COUNTRY, it) }
    environment.installChannel.takeIf { it.isNotBlank() }?.let { put(INSTALL_CHANNEL, it) }
    environment.installTime?.takeIf { it > 0L }?.let { put(INSTALL_TIME, it) }
    user.registerTimestamp?.takeIf { it.isNotBlank() }?.let { put(REGISTER_TIME, it) }
    environment.registerVersion?.takeIf { it.isNotBlank() }?.let { put(REGISTER_VERSION, it) }
}

fun buildVolcUserProfileSnapshot(
    userIdentity: String,
    properties: Map<String, Any>
): String = "$userIdentity\u0000${profileGson.toJson(properties)}"

fun partitionVolcUserProfileProperties(
    properties: Map<String, Any>
): VolcUserProfilePayload {
    val mutable = linkedMapOf<String, Any>()
    val setOnce = linkedMapOf<String, Any>()

    // Input order is kept within each map, and any key not listed in SET_ONCE_PROPERTIES goes to
    // mutable.
    properties.forEach { (key, value) ->
        if (key in SET_ONCE_PROPERTIES) {
            setOnce[key] = value
        } else {
            mutable[key] = value
        }
    }

    return VolcUserProfilePayload(mutable = mutable, setOnce = setOnce)
}

/**
 * These codes differ from `normalizeGender`: here 1 is female and 2 is male.
 */
private fun normalizeGenderPreference(rawValue: Int?): String? = when (rawValue) {
    0 -> "all"
    1 -> "female"
    2 -> "male"
    3 -> "non_binary"
    else -> null
}

/**
 * Code 0 or any other unlisted value gives null, so the gender key is left out.
 */
private fun normalizeGender(rawValue: Int): String? = when (rawValue) {
    2 -> "male"
    3 -> "female"
    1 -> "non_binary"
    else -> null
}

private const val USER_ID_TYPE = 2
private const val GENDER_PREFERENCE = "gender_preference"
private const val GENDER = "gender"
private const val AGE_CODE = "age_code"
private const val COUNTRY = "country"
private const val INSTALL_CHANNEL = "install_channel"
private const val INSTALL_TIME = "install_time"
private const val REGISTER_TIME = "user_register_time"
private const val REGISTER_VERSION = "register_version"
private val profileGson = Gson()

/**
 * `country`, `gender`, `gender_preference` and `age_code` are not listed here, so they go to the
 * mutable group.
 */
private val SET_ONCE_PROPERTIES = setOf(
    INSTALL_CHANNEL,
    INSTALL_TIME,
    REGISTER_TIME,
    REGISTER_VERSION
)
