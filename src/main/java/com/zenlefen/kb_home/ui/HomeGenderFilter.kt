/*
 * Maps the home gender filter selection to request lists, label resources, analytics codes and
 * report values. The initial selection comes from the preload rules, with the stored preference as
 * the fallback. A selection is reported first, and callers are notified only when the id actually
 * changed.
 */
package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.HomeGenderFilterPreference
import com.zenlefen.kb_common.util.NewLandingGenderRules
import com.zenlefen.kb_common.util.UpAdjustUtil
import com.zenlefen.kb_home.R

internal val ALL_HOME_GENDER_TYPES = HomeGenderFilterPreference.allHomeGenderTypes()

internal fun resolveInitialHomeGenderTypes(
    userBean: UserBean?,
    newLandingEnabled: Boolean = GlobalState.ab_home_sex_update,
): List<Int> {
    // When the preload rules return a non-null list it wins; otherwise the stored preference
    // decides from the user bean.
    return NewLandingGenderRules.resolvePreloadGenderTypes(newLandingEnabled, userBean?.gender)
        ?: HomeGenderFilterPreference.resolveInitialSelectedGenderTypes(userBean)
}

internal fun resolveHomeGenderRequestTypes(
    selectedGenderTypes: List<Int>,
    isNewHomeUi: Boolean,
): List<Int> {
    // On the new home UI an empty selection means no filter, so every known type is sent;
    // otherwise the list is sent unchanged, even when empty.
    return if (isNewHomeUi && selectedGenderTypes.isEmpty()) {
        ALL_HOME_GENDER_TYPES
    } else {
        selectedGenderTypes
    }
}

// Gender ids: 3 = female, 2 = male, 1 = non-binary.
internal fun resolveHomeGenderLabelResId(selectedGenderTypes: List<Int>): Int {
    // Only a single selected id gets a specific label, so an empty list or several ids show the
    // "all" text: [3] gives female, [2, 3] gives all.
    return when (selectedGenderTypes.singleOrNull()) {
        3 -> R.string.txt_female
        2 -> R.string.txt_male
        1 -> R.string.txt_non_binary
        else -> R.string.txt_all
    }
}

internal fun resolveHomeGenderAnalyticsCode(selectedGenderId: Int?): String {
    // Null, and any id not in the known type list, fall through to "0".
    return selectedGenderId
        ?.takeIf { it in ALL_HOME_GENDER_TYPES }
        ?.toString()
        ?: "0"
}

internal fun resolveHomeGenderPreference(selectedGenderId: Int?): String? {
    return when (selectedGenderId) {
        // Null and 0 both mean the unfiltered choice; an unknown id yields null, so no event is
        // reported for it.
        null, 0 -> "all"
        3 -> "female"
        2 -> "male"
        1 -> "non_binary"
        else -> null
    }
}

internal fun handleHomeGenderSelection(
    selectedGenderId: Int?,
    currentGenderId: Int?,
    onSelectionChanged: () -> Unit,
    report: (String, Map<String, String>) -> Unit = UpAdjustUtil::upAdjust,
) {
    val genderPreference = resolveHomeGenderPreference(selectedGenderId)
    if (genderPreference != null) {
        // runCatching keeps a throwing reporter from stopping the change callback below.
        runCatching {
            report("gender_filter_select", mapOf("gender_preference" to genderPreference))
        }
    }
    // Reselecting the current id still reports the event but skips the callback.
    if (selectedGenderId != currentGenderId) {
        onSelectionChanged()
    }
}
