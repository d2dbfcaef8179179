/*
 * Shows push-notification preference switches grouped by category, loading them from MeViewModel
 * and sending each switch change back through it. A tap goes through
 * handlePreferenceCheckedChange, which either shows a second prompt when notification permission
 * is missing or records the target value in pendingPreferenceUpdates and requests the update. The
 * update observer then writes the confirmed value into groups, so switches are never flipped
 * before a response arrives. The permission banner is re-evaluated in init and on every resume.
 */
package com.zenlefen.kb_me.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_common.base.BaseComposeActivity
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.util.NotificationPermissionHelper
import com.zenlefen.kb_me.R
import com.zenlefen.kb_me.viewmodel.MeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_me/ui/PushNotificationsActivity")
class PushNotificationsActivity : BaseComposeActivity() {

    private val meViewModel: MeViewModel by viewModel()


    /**
     * Compose state read by Content, so assigning any of these recomposes the screen.
     */
    private var showPermissionBanner by mutableStateOf(false)
    private var showSecondPrompt by mutableStateOf(false)
    /**
     * Category of the switch that opened the second prompt, reused when either prompt button
     * reports its click.
     */
    private var secondPromptCategory by mutableStateOf("")
    //已发出更新请求、尚未返回结果的偏好code及其目标开关状态
    private val pendingPreferenceUpdates = mutableMapOf<Int, Boolean>()

    /**
     * Always replaced with a new list rather than mutated in place, so every change is a new state
     * value.
     */
    private var groups by mutableStateOf<List<PushNotificationGroupUi>>(emptyList())


    @Composable
    override fun Content() {
        // Both settings buttons report the click before opening system settings; the second-prompt
        // button also hides the prompt first, and dismissing only hides it.
        PushNotificationsScreen(
            showBanner = showPermissionBanner,
            groups = groups,
            showNotificationPrompt = showSecondPrompt,
            onBack = { finish() },
            onBannerEnableClick = {
                NotificationPermissionHelper.trackGuideClick(
                    guideType = "settings_banner",
                    buttonName = "go_settings"
                )
                NotificationPermissionHelper.goToNotificationSettingsForGuide(
                    context = this,
                    permissionChangeSource = "settings_banner",
                    guideType = "settings_banner"
                )
            },
            onPreferenceCheckedChange = { preferenceCode, enabled ->
                handlePreferenceCheckedChange(preferenceCode, enabled)
            },
            onSecondPromptGoSettings = {
                NotificationPermissionHelper.trackGuideClick(
                    guideType = "second_prompt",
                    buttonName = "go_settings",
                    category = secondPromptCategory
                )
                showSecondPrompt = false
                NotificationPermissionHelper.goToNotificationSettingsForGuide(
                    context = this,
                    permissionChangeSource = "second_prompt",
                    guideType = "second_prompt",
                    category = secondPromptCategory
                )
            },
            onSecondPromptDismiss = {
                NotificationPermissionHelper.trackGuideClick(
                    guideType = "second_prompt",
                    buttonName = "not_now",
                    category = secondPromptCategory
                )
                showSecondPrompt = false
            }
        )
    }



    private fun handlePreferenceCheckedChange(preferenceCode: Int, enabled: Boolean) {
        val category = preferenceCategory(preferenceCode)
        // Without permission no request is sent and the switch keeps its value; the category is an
        // empty string for codes outside 1 to 7.
        if (!NotificationPermissionHelper.hasPermission(this)) {
            secondPromptCategory = category
            showSecondPrompt = true
            NotificationPermissionHelper.trackGuideShow(
                guideType = "second_prompt",
                category = category
            )
            return
        }

        // A code that is in no group ends the call here.
        val currentValue = groups.flatMap { it.items }
            .firstOrNull { it.preferenceCode == preferenceCode }
            ?.enabled ?: return
        // Drops taps that would not change the shown value and taps while a request for the same
        // code is still unanswered, so at most one request per code is in flight.
        if (currentValue == enabled || pendingPreferenceUpdates.containsKey(preferenceCode)) return
        // Stored before the request so the response observer can find the target value by code.
        pendingPreferenceUpdates[preferenceCode] = enabled
        meViewModel.updatePushPreference(
            code = preferenceCode,
            enabled = enabled
        )
    }

