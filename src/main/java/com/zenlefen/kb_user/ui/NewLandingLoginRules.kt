/*
 * Decides what follows authentication. awaitNewLandingLocaleUpdate sends the likely country code
 * and matched server language through the view model, but only while
 * GlobalState.ab_home_sex_update is set. Only a registration with new landing off goes to
 * LEGACY_LANDING. Only a registration with new landing on marks main as landing completion, so the
 * two rules split registrations between them.
 */
package com.zenlefen.kb_user.ui

import android.content.Context
import com.zenlefen.kb_common.bean.RequestNewLandingUserUpdate
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.CountryDetector
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.LocaleHelper

internal suspend fun awaitNewLandingLocaleUpdate(
    context: Context,
    commonViewModel: CommonViewModel
) {
    if (!GlobalState.ab_home_sex_update) return

    commonViewModel.updateNewLandingUser(
        RequestNewLandingUserUpdate(
            countryCode = CountryDetector.getLikelyCountryCode(context),
            language = LocaleHelper.matchServerLanguage()
        )
    )
}

internal fun resolvePostAuthenticationDestination(
    isRegistration: Boolean,
    newLandingEnabled: Boolean
): PostAuthenticationDestination = if (isRegistration && !newLandingEnabled) {
    PostAuthenticationDestination.LEGACY_LANDING
} else {
    PostAuthenticationDestination.MAIN
}

internal fun shouldMarkMainAsLandingCompletion(
    isRegistration: Boolean,
    newLandingEnabled: Boolean
): Boolean = isRegistration && newLandingEnabled
