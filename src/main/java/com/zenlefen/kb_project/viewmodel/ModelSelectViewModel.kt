/*
 * Backs the model-selection screen with three response holders that the screen observes. Each
 * method launches a coroutine in viewModelScope and passes the matching holder to ChatRepo, which
 * fills it, so results come back through the holders and not as return values.
 */
package com.zenlefen.kb_project.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.ChatModelSwitchBean
import com.zenlefen.kb_common.bean.ChatModelsBean
import com.zenlefen.kb_common.bean.PremiumTrialEndedDialogBean
import com.zenlefen.kb_common.bean.RequestSwitchChatModel
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_project.repo.ChatRepo
import kotlinx.coroutines.launch

class ModelSelectViewModel(
    private val repo: ChatRepo,
) : BaseViewModel() {

    val chatModels = RespStateData<ChatModelsBean>()
    val modelSwitch = RespStateData<ChatModelSwitchBean>()
    val premiumTrialEndedDialog = RespStateData<PremiumTrialEndedDialogBean>()

    /**
     * Each call starts its own coroutine, and earlier calls are not cancelled, so repeated calls
     * all write into chatModels.
     */
    fun loadModels(botId: String, needCountdown: Boolean) {
        viewModelScope.launch { repo.getChatModels(botId, needCountdown, chatModels) }
    }

    fun loadPremiumTrialEndedDialog() {
        viewModelScope.launch { repo.getPremiumTrialEndedDialog(premiumTrialEndedDialog) }
    }

    fun switchChatModel(request: RequestSwitchChatModel) {
        viewModelScope.launch { repo.switchChatModel(request, modelSwitch) }
    }
}
