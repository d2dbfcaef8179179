/*
 * Reads the stored user identity, logs the user out, and computes how many free images remain per
 * category. Logout clears the task gateway, the language setting and MmkvStore, then notifies
 * listeners and opens the login route. After that it resets the analytics id and several
 * GlobalState flags. Free counts combine a limit stored under "system_launch" with a used count
 * stored under "free_times".
 */
package com.zenlefen.kb_common.util

import android.content.Context
import com.bytedance.applog.AppLog
import com.zenlefen.kb_common.bean.FreeImagesTimes
import com.zenlefen.kb_common.bean.LaunchConfigData
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.event.UserSessionInvalidationNotifier
import com.zenlefen.kb_common.task.TaskClaimSummaryGateway
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.java.KoinJavaComponent

object UserUtil {


    fun getUserId(): String {
        // This falls back to an empty string when no id is stored.
        return MmkvStore.getInstance().getStringOrDefault("user_id", "")
    }

    fun getUserInfo(): UserBean? {
        return MmkvStore.getInstance().getObject("user_bean", UserBean::class.java)
    }

    fun logOut(
        context: Context,
    ) {
        // runCatching keeps a failed lookup or clear from aborting the rest of the logout.
        runCatching { KoinJavaComponent.get<TaskClaimSummaryGateway>(TaskClaimSummaryGateway::class.java).clear() }
        LocaleHelper.clearLanguage(context)
        MmkvStore.getInstance().clear2()
        UserSessionInvalidationNotifier.notifyInvalidated()
        ARouter.getInstance().build("/kb_user/ui/LoginActivity").navigation()
        // The analytics user id and the GlobalState fields are reset only after navigation has
        // been requested.
        AppLog.setUserUniqueID(null);
        GlobalState.toNewGood = null
        GlobalState.backProTime = 0
        GlobalState.upProPageShow = false
        GlobalState.showHandEnd = false
    }

    /**
     * 返回该类型还能免费看几张
     */
    fun getFreeRemainingCount(context: Context, index: Int, usedCount: Int): Int {

        // A missing entry yields a default LaunchConfigData.
        val systemLaunchData: LaunchConfigData = DataStoreUtil.get(context, "system_launch", LaunchConfigData())

        // With no freeImagesTimes configured, every category has zero free images.
        val freeImagesTimes = systemLaunchData.freeImagesTimes ?: return 0
        // Indexes 0 to 3 map to selfie, plotpix, greeting and post, and any other index gets a
        // limit of 0.
        val limit = when (index) {
            0 -> freeImagesTimes.selfie ?: 0
            1 -> freeImagesTimes.plotpix ?: 0
            2 -> freeImagesTimes.greeting ?: 0
            3 -> freeImagesTimes.post ?: 0
            else -> 0
        }

        // The result is clamped at zero: a limit of 5 with 2 used gives 3, and a limit of 3 with 5
        // used gives 0.
        return maxOf(0, limit - usedCount)
    }

    fun getFreeRemainingCount(context: Context, index: Int): Int {
        // The FreeImagesTimes type is reused here to hold used counts, not limits.
        val freeConfig: FreeImagesTimes = DataStoreUtil.get(
            context,
            "free_times",
            FreeImagesTimes()
        )

        val usedCount = when (index) {
            0 -> freeConfig.selfie ?: 0
            1 -> freeConfig.plotpix ?: 0
            2 -> freeConfig.greeting ?: 0
            3 -> freeConfig.post ?: 0
            else -> 0
        }

        // The used count is read with the same index mapping as the limit, so both refer to the
        // same category.
        return getFreeRemainingCount(context, index, usedCount)
    }

}
