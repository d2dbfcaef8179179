/*
 * Drives the notification permission flow: it checks whether notifications are allowed, chooses a
 * first or second automatic system prompt, opens system settings, and reports events through
 * UpAdjustUtil. State lives in MmkvStore keys (request flags, cold-launch ids, last known status,
 * close dates) plus one in-memory pending guide result. The prompt flow expects markColdLaunch on
 * start-up, nextAutoRequestAttempt to pick an attempt, markAutoRequestLaunched when the prompt
 * opens, and handleAutoRequestResult with its answer. goToNotificationSettingsForGuide leaves a
 * pending result that trackForegroundPermissionStatusIfChanged consumes on return.
 * trackPermissionStatusIfChanged reports only real status changes, then stores the new status.
 */
package com.zenlefen.kb_common.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicReference

object NotificationPermissionHelper {
    /**
     * Guide context captured before leaving the app for settings, so the outcome can be reported
     * once the user comes back.
     */
    private data class PendingGuideResult(
        val permissionChangeSource: String,
        val guideType: String,
        val buttonName: String,
        val category: String
    )

    private const val PERMANENTLY_CLOSED = "PERMANENTLY_CLOSED"

    /**
     * Holds at most one pending guide; a newer settings visit overwrites an older one, and
     * getAndSet(null) on return makes each one reported once.
     */
    private val pendingGuideResult = AtomicReference<PendingGuideResult?>(null)

    /**
     * Only "first" and "second" map to a guide type; any other attempt gives null, which makes
     * guide tracking skip it.
     */
    private fun autoRequestGuideType(attempt: String): String? {
        return when (attempt) {
            "first" -> "auto_request_first"
            "second" -> "auto_request_second"
            else -> null
        }
    }

    /**
     * Same mapping as autoRequestGuideType but falls back to "unknown", so the status-change event
     * always has a source.
     */
    private fun autoRequestPermissionChangeSource(attempt: String): String {
        return when (attempt) {
            "first" -> "auto_request_first"
            "second" -> "auto_request_second"
            else -> "unknown"
        }
    }

    /**
     * True only when a non-blank cold-launch id is stored and differs from the one saved at the
     * last prompt: ids "A" then "B" give true, "A" and "A" or a blank id give false. This holds
     * the second prompt back to a later launch.
     */
    private fun hasNewColdLaunchSinceLastRequest(): Boolean {
        val mmkvStore = MmkvStore.getInstance()
        val currentColdLaunchId = mmkvStore.getStringOrDefault("important_push_permission_cold_launch_id", "")
        val lastRequestedColdLaunchId =
            mmkvStore.getStringOrDefault("important_push_permission_last_auto_request_launch_id", "")
        return currentColdLaunchId.isNotBlank() && currentColdLaunchId != lastRequestedColdLaunchId
    }

    /**
     * Only consulted on Android 13+ by hasPermission, where POST_NOTIFICATIONS is a runtime
     * permission.
     */
    private fun hasRuntimePostNotificationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * These two strings are what gets stored under the last-status key and sent in status events.
     */
    private fun permissionStatus(context: Context): String {
        return if (hasPermission(context)) {
            "authorized"
        } else {
            "denied"
        }
    }

