/*
 * Turns raw task beans, banners and screen flags into one task-center UI state. map takes the
 * check-in task out by its code and builds its day calendar. It sorts the remaining tasks and
 * turns each into a daily row, choosing its action from notification permission, ad conditions,
 * claimable counts and progress. Banners with blank image text are dropped, and the double-reward
 * ad offer is kept only while check-in is possible. Bean fields are read through runCatching
 * helpers that fall back to empty or zero values when the read fails or yields null.
 */
package com.zenlefen.kb_navigation.ui.task

import com.zenlefen.kb_common.bean.Banner
import com.zenlefen.kb_common.bean.Reward
import com.zenlefen.kb_common.bean.TaskBean
import com.zenlefen.kb_common.bean.TaskListBean

/**
 * Only rewards of this type count toward gem amounts and toward the random-reward check.
 */
private const val REWARD_TYPE_GEMS = 1

/**
 * A task is a daily ad task when any of its steps has a condition of this type.
 */
private const val AD_TASK_CONDITION_TYPE = 8

/**
 * Matched conditions are ignored for this task type: they add no progress and give no claimable
 * count.
 */
private const val TASK_TYPE_COMPLETION_ONLY = 3

/**
 * One-based day numbers whose check-in cells are marked as highlighted.
 */
private val HIGHLIGHT_DAY_NUMBERS = setOf(2, 6, 7)

object TaskCenterStateMapper {
    fun map(
        tasks: List<TaskListBean>,
        notificationEnabled: Boolean = false,
        banners: List<Banner> = emptyList(),
        checkInDoubleAd: CheckInDoubleAdUiState = CheckInDoubleAdUiState(),
        isLoading: Boolean = false,
        isRefreshing: Boolean = false,
        activeAction: TaskCenterAction? = null,
    ): TaskCenterUiState {
        // Only the first task with the check-in code feeds the calendar, and the filter below
        // removes every check-in task from the daily list.
        val checkInTask = tasks.firstOrNull { it.isCheckInTask() }
        val checkIn = checkInTask?.toCheckInUiState()
        // Example: orders 3, 0 and 1 at indexes 0, 1 and 2 sort as 3, MAX_VALUE and 1, giving the
        // order index 2, index 0, index 1.
        val dailyTasks = tasks
            .withIndex()
            .filterNot { it.value.isCheckInTask() }
            // Tasks without a positive display order go last; ties keep their original position.
            .sortedWith(
                compareBy<IndexedValue<TaskListBean>> { indexedTask ->
                    indexedTask.value.safeDisplayOrder().takeIf { it > 0 } ?: Int.MAX_VALUE
                }
                    .thenBy { indexedTask -> indexedTask.index },
            )
            .map { indexedTask ->
                indexedTask.value.toDailyTaskUiState(notificationEnabled = notificationEnabled)
            }
        val bannerStates = banners.mapNotNull { banner -> banner.toBannerUiState() }
        // The offer is shown only when a check-in task exists, its state allows checking in, and
        // the caller allowed it. Every other field is copied unchanged.
        val visibleCheckInDoubleAd = checkInDoubleAd.copy(
            canShow = checkIn != null && checkIn.canCheckIn && checkInDoubleAd.canShow,
        )
        return TaskCenterUiState(
            isLoading = isLoading,
            isRefreshing = isRefreshing,
            checkIn = checkIn,
            dailyTasks = dailyTasks,
            banners = bannerStates,
            checkInDoubleAd = visibleCheckInDoubleAd,
            activeAction = activeAction,
        )
    }

    // A banner whose image text is missing or blank becomes null, so map drops it. A missing link
    // becomes an empty string.
    private fun Banner.toBannerUiState(): TaskBannerUiState? {
        val text = runCatching { banner }.getOrNull() ?: ""
        if (text.isBlank()) {
            return null
        }
        return TaskBannerUiState(
            imageUrl = text,
            androidLink = runCatching { androidBannerLink }.getOrNull() ?: "",
        )
    }

