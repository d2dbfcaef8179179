/*
 * Fetches behaviour-reporting settings on a background scope for logged-in users, turning an
 * enabled response into a reporter config through toReporterConfig.
 */
package com.zenlefen.kb_common.util

import com.zenlefen.kb_common.bean.VikingBehaviorConfigBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RepoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun VikingBehaviorConfigBean.toReporterConfig(): VikingReporterConfig? {
    // A disabled setting yields null, and missing fields are passed on as empty strings.
    if (!enable) return null
    return VikingReporterConfig.create(
        apiKey = apiKey.orEmpty(),
        datasetId = behaviorId.orEmpty(),
        endpoint = endpoint.orEmpty(),
    )
}

/**
 * Fetches the behaviour-upload settings (config/viking/behavior) for a logged-in user and hands
 * them to AiSearchEventReporter; a disabled or invalid setting clears the reporter.
 */
object VikingBehaviorConfigManager {
    /**
     * The SupervisorJob keeps one failed refresh from cancelling the scope, so later refreshes
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun refreshIfLoggedIn() {
        if (!CheckUtil.isLogin()) return
        scope.launch {
            val response = RepoHelper.commonRepo.simpleCall { RepoHelper.commonRepo.getVikingBehaviorConfig() }
            // A failed request leaves the reporter's current config untouched. A successful
            // response with no result, or a null config, clears it.
            if (response.responseState != BaseResp.ResponseState.REQUEST_SUCCESS) return@launch
            val config = response.result?.toReporterConfig()
            if (config != null) AiSearchEventReporter.configure(config) else AiSearchEventReporter.clearConfig()
        }
    }
}