    /**
     * Any Exception from startActivity, for example no activity handling the intent, is logged and
     * turned into false so callers can fall back or skip.
     */
    private fun startActivitySafely(context: Context, intent: Intent): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (t: Exception) {
            LogUtils.e("Unable to open settings action=${intent.action}: ${t.message}")
            false
        }
    }

    private fun startNotificationSettings(context: Context): Boolean {
        // Android 8.0+ has a per-app notification settings screen; older versions only get the app
        // details screen.
        val notificationIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
            }
        }

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        if (startActivitySafely(context, notificationIntent)) {
            return true
        }

        // Fallback to the app details page when the notification screen could not be opened; false
        // is returned only when both attempts fail.
        val detailsFallbackIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }

        if (context !is Activity) {
            detailsFallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        return startActivitySafely(context, detailsFallbackIntent)
    }

    private fun trackAutoRequest(attempt: String) {
        UpAdjustUtil.upAdjust(
            "push_permission_request",
            mapOf("request_attempt" to attempt)
        )
    }

    /**
     * The button is "system_dialog" because the user answered the system prompt directly; category
     * stays empty.
     */
    private fun trackAutoRequestGuideResult(
        attempt: String,
        hasNotificationPermission: Boolean
    ) {
        val guideType = autoRequestGuideType(attempt) ?: return
        trackGuideResult(
            PendingGuideResult(
                permissionChangeSource = autoRequestPermissionChangeSource(attempt),
                guideType = guideType,
                buttonName = "system_dialog",
                category = ""
            ),
            hasNotificationPermission
        )
    }

    private fun trackAutoRequestResult(attempt: String, granted: Boolean) {
        UpAdjustUtil.upAdjust(
            "push_permission_request_result",
            mapOf(
                "request_attempt" to attempt,
                "request_result" to if (granted) {
                    "authorized"
                } else {
                    "denied"
                }
            )
        )
    }

    /**
     * Event name is chosen by granted; permissionChangeSource is not sent here, it is used only
     * for the status-change event.
     */
    private fun trackGuideResult(
        result: PendingGuideResult,
        granted: Boolean
    ) {
        UpAdjustUtil.upAdjust(
            if (granted) {
                "push_permission_guide_success"
            } else {
                "push_permission_guide_fail"
            },
            mapOf(
                "guide_type" to result.guideType,
                "button_name" to result.buttonName,
                "category" to result.category
            )
        )
    }

    /**
     * Automatic prompting applies only on Android 13+ and only while notifications are not already
     * allowed.
     */
    fun canAutoRequestPermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasPermission(context)
    }

    fun goToNotificationSettings(context: Context) {
        startNotificationSettings(context)
    }

    fun goToNotificationSettingsForGuide(
        context: Context,
        guideType: String,
        permissionChangeSource: String,
        category: String = ""
    ) {
        // A pending result is stored only when a settings screen actually opened, so a failed
        // launch tracks nothing on return.
        if (!startNotificationSettings(context)) return

        pendingGuideResult.set(
            PendingGuideResult(
                guideType = guideType,
                buttonName = "go_settings",
                category = category,
                permissionChangeSource = permissionChangeSource
            )
        )
    }

    /**
     * Unlike goToNotificationSettings, a failure of startActivity here is not caught and reaches
     * the caller.
     */
    fun goToSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }

        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * granted is the prompt's answer, but guide success uses hasPermission, which also needs the
     * app notification switch on. A denied first attempt is stored so nextAutoRequestAttempt can
     * offer a second one.
     */
    fun handleAutoRequestResult(activity: Context, attempt: String, granted: Boolean) {
        if (attempt == "first" && !granted) {
            MmkvStore.getInstance().putBoolean2("important_push_permission_auto_first_denied", true)
        }

        val hasNotificationPermission = hasPermission(activity)
        trackAutoRequestResult(attempt, granted)
        trackAutoRequestGuideResult(attempt, hasNotificationPermission)
        trackPermissionStatusIfChanged(
            activity,
            autoRequestPermissionChangeSource(attempt)
        )
    }

    /**
     * On Android 13+ both the runtime grant and the app-level notification switch must allow;
     * earlier versions only check the switch.
     */
    fun hasPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasRuntimePostNotificationPermission(context) &&
                NotificationManagerCompat.from(context).areNotificationsEnabled()
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    /**
     * Sets the per-attempt flag, then saves the current cold-launch id so a second prompt needs a
     * newer launch, then reports the request and, for first/second, a guide show. Other attempt
     * strings set no flag but still save the id and report.
     */
    fun markAutoRequestLaunched(attempt: String) {
        when (attempt) {
            "first" -> {
                MmkvStore.getInstance().putBoolean2("important_push_permission_auto_first_requested", true)
            }

            "second" -> {
                MmkvStore.getInstance().putBoolean2("important_push_permission_auto_second_requested", true)
            }
        }
        val coldLaunchId = MmkvStore.getInstance().getStringOrDefault("important_push_permission_cold_launch_id", "")
        if (coldLaunchId.isNotBlank()) {
            MmkvStore.getInstance().putValue(
                "important_push_permission_last_auto_request_launch_id",
                coldLaunchId
            )
        }
        trackAutoRequest(attempt)
        autoRequestGuideType(attempt)?.let { trackGuideShow(it) }
    }

    /**
     * Hides the chat banner for the rest of the day; shouldShowChatBanner compares the stored
     * value with today's.
     */
    fun markChatBannerClosedToday() {
        MmkvStore.getInstance().putValue(
            "important_push_permission_chat_banner_closed_date",
            DateTimeUtils.getToday()
        )
    }

    /**
     * Blank ids are ignored so a blank value is never stored as the current launch.
     */
    fun markColdLaunch(launchId: String) {
        if (launchId.isBlank()) return
        MmkvStore.getInstance().putValue(
            "important_push_permission_cold_launch_id",
            launchId
        )
    }

    /**
     * Stores a fixed marker instead of a date, so shouldShowNotify returns false on every later
     * day.
     */
    fun markTodayAsClosed() {
        MmkvStore.getInstance().putValue(
            "important_today_notify",
            PERMANENTLY_CLOSED
        )
    }

    /**
     * Gives "first" until the first prompt is marked launched. "second" needs no second prompt
     * yet, a newer cold launch, and either a denied first prompt or a stored "authorized" status,
     * which, with canAutoRequestPermission passing, means permission was later lost. Otherwise, or
     * when auto prompting is impossible, null.
     */
    fun nextAutoRequestAttempt(context: Context): String? {
        if (!canAutoRequestPermission(context)) return null

        val mmkvStore = MmkvStore.getInstance()
        val firstRequested = mmkvStore.getBoolean("important_push_permission_auto_first_requested", false)
        val firstDenied = mmkvStore.getBoolean("important_push_permission_auto_first_denied", false)
        val secondRequested = mmkvStore.getBoolean("important_push_permission_auto_second_requested", false)
        val lastStatus = mmkvStore.getStringOrDefault(
            "important_push_permission_last_status",
            "unknown"
        )
        val hasNewColdLaunchSinceLastRequest = hasNewColdLaunchSinceLastRequest()

        return when {
            !firstRequested -> "first"
            !secondRequested &&
                hasNewColdLaunchSinceLastRequest &&
                (
                    firstDenied ||
                        lastStatus == "authorized"
                    ) -> "second"

            else -> null
        }
    }

    /**
     * The callback maps the boolean result to onGranted or onDenied; per the Activity Result API
     * this must be registered before the activity reaches STARTED.
     */
    fun registerPermissionLauncher(
        activity: ComponentActivity,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ): ActivityResultLauncher<String> {
        return activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                onGranted.invoke()
            } else {
                onDenied.invoke()
            }
        }
    }

    /**
     * Fragment variant; the same rule of registering before the fragment is started applies.
     */
    fun registerPermissionLauncher(
        fragment: Fragment,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ): ActivityResultLauncher<String> {
        return fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                onGranted.invoke()
            } else {
                onDenied.invoke()
            }
        }
    }

    /**
     * Shown only while notifications are not allowed and the banner was not closed with today's
     * value; a close on an earlier day shows it again.
     */
    fun shouldShowChatBanner(context: Context): Boolean {
        if (hasPermission(context)) return false
        return MmkvStore.getInstance().getStringOrDefault(
            "important_push_permission_chat_banner_closed_date",
            ""
        ) != DateTimeUtils.getToday()
    }

    /**
     * An empty or older value shows the notice; a value equal to today's is turned into the
     * permanent marker, so from then on it stays hidden on all days.
     */
    fun shouldShowNotify(): Boolean {
        val mmkvStore = MmkvStore.getInstance()
        val closedDate = mmkvStore.getStringOrDefault("important_today_notify", "")
        val today = DateTimeUtils.getToday()
        return when {
            closedDate == PERMANENTLY_CLOSED -> false
            closedDate == today -> {
                markTodayAsClosed()
                false
            }

            else -> true
        }
    }

    fun trackCategoryUpdate(
        category: String,
        previousStatus: String,
        currentStatus: String
    ) {
        UpAdjustUtil.upAdjust(
            "push_notification_category_update",
            mapOf(
                "category" to category,
                "previous_category_status" to previousStatus,
                "current_category_status" to currentStatus
            )
        )
    }

    /**
     * Call on return to foreground: takes and clears the pending guide, reports its success or
     * fail against hasPermission, then reports a status change with the guide's source or
     * "app_foreground".
     */
    fun trackForegroundPermissionStatusIfChanged(context: Context) {
        val pendingGuideResult = pendingGuideResult.getAndSet(null)
        pendingGuideResult?.let {
            trackGuideResult(it, hasPermission(context))
        }

        trackPermissionStatusIfChanged(
            context,
            pendingGuideResult?.permissionChangeSource ?: "app_foreground"
        )
    }

    fun trackGuideClick(
        guideType: String,
        buttonName: String,
        category: String = ""
    ) {
        UpAdjustUtil.upAdjust(
            "push_permission_guide_click",
            mapOf(
                "guide_type" to guideType,
                "button_name" to buttonName,
                "category" to category
            )
        )
    }

    fun trackGuideShow(guideType: String, category: String = "") {
        UpAdjustUtil.upAdjust(
            "push_permission_guide_show",
            mapOf(
                "guide_type" to guideType,
                "category" to category
            )
        )
    }

    fun trackGuideStatus(context: Context) {
        UpAdjustUtil.upAdjust(
            "push_permission_guide_status",
            mapOf(
                "current_permission_status" to permissionStatus(context)
            )
        )
    }

    /**
     * The source is "initial_check" when no status was ever stored (read as "unknown") and
     * "cold_start" otherwise.
     */
    fun trackLaunchPermissionStatusIfChanged(context: Context) {
        val hasLastStatus = MmkvStore.getInstance().getStringOrDefault(
            "important_push_permission_last_status",
            "unknown"
        ) != "unknown"
        trackPermissionStatusIfChanged(
            context,
            if (hasLastStatus) {
                "cold_start"
            } else {
                "initial_check"
            }
        )
    }

    /**
     * Emits only when the current status differs from the stored one ("unknown" when none), then
     * stores it, so repeat calls send nothing. Example: stored "denied", now allowed, sends
     * denied→authorized and stores "authorized".
     */
    fun trackPermissionStatusIfChanged(context: Context, source: String) {
        val mmkvStore = MmkvStore.getInstance()
        val previousStatus = mmkvStore.getStringOrDefault(
            "important_push_permission_last_status",
            "unknown"
        )
        val currentStatus = permissionStatus(context)

        if (previousStatus == currentStatus) return

        UpAdjustUtil.upAdjust(
            "push_permission_status_update",
            mapOf(
                "previous_permission_status" to previousStatus,
                "current_permission_status" to currentStatus,
                "permission_change_source" to source
            )
        )

        mmkvStore.putValue("important_push_permission_last_status", currentStatus)
    }
}