    // Example: seven rewards with index 2, where completions reach maxCompletions, mark days 1 and
    // 2 claimed and day 3 as today and claimed.
    private fun TaskListBean.toCheckInUiState(): CheckInUiState {
        val dailyRewards = safeData()
        val currentIndex = safeCurrentIndex(dailyRewardCount = dailyRewards.size)
        val days = dailyRewards.mapIndexed { index, reward ->
            val dayNumber = index + 1
            CheckInDayUiState(
                dayNumber = dayNumber,
                rewardAmount = reward.gemRewardAmount(includeRandomUpperBound = false),
                isToday = index == currentIndex,
                isClaimed = index < currentIndex || (index == currentIndex && isCheckedIn()),
                isHighlight = dayNumber in HIGHLIGHT_DAY_NUMBERS,
            )
        }
        // getOrNull covers an empty reward list, where currentIndex is 0 but no day exists, so
        // today's reward falls back to 0.
        val todayReward = days
            .getOrNull(currentIndex)
            ?.rewardAmount
            ?: 0
        return CheckInUiState(
            taskCode = code,
            title = safeName(),
            buttonLabel = safeButtonName().withGems(todayReward),
            currentDayIndex = currentIndex,
            todayRewardAmount = todayReward,
            isCheckedIn = isCheckedIn(),
            days = days,
        )
    }

    // Example: an ad task with maxCompletions 3 and completions 3 is Done, and with fewer
    // completions it is WatchAd.
    private fun TaskListBean.toDailyTaskUiState(notificationEnabled: Boolean): DailyTaskUiState {
        val targetCount = maxCompletions.coerceAtLeast(0)
        val currentCount = progressCount().coerceAtLeast(0)
        // A target of zero or less means the task is never done.
        val isDone = targetCount > 0 && currentCount >= targetCount
        val claimableCount = claimableCount()
        val rewardsToBeClaimed = rewardsToBeClaimed?.coerceAtLeast(0) ?: 0
        val isNotificationTask = isNotificationTask()
        // The first matching branch wins. Ad tasks are checked before the claimable count, so an
        // ad task with matched conditions shows WatchAd until it is done.
        val actionType = when {
            isNotificationTask && !notificationEnabled -> DailyTaskAction.NotificationSettings
            isNotificationTask && rewardsToBeClaimed > 0 -> DailyTaskAction.Claim
            isNotificationTask -> DailyTaskAction.Ongoing
            isDailyAdTask() && isDone -> DailyTaskAction.Done
            isDailyAdTask() -> DailyTaskAction.WatchAd
            claimableCount > 0 -> DailyTaskAction.Claim
            isDone -> DailyTaskAction.Done
            else -> DailyTaskAction.Go
        }

        // The button's {gems} shows the pending reward when it is positive, and otherwise the
        // total that includes random upper bounds.
        return DailyTaskUiState(
            code = code,
            title = if (isNotificationTask) notificationTaskTitle() else safeName(),
            tag = safeTag(),
            rewardAmount = totalGemRewardAmount(),
            claimableRewardAmount = rewardsToBeClaimed,
            hasRandomReward = hasRandomGemReward(),
            // The amount is a total when it sums the rewards of several steps.
            showTotalReward = safeData().size > 1,
            progress = currentCount,
            maxProgress = targetCount,
            action = actionType,
            buttonLabel = safeButtonName().withGems(
                rewardsToBeClaimed.takeIf { it > 0 } ?: totalGemRewardAmount(),
            ),
            androidButtonLink = safeAndroidButtonLink(),
        )
    }

    private fun TaskListBean.claimableCount(): Int {
        if (type == TASK_TYPE_COMPLETION_ONLY) {
            return 0
        }
        return (matchedConditions ?: 0).coerceAtLeast(0)
    }

    // The target is at least 1, so a task whose maxCompletions is 0 still needs one completion.
    private fun TaskListBean.isCheckedIn(): Boolean {
        val target = maxCompletions.coerceAtLeast(1)
        return completions.coerceAtLeast(0) >= target
    }

    private fun TaskListBean.isDailyAdTask(): Boolean {
        return (data ?: emptyList()).any { it.condition.type == AD_TASK_CONDITION_TYPE }
    }