    private fun observePushPreferences() {
        meViewModel.mPushPreferences.observe(this@PushNotificationsActivity) { response ->
            when (response.responseState) {
                BaseResp.ResponseState.REQUEST_SUCCESS -> {
                    // A success with a null result clears the list, the same as a failure.
                    groups = response.result?.toPushNotificationUiGroups() ?: emptyList()
                }

                BaseResp.ResponseState.REQUEST_FAILED,
                BaseResp.ResponseState.REQUEST_ERROR -> {
                    groups = emptyList()
                }

                else -> Unit
            }
        }

        // Responses are matched to pending entries by requestPath, which is used as the preference
        // code.
        meViewModel.mBooleanUpdatePushPreference.observe(this@PushNotificationsActivity) { response ->
            val requestPath = response.requestPath
            when (response.responseState) {
                BaseResp.ResponseState.REQUEST_SUCCESS -> {
                    // A success for a code with no pending entry, for example one already settled,
                    // is ignored.
                    val expectedEnabled = pendingPreferenceUpdates.remove(requestPath) ?: return@observe
                    val result = response.result
                    // Missing response fields fall back to the request's code and the value that
                    // was asked for.
                    val preferenceCode = result?.preferenceCode ?: requestPath
                    val enabled = result?.enabled ?: expectedEnabled
                    updatePreferenceEnabled(preferenceCode, enabled)
                }

                BaseResp.ResponseState.REQUEST_FAILED,
                BaseResp.ResponseState.REQUEST_ERROR -> {
                    // Only clears the pending mark; groups still hold the pre-tap value, so the
                    // switch stays where it was and can be tapped again.
                    pendingPreferenceUpdates.remove(requestPath)
                }

                else -> Unit
            }
        }
    }



    /**
     * Codes outside 1 to 7 give an empty string, which is still passed on to tracking.
     */
    private fun preferenceCategory(preferenceCode: Int): String {
        return when (preferenceCode) {
            1 -> "character_message"
            2 -> "new_character_message"
            3 -> "daily_bonus_task"
            4 -> "special_offer"
            5 -> "membership_update"
            6 -> "events_challenges"
            7 -> "content_recommendation"
            else -> ""
        }
    }

    private fun Boolean.toCategoryStatus(): String = if (this) "on" else "off"

    private fun updatePermissionBannerVisibility() {
        val isGranted = NotificationPermissionHelper.hasPermission(this)
        val shouldShow = !isGranted
        // Reports the banner only when it goes from hidden to shown: missing permission at init
        // reports once, and a later resume still without permission reports nothing.
        if (shouldShow && !showPermissionBanner) {
            NotificationPermissionHelper.trackGuideShow(
                guideType = "settings_banner"
            )
        }
        showPermissionBanner = shouldShow
    }


    private fun updatePreferenceEnabled(preferenceCode: Int, enabled: Boolean) {
        val category = preferenceCategory(preferenceCode)
        val currentValue = groups
            .flatMap { it.items }
            .firstOrNull { it.preferenceCode == preferenceCode }
            ?.enabled
            ?: return
        // When the value already matches, neither groups nor tracking change; for code 4 going off
        // to on, trackCategoryUpdate gets "special_offer", "off", "on".
        if (currentValue == enabled) return
        groups = groups.map { group ->
            group.copy(
                items = group.items.map { item ->
                    if (item.preferenceCode == preferenceCode) item.copy(enabled = enabled) else item
                }
            )
        }
        NotificationPermissionHelper.trackCategoryUpdate(
            category = category,
            previousStatus = currentValue.toCategoryStatus(),
            currentStatus = enabled.toCategoryStatus()
        )
    }


    override fun init() {
        val background = ContextCompat.getColor(this, R.color.black_161718)
        window.navigationBarColor = background
        window.statusBarColor = background
        // Observers are registered before the fetch is started.
        observePushPreferences()
        updatePermissionBannerVisibility()
        meViewModel.getPushPreferences()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks after returning from system settings, hiding the banner once permission is
        // granted.
        updatePermissionBannerVisibility()
        NotificationPermissionHelper.trackForegroundPermissionStatusIfChanged(
            this
        )
    }
}
