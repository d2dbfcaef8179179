/*
 * Writes a consent refresh result and the ad gate status into Compose state owned by the caller,
 * so any UI reading it recomposes.
 */
package com.zenlefen.kb_me.ui

import androidx.compose.runtime.MutableState
import com.zenlefen.kb_iaa.IaaUmpDebugController

/**
 * 刷新同意信息并更新 IAA 调试状态文本，完成后清除刷新中标记。
 */
internal suspend fun refreshIaaDebugStatus(
    controller: IaaUmpDebugController,
    consentStatusText: MutableState<String>,
    adGateStatusText: MutableState<String>,
    isRefreshingConsent: MutableState<Boolean>,
) {
    consentStatusText.value = controller.refreshConsentInfo()
    adGateStatusText.value = controller.getAdGateStatus().toDebugText()
    // The flag is cleared only after both texts are set, so if either call throws it stays true.
    isRefreshingConsent.value = false
}
