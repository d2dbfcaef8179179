/*
 * Saves and loads the selected home gender codes as a list in MMKV under a per-user key built from
 * the user id, and falls back to the user's own codes when nothing was saved.
 */
package com.zenlefen.kb_common.util

import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.bean.UserBean

/**
 * The home feed's gender filter (home gender codes 1 = non-binary, 2 = male, 3 = female), kept per
 * user; without a saved choice it follows the user's favourite type.
 */
object HomeGenderFilterPreference {
    private const val KEY_PREFIX = "home_gender_types_"

    fun allHomeGenderTypes(): List<Int> = listOf(1, 2, 3)

    fun saveSelectedGenderTypes(userBean: UserBean?, genderTypes: List<Int>) {
        MmkvStore.getInstance().putObject(KEY_PREFIX + userBean?.id.orEmpty(), genderTypes)
    }

    /**
     * Only a missing entry falls through, so a saved empty list is returned as is. With a null
     * user and nothing under the bare prefix, the result is empty. The TypeToken keeps the
     * List<Int> element type for deserialising.
     */
    fun resolveInitialSelectedGenderTypes(userBean: UserBean?): List<Int> =
        MmkvStore.getInstance().getObjectByType<List<Int>>(
            KEY_PREFIX + userBean?.id.orEmpty(), object : TypeToken<List<Int>>() {}.type
        ) ?: userBean?.let { resolveRequestGenderTypes(it) } ?: emptyList()

    fun resolveRequestGenderTypes(userBean: UserBean): List<Int> = userBean.homeGenderTypeCodes
}
