/*
 * Hosts the Compose task center, which shows a daily check-in, an ad-doubled check-in, daily tasks
 * and banners, all drawn by TaskCenterScreen from one taskCenterState. renderState rebuilds that
 * state through TaskCenterStateMapper from the cached task list, banners, check-in ad offer and
 * the current notification permission. The cached fields are therefore what the screen actually
 * reflects. A user action sets an activeAction that blocks further actions and starts a network or
 * ad call; the LiveData observers in observe() settle it when the result arrives. A successful
 * reward refreshes the list and gems, posts UpdateGemsEvent and, after a delay, may show a
 * notification-permission prompt gated by TaskNotificationPromptPolicy.
 */
package com.zenlefen.kb_navigation.ui

import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseComposeActivity
import com.zenlefen.kb_common.bean.Banner
import com.zenlefen.kb_common.bean.BannerBean
import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_common.event.UpdateGemsEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.task.TaskClaimSummaryGateway
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.DateTimeUtils
import com.zenlefen.kb_common.util.GemBalanceStore
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.NotificationPermissionHelper
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_iaa.FanIaa
import com.zenlefen.kb_iaa.IaaDailyAdGateway
import com.zenlefen.kb_iaa.IaaDailyAdResult
import com.zenlefen.kb_navigation.R as NavR
import com.zenlefen.kb_navigation.ui.task.CheckInDoubleAdUiState
import com.zenlefen.kb_navigation.ui.task.DailyTaskAction
import com.zenlefen.kb_navigation.ui.task.DailyTaskUiState
import com.zenlefen.kb_navigation.ui.task.TaskBannerUiState
import com.zenlefen.kb_navigation.ui.task.TaskCenterAction
import com.zenlefen.kb_navigation.ui.task.TaskCenterActionType
import com.zenlefen.kb_navigation.ui.task.TaskCenterScreen
import com.zenlefen.kb_navigation.ui.task.TaskCenterStateMapper
import com.zenlefen.kb_navigation.ui.task.TaskCenterUiState
import com.zenlefen.kb_navigation.ui.task.TaskNotificationPromptPolicy
import com.zenlefen.kb_navigation.ui.task.afterTaskListRefresh
import com.zenlefen.kb_navigation.ui.task.canContinueCheckIn
import com.zenlefen.kb_navigation.ui.task.feedbackMessageRes
import com.zenlefen.kb_navigation.ui.task.toCheckInDoubleAdUiState
import com.zenlefen.kb_navigation.viewmodel.LandViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Wait between a reward toast and the point where scheduleNotificationPrompt may show the prompt.
 */
private const val REWARD_FEEDBACK_DELAY_MS = 2_000L

/**
 * Delay before re-fetching tasks when the page resumes with an ad flow still pending.
 */
private const val AD_STATUS_REFRESH_DELAY_MS = 3_000L

/**
 * Banner slot requested through getBanner in init.
 */
private const val TASK_BANNER_POSITION = 3

/**
 * Passed as the last toCommon argument when a banner is clicked.
 */
private const val TASK_BANNER_FROM = 18

