/*
 * Fetches permission to send a message, returning a fixed successful response built with true
 * whenever the test mode has an ad decision for the context's owner key.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_iaa.ChatLimitAdTestMode
import com.zenlefen.kb_iaa.IaaChatLimitContext
import com.zenlefen.kb_project.bean.SendMsgPermitBean

internal suspend fun ChatActivity.fetchChatLimitPermit(
    adContext: IaaChatLimitContext
): BaseResp<SendMsgPermitBean> {
    ChatLimitAdTestMode.adDecision(adContext.ownerKey)?.let { adDecision ->
        return BaseResp<SendMsgPermitBean>().apply {
            responseState = BaseResp.ResponseState.REQUEST_SUCCESS
            result = SendMsgPermitBean(true)
        }
    }
    // Without a test decision, the real request from the view model is used.
    return chatViewModel.getSendMsgPermit()
}
