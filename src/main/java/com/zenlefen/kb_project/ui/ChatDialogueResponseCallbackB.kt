/*
 * A function-object callback that forwards a dialogue response, whose payload may be null, to the
 * activity's response handler.
 */
package com.zenlefen.kb_project.ui

import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.network.BaseResp

internal class ChatDialogueResponseCallbackB(
    private val activity: ChatActivity
) : (BaseResp<DialogUeBean?>) -> Unit {
    override fun invoke(response: BaseResp<DialogUeBean?>) {
        activity.onChatDialogueResponse(response)
    }
}