@Route(path = "/kb_land/ui/TaskActivity")
class TaskActivity : BaseComposeActivity() {
    private val landViewModel: LandViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()
    private val taskClaimSummaryGateway: TaskClaimSummaryGateway by inject()
    /**
     * Built on first use, so FanIaa.dailyAdGateway runs only when an ad, preload or inventory call
     * first needs it.
     */
    internal val dailyAdGateway: IaaDailyAdGateway by lazy { FanIaa.dailyAdGateway(this) }
    /**
     * Compose state that only renderState reassigns; each reassignment recomposes Content.
     */
    private var taskCenterState by mutableStateOf(TaskCenterUiState())
    /**
     * Bound to the screen's isExpanded. Only maybeShowNotificationPrompt sets it true, and only
     * the two prompt buttons set it false.
     */
    private var showNotificationPrompt by mutableStateOf(false)
    private var latestTasks: List<TaskListBean> = emptyList()
    private var latestBanners: List<Banner> = emptyList()
    /**
     * Stays in its default state until refreshCheckInDoubleAdOfferIfNeeded resolves an offer or
     * marks it unavailable.
     */
    private var latestCheckInDoubleAd: CheckInDoubleAdUiState = CheckInDoubleAdUiState()
    /**
     * Skips the refresh on the first onResume, because init already requested the task list.
     */
    private var resumedOnce = false
    /**
     * Set when an ad flow starts and cleared only when the ad result lets the reward path
     * continue. If a resume still finds it set, a delayed refresh is scheduled.
     */
    private var adFlowPendingRefresh = false
    /**
     * The delayed prompt coroutine. onPause cancels it and nothing reschedules it on resume, so a
     * prompt waiting when the page leaves is dropped.
     */
    private var notificationPromptJob: Job? = null
    /**
     * Task code later passed to markCheckInCompleted and scheduleNotificationPrompt; each check-in
     * click overwrites it with the check-in's taskCode.
     */
    private var signCode = 10 //底层规则 为sign in 的调整下，写死
    /**
     * Keeps the newbie_task guide exposure to one report per activity instance, however often the
     * task becomes visible.
     */
    private var hasTrackedNewbieTaskExposure = false
    /**
     * The current offer request. It is cancelled before a new one starts, so a task-list response
     * makes any earlier offer request stop.
     */
    private var checkInAdOfferJob: Job? = null

    @Composable
    override fun Content() {
        // Reads both Compose-state fields, so it recomposes whenever renderState or the prompt
        // flag reassigns them.
        TaskCenterScreen(
            state = taskCenterState,
            isExpanded = showNotificationPrompt,
            onBackClick = { finish() },
            onRefresh = { refreshTaskList(isUserRefresh = true) },
            onCheckInClick = { handleCheckInClick() },
            onCheckInAdClick = { handleCheckInDoubleAdClick() },
            onTaskClick = { handleTaskClick(it) },
            onBannerClick = { handleBannerClick(it) },
            onMoreGemsClick = {
                ARouterUtil.toGod(3)
            },
            onNotificationPromptGoSettings = { handleNotificationPromptGoSettings() },
            onNotificationTaskVisible = { trackNewbieTaskGuideExposureIfNeeded() },
            onNotificationPromptDismiss = { dismissNotificationPrompt() }
        )
    }

    override fun init() {
        window.navigationBarColor = ContextCompat.getColor(this, NavR.color.black_161718)
        window.statusBarColor = Color.TRANSPARENT
        // With a transparent status bar and decor fitting turned off, the content draws edge to
        // edge and the Compose screen handles insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        observe()
        adjustTrackEvent(StringUtils.getString(R.string.task_page_show))
        // The full loading state shows only because nothing is displayed yet. Banners are
        // requested separately and arrive through mBanner.
        refreshTaskList(showInitialLoading = true)
        commonViewModel.getBanner(TASK_BANNER_POSITION)
    }

    override fun onPause() {
        // Cancelling here drops a prompt still in its delay; a later reward must schedule a new
        // one.
        notificationPromptJob?.cancel()
        notificationPromptJob = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (resumedOnce) {
            // Refreshes on every return except the first. When an ad flow is still pending, this
            // refresh runs now and the helper below adds another one 3 000 ms later.
            refreshTaskList()
        }
        resumedOnce = true
        refreshAdStatusAfterResumeIfNeeded()
    }

    private fun dismissNotificationPrompt() {
        // The shown date was already stored when the prompt appeared, so hiding it does not reset
        // the policy's daily check.
        showNotificationPrompt = false
        NotificationPermissionHelper.trackGuideClick("tasks_second_prompt", "not_now")
    }

    private fun handleBannerClick(banner: TaskBannerUiState) {
        adjustTrackEvent(StringUtils.getString(R.string.banner_click), mapOf("from" to "task"))
        ARouterUtil.toCommon(this, banner.androidLink, 1, TASK_BANNER_FROM)
    }