    private fun TaskListBean.isCheckInTask(): Boolean {
        return code == CHECK_IN_TASK_CODE
    }

    private fun TaskListBean.isNotificationTask(): Boolean {
        return code == NOTIFICATION_TASK_CODE
    }

    // Example: name "Alerts", goal 7 and 9 authorized days give "Alerts (7d/7d)", because
    // completed days are clamped to the goal.
    private fun TaskListBean.notificationTaskTitle(): String {
        val title = safeName()
        val targetDays = notificationGoal()
        if (targetDays <= 0) {
            return title
        }
        val completedDays = (notificationAuthDays ?: 0).coerceIn(0, targetDays)
        return "$title (${completedDays}d/${targetDays}d)"
    }

    // The goal comes from the first step's condition. A missing step or a failed read gives 0, and
    // then the title gets no day suffix.
    private fun TaskListBean.notificationGoal(): Int {
        return safeData()
            .firstOrNull()
            ?.let { task -> runCatching { task.condition.goal }.getOrNull() }
            ?: 0
    }

    // Example: completions 1 and matched 2 give 3, but for the completion-only type they give 1.
    private fun TaskListBean.progressCount(): Int {
        val matched = if (type == TASK_TYPE_COMPLETION_ONLY) 0 else matchedConditions ?: 0
        return completions + matched
    }

    // The index from the bean wins over completions. Example: with index null, completions 9 and 7
    // rewards, the result clamps to 6.
    private fun TaskListBean.safeCurrentIndex(dailyRewardCount: Int): Int {
        if (dailyRewardCount <= 0) {
            return 0
        }
        val currentIndex = index ?: completions.coerceAtLeast(0)
        return currentIndex.coerceIn(0, dailyRewardCount - 1)
    }

    // Random upper bounds are included: amount 10 with bound 5 counts as 15.
    private fun TaskListBean.totalGemRewardAmount(): Int {
        return safeData().sumOf { it.gemRewardAmount(includeRandomUpperBound = true) }
    }

    private fun TaskListBean.hasRandomGemReward(): Boolean {
        return safeData().any { task ->
            task.safeRewards().any { reward ->
                reward.type == REWARD_TYPE_GEMS && reward.randomRightBound > 0
            }
        }
    }

    // Negative amounts and bounds count as 0. The check-in calendar leaves the bound out and shows
    // only the fixed amount.
    private fun TaskBean.gemRewardAmount(includeRandomUpperBound: Boolean): Int {
        return safeRewards()
            .filter { reward -> reward.type == REWARD_TYPE_GEMS }
            .sumOf { reward ->
                val upperBound = if (includeRandomUpperBound) reward.randomRightBound.coerceAtLeast(0) else 0
                reward.amount.coerceAtLeast(0) + upperBound
            }
    }

    // Every "{gems}" placeholder is replaced, and text without it is returned unchanged.
    private fun String.withGems(amount: Int): String {
        return replace("{gems}", amount.toString())
    }

    private fun TaskListBean.safeName(): String {
        return runCatching { name }.getOrNull() ?: ""
    }

    private fun TaskListBean.safeTag(): String {
        return runCatching { display.tag }.getOrNull() ?: ""
    }

    private fun TaskListBean.safeButtonName(): String {
        return runCatching { display.buttonName }.getOrNull() ?: ""
    }

    private fun TaskListBean.safeAndroidButtonLink(): String {
        return runCatching { display.androidButtonLink }.getOrNull() ?: ""
    }

    private fun TaskListBean.safeData(): List<TaskBean> {
        return runCatching { data }.getOrNull() ?: emptyList()
    }

    private fun TaskBean.safeRewards(): List<Reward> {
        return runCatching { rewards }.getOrNull() ?: emptyList()
    }

    // A missing order reads as 0, which the sort in map places last.
    private fun TaskListBean.safeDisplayOrder(): Int {
        return runCatching { display.order }.getOrDefault(0)
    }

    // Task codes that route a bean to the check-in calendar or to the notification-permission
    // logic.
    const val CHECK_IN_TASK_CODE = 10
    const val NOTIFICATION_TASK_CODE = 12
}