    private fun handleCheckInClick() {
        val checkIn = taskCenterState.checkIn ?: return
        // The activeAction set below is read on the next tap, so a second tap while the sign
        // request runs does nothing. The mAddGems observer's getRespDataEnd clears it.
        if (!checkIn.canCheckIn || taskCenterState.activeAction != null) {
            return
        }
        signCode = checkIn.taskCode
        renderState(activeAction = TaskCenterAction(TaskCenterActionType.CheckIn, checkIn.taskCode))
        landViewModel.toSign(checkIn.taskCode)
        adjustTrackEvent(StringUtils.getString(R.string.check_in_click), mapOf("type" to "task"))
    }

    private fun handleCheckInDoubleAdClick() {
        val checkIn = taskCenterState.checkIn ?: return
        // Also requires the double-ad offer to be showable.
        if (!checkIn.canCheckIn || !taskCenterState.checkInDoubleAd.canShow || taskCenterState.activeAction != null) {
            return
        }
        signCode = checkIn.taskCode
        renderState(activeAction = TaskCenterAction(TaskCenterActionType.CheckInDoubleAd, checkIn.taskCode))
        adFlowPendingRefresh = true
        lifecycleScope.launch {
            // Ad exceptions become a null result. CancellationException is rethrown so
            // lifecycleScope cancellation still ends the coroutine.
            val result = try {
                dailyAdGateway.showCheckInDoubleAd()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // Only a result that passes canContinueCheckIn goes on to the sign request, tracked as
            // type ad, and the mAddGems observer then clears the action. Any other result,
            // including null, clears the action here and toasts feedbackMessageRes, which accepts
            // the nullable result. adFlowPendingRefresh then stays set, so the next resume
            // refreshes the list.
            if (result?.canContinueCheckIn() == true) {
                adFlowPendingRefresh = false
                landViewModel.toSign(checkIn.taskCode)
                adjustTrackEvent(StringUtils.getString(R.string.check_in_click), mapOf("type" to "ad"))
            } else {
                renderState(activeAction = null)
                ToastUtil.showMsg(getString(result.feedbackMessageRes()))
            }
        }
    }

    private fun handleDailyTaskAdClick(task: DailyTaskUiState) {
        renderState(activeAction = TaskCenterAction(TaskCenterActionType.DailyTaskAd, task.code))
        adFlowPendingRefresh = true
        lifecycleScope.launch {
            // On RewardConfirmed, the list and gems refresh here. The toast shows rewardAmount, or
            // 0 when it is null, and the rewarded task code feeds the prompt. Any other result
            // clears the action and shows its feedback message, and it leaves adFlowPendingRefresh
            // set.
            when (val result = dailyAdGateway.showDailyTaskAd()) {
                is IaaDailyAdResult.RewardConfirmed -> {
                    adFlowPendingRefresh = false
                    renderState(activeAction = null)
                    refreshTaskList()
                    commonViewModel.getGems()
                    EventBus.getDefault().post(UpdateGemsEvent())
                    ToastUtil.showMsg(getString(R.string.task_complete_gems, result.rewardAmount ?: 0L))
                    scheduleNotificationPrompt(task.code)
                }

                else -> {
                    renderState(activeAction = null)
                    ToastUtil.showMsg(getString(result.feedbackMessageRes()))
                }
            }
        }
    }

    private fun handleNotificationPromptGoSettings() {
        // Hides the prompt before leaving for system settings. On return, onResume refreshes the
        // list, and the tasks are re-mapped with the new permission state.
        showNotificationPrompt = false
        NotificationPermissionHelper.trackGuideClick("tasks_second_prompt", "go_settings")
        NotificationPermissionHelper.goToNotificationSettingsForGuide(
            context = this,
            guideType = "tasks_second_prompt",
            permissionChangeSource = "tasks_second_prompt"
        )
    }

    private fun handleTaskClick(task: DailyTaskUiState) {
        // Ignores disabled buttons and any running action. Only WatchAd and Claim set an
        // activeAction; Go and NotificationSettings leave the page state unchanged.
        if (!task.isButtonEnabled || taskCenterState.activeAction != null) {
            return
        }
        adjustTrackEvent(StringUtils.getString(R.string.task_click), mapOf("task" to task.title))
        when (task.action) {
            DailyTaskAction.Go -> ARouterUtil.toCommon(this, task.androidButtonLink, 2, 0)
            DailyTaskAction.NotificationSettings -> openNotificationSettingsFromTask()
            DailyTaskAction.WatchAd -> handleDailyTaskAdClick(task)
            DailyTaskAction.Claim -> {
                // The notification task can only be claimed once the permission is granted
                if (task.code == 12 &&
                    !NotificationPermissionHelper.hasPermission(this)
                ) {
                    // Refreshing instead of claiming re-maps the task against the current
                    // permission, and no action is set, so nothing stays blocked.
                    refreshTaskList()
                    return
                }
                renderState(activeAction = TaskCenterAction(TaskCenterActionType.ClaimTask, task.code))
                // The result is handled by the mDoneRoundTask observer, which reads the task code
                // back from this activeAction.
                commonViewModel.doneRoundTask(task.code)
            }
            DailyTaskAction.Ongoing, DailyTaskAction.Done -> Unit
        }
    }

    private fun latestCheckInCanCheckIn(): Boolean =
        TaskCenterStateMapper.map(latestTasks, NotificationPermissionHelper.hasPermission(this)).checkIn?.canCheckIn == true

    private fun maybeShowNotificationPrompt(rewardedTaskCode: Int) {
        val userId = UserUtil.getUserId()
        // Returns with no prompt when the policy gives no storage key for the current user.
        val storageKey = TaskNotificationPromptPolicy.shownDateKey(userId) ?: return
        val today = DateTimeUtils.getToday()
        val mmkv = MmkvStore.getInstance()
        val userScopedShownDate = mmkv.getStringOrDefault(storageKey, "")
        val legacyShownDate = mmkv.getStringOrDefault("important_push_permission_task_prompt_shown_date", "")
        val shownDate = TaskNotificationPromptPolicy.resolveShownDate(userScopedShownDate!!, legacyShownDate!!)
        // Migrate the shared legacy date to the per-user key
        if (userScopedShownDate.isBlank() && legacyShownDate.isNotBlank()) {
            mmkv.putValue(storageKey, legacyShownDate)
        }
        // The legacy key is removed whenever it holds a value, after any copy above, so the
        // migration happens once.
        if (legacyShownDate.isNotBlank()) {
            mmkv.remove2("important_push_permission_task_prompt_shown_date")
        }
        if (TaskNotificationPromptPolicy.shouldShow(
                hasNotificationPermission = NotificationPermissionHelper.hasPermission(this),
                lastShownDate = shownDate,
                today = today,
                rewardedTaskCode = rewardedTaskCode
            )
        ) {
            // Today is stored before the prompt is shown, so shouldShow receives it as
            // lastShownDate on every later check.
            mmkv.putValue(storageKey, today)
            showNotificationPrompt = true
            NotificationPermissionHelper.trackGuideShow("tasks_second_prompt")
        }
    }

    private fun observe() {
        commonViewModel.mTaskList.observe(this, object : BaseStateObserver<List<TaskListBean>>(null) {
            // Clears the loading flags but passes activeAction through afterTaskListRefresh with
            // the recomputed canCheckIn instead of nulling it. The mDoneRoundTask success path
            // does not clear the action itself, so after a claim the action is settled here.
            override fun getRespDataEnd(code: Int) {
                renderState(
                    isLoading = false,
                    isRefreshing = false,
                    activeAction = taskCenterState.activeAction.afterTaskListRefresh(latestCheckInCanCheckIn())
                )
                trackDailyTaskInventory()
                dailyAdGateway.trackCheckInDoubleInventory(taskCenterState.checkInDoubleAd.canShow)
            }

            override fun getRespDataSuccess(it: List<TaskListBean>) {
                // The copy is cached, persisted under task_list and handed to the claim summary
                // gateway before rendering. The offer refresh and ad preload below read the
                // freshly rendered taskCenterState, so they must come after renderState.
                latestTasks = it.toList()
                MmkvStore.getInstance().putObject("task_list", it)
                taskClaimSummaryGateway.acceptMissionList(it)
                signCode = latestTasks.find { task -> task.code == 10 }?.code ?: 10 //底层规则 为sign in 的调整下，写死
                renderState(
                    isLoading = false,
                    isRefreshing = false,
                    activeAction = taskCenterState.activeAction.afterTaskListRefresh(latestCheckInCanCheckIn())
                )
                trackDailyTaskInventory()
                if (taskCenterState.checkIn != null) {
                    adjustTrackEvent(StringUtils.getString(R.string.check_in_show))
                }
                refreshCheckInDoubleAdOfferIfNeeded()
                preloadDailyTaskAdIfNeeded()
            }
        })

        landViewModel.mAddGems.observe(this, object : BaseStateObserver<Int>(null) {
            // Handles the sign result for both the plain check-in and the ad-doubled check-in.
            override fun getRespDataEnd(code: Int) {
                dismissLoadingDialog()
                renderState(isLoading = false, isRefreshing = false, activeAction = null)
            }

            override fun getRespDataSuccess(it: Int) {
                // signCode identifies both the completed check-in and the task behind the delayed
                // prompt. The toast shows the reward returned by the sign call.
                taskClaimSummaryGateway.markCheckInCompleted(signCode)
                refreshTaskList()
                commonViewModel.getGems()
                EventBus.getDefault().post(UpdateGemsEvent())
                ToastUtil.showMsg(getString(R.string.task_complete_gems, it))
                scheduleNotificationPrompt(signCode)
            }
        })

        commonViewModel.observeRespState(commonViewModel.mDoneRoundTask, this, success = { reward ->
            val taskCode = taskCenterState.activeAction?.taskCode
            refreshTaskList()
            commonViewModel.getGems()
            EventBus.getDefault().post(UpdateGemsEvent())
            ToastUtil.showMsg(getString(R.string.task_complete_gems, reward))
            taskCode?.let { scheduleNotificationPrompt(it) }
        }, error = {
            renderState(isLoading = false, isRefreshing = false, activeAction = null)
        })

        commonViewModel.mBanner.observe(this, object : BaseStateObserver<BannerBean>(null) {
            override fun getRespDataSuccess(it: BannerBean) {
                latestBanners = it.banners
                // Only the banner cache changes; renderState's defaults keep the current flags and
                // action.
                renderState()
            }
        })

        commonViewModel.mGems.observe(this, object : BaseStateObserver<Long>(null) {
            override fun getRespDataSuccess(it: Long) {
                // runCatching discards any failure from GemBalanceStore.set, so it never reaches
                // the observer.
                kotlin.runCatching { GemBalanceStore.set(UserUtil.getUserId(), it) }
            }
        })
    }

    private fun openNotificationSettingsFromTask() {
        // Unlike the prompt's settings path, this leaves showNotificationPrompt untouched and
        // tracks under newbie_task.
        NotificationPermissionHelper.trackGuideClick("newbie_task", "go_settings")
        NotificationPermissionHelper.goToNotificationSettingsForGuide(
            context = this,
            guideType = "newbie_task",
            permissionChangeSource = "newbie_task"
        )
    }

    private fun preloadDailyTaskAdIfNeeded() {
        val tasks = taskCenterState.dailyTasks
        // Preloads only when at least one daily task offers an ad; runCatching swallows preload
        // failures.
        if (tasks.isEmpty() || tasks.none { it.action == DailyTaskAction.WatchAd }) return
        lifecycleScope.launch {
            kotlin.runCatching {
                dailyAdGateway.preloadDailyTaskAd()
            }
        }
    }

    private fun trackDailyTaskInventory() {
        // Called from both task-list callbacks, so inventory is reported after every list
        // response.
        val canShow = taskCenterState.dailyTasks.any { it.action == DailyTaskAction.WatchAd }
        dailyAdGateway.trackDailyTaskInventory(canShow)
    }

    private fun trackNewbieTaskGuideExposureIfNeeded() {
        if (hasTrackedNewbieTaskExposure) return
        hasTrackedNewbieTaskExposure = true
        NotificationPermissionHelper.trackGuideShow("newbie_task")
    }

    private fun refreshAdStatusAfterResumeIfNeeded() {
        if (!adFlowPendingRefresh) return
        // The flag is cleared first, so one pending ad flow produces a single delayed refresh. For
        // example, returning from an ad that did not confirm re-fetches tasks 3 000 ms after
        // resume.
        adFlowPendingRefresh = false
        lifecycleScope.launch {
            delay(AD_STATUS_REFRESH_DELAY_MS)
            refreshTaskList()
        }
    }

    private fun refreshCheckInDoubleAdOfferIfNeeded() {
        checkInAdOfferJob?.cancel()
        val checkIn = taskCenterState.checkIn
        // With no check-in, or one that cannot be checked in, the offer is resolved at once as not
        // showable and no request is made.
        if (checkIn == null || !checkIn.canCheckIn) {
            dailyAdGateway.trackCheckInDoubleInventory(false)
            latestCheckInDoubleAd = CheckInDoubleAdUiState(canShow = false, isResolved = true)
            renderState()
            return
        }
        checkInAdOfferJob = lifecycleScope.launch {
            // Exceptions resolve to a non-showable offer. CancellationException is rethrown, so a
            // job cancelled while waiting never writes latestCheckInDoubleAd.
            val offer = try {
                dailyAdGateway.refreshCheckInDoubleOffer()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            latestCheckInDoubleAd = offer?.toCheckInDoubleAdUiState()
                ?: CheckInDoubleAdUiState(canShow = false, isResolved = true)
            renderState()
            dailyAdGateway.trackCheckInDoubleInventory(offer?.canShow == true)
            if (offer?.canShow == true) {
                // This launch belongs to lifecycleScope, not to checkInAdOfferJob, so a later
                // cancel of that job does not stop the preload.
                lifecycleScope.launch {
                    kotlin.runCatching {
                        dailyAdGateway.preloadCheckInDoubleAd()
                    }
                }
            }
        }
    }

    private fun refreshTaskList(showInitialLoading: Boolean = false, isUserRefresh: Boolean = false) {
        // Full loading shows only when requested and nothing is displayed yet; pull-to-refresh
        // sets isRefreshing. Other refreshes set both flags false, and the mTaskList callbacks
        // reset them on every response.
        renderState(
            isLoading = showInitialLoading && !taskCenterState.hasContent,
            isRefreshing = isUserRefresh,
            activeAction = taskCenterState.activeAction
        )
        commonViewModel.getTaskList()
    }

    private fun renderState(
        isLoading: Boolean = taskCenterState.isLoading,
        isRefreshing: Boolean = taskCenterState.isRefreshing,
        activeAction: TaskCenterAction? = taskCenterState.activeAction
    ) {
        // The defaults keep the current flags and action, so renderState() alone re-maps after a
        // cache change. Permission is read on every call, so a permission change shows up on the
        // next render.
        taskCenterState = TaskCenterStateMapper.map(
            tasks = latestTasks,
            notificationEnabled = NotificationPermissionHelper.hasPermission(this),
            banners = latestBanners,
            checkInDoubleAd = latestCheckInDoubleAd,
            isLoading = isLoading,
            isRefreshing = isRefreshing,
            activeAction = activeAction
        )
    }

    private fun scheduleNotificationPrompt(rewardedTaskCode: Int) {
        // While a prompt is pending, later rewards within the 2 000 ms wait are ignored and their
        // task codes are dropped. After the wait, the prompt is considered only if the activity is
        // still resumed.
        if (notificationPromptJob?.isActive == true) return
        notificationPromptJob = lifecycleScope.launch {
            delay(REWARD_FEEDBACK_DELAY_MS)
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@launch
            maybeShowNotificationPrompt(rewardedTaskCode)
        }
    }

}
