/*
 * Hosts the model picker for one bot, identified by the intent's bot id, and finishes at once if
 * that id is missing or not valid. A model list passed as a JSON extra is shown immediately, and a
 * network load then refreshes the list or only its premium trial status. The Compose screen
 * reports selection, impressions and apply taps back through callbacks. An apply sends a switch
 * request through the view model. Success updates the state, shows a toast and dismisses the
 * screen; result codes 617 and 619 open the pay page, and coming back from it with result 666
 * retries the same apply.
 */
package com.zenlefen.kb_project.ui.modelselect

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseComposeActivity
import com.zenlefen.kb_common.bean.ChatModelSwitchBean
import com.zenlefen.kb_common.bean.ChatModelsBean
import com.zenlefen.kb_common.bean.RequestSwitchChatModel
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UpAdjustUtil
import com.zenlefen.kb_project.viewmodel.ModelSelectViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_chat/ui/ModelSelectActivity")
class ModelSelectActivity : BaseComposeActivity() {

    private val viewModel: ModelSelectViewModel by viewModel()
    private var state by mutableStateOf(ModelSelectState())
    /**
     * Impression ids seen in this activity instance, so each card or compare entry is reported at
     * most once.
     */
    private val shownModelCardIds = mutableSetOf<Int>()
    private val shownCompareModelIds = mutableSetOf<Int>()
    private var mBotId = ""
    /**
     * Model id of the request in flight; used as the result when a success response carries no
     * body.
     */
    private var pendingModelId: Int? = null
    /**
     * Blocks a second apply while a switch request is pending; cleared on both success and
     * failure.
     */
    private var switchInFlight = false
    /**
     * Event name of the last apply, replayed when the pay page returns with a retry result.
     */
    private var lastApplyEventName = "model_card_apply"
    /**
     * Compose state that asks the screen to close; the screen later calls onDismissed, which
     * finishes the activity.
     */
    private var dismissRequested by mutableStateOf(false)

    // Set when preloaded models were shown; the following reload then only refreshes the trial status.
    private var mergeOnlyPremiumModelTrialStatusFromReload = false

    @Composable
    override fun Content() {
        // Picking a card only changes the local selection; nothing is sent until onApply or
        // onCompareApply runs.
        ModelSelectHostScreen(
            state = state,
            dismissRequested = dismissRequested,
            onDismissRequest = ::requestDismiss,
            onDismissed = ::finish,
            onSelectModel = { state = state.copy(selectedModelId = it) },
            onModelCardClick = { trackModelEvent("model_card_click", it) },
            onModelCardsShown = ::reportModelCardShows,
            onCompareOpen = { UpAdjustUtil.upAdjust("model_compare_open") },
            onCompareModelShown = ::reportCompareModelShow,
            onToggleApplyAll = ::updateApplyToAllBots,
            onApply = { applySelectedModel("model_card_apply") },
            onCompareApply = { applySelectedModel("model_compare_apply") },
            onPremiumTrialExpired = ::hidePremiumTrialBanner
        )
    }

    override fun finish() {
        super.finish()
        // The zero animation ids suppress the exit transition, matching the entry in init.
        overridePendingTransition(0, 0)
    }

    override fun init() {
        overridePendingTransition(0, 0)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
        // Returns before any observer or load is set up, so a bad bot id never reaches the view
        // model.
        mBotId = intent.getStringExtra("ar_botid")
            ?.takeIf(StringUtil::isValidString)
            ?: return finish()
        initObserve()
        val preloaded = parsePreloadedModels()
        if (preloaded == null) {
            viewModel.loadModels(mBotId, needCountdown = true)
        } else {
            mergeOnlyPremiumModelTrialStatusFromReload = true
            applyModels(withoutPremiumModelTrialStatus(preloaded))
            viewModel.loadModels(mBotId, needCountdown = true)
        }
    }

    private fun initObserve() {
        viewModel.chatModels.observe(this, object : BaseStateObserver<ChatModelsBean>(null) {
            override fun getRespDataSuccess(it: ChatModelsBean) {
                // The data check falls back to a full apply if nothing is shown yet.
                if (mergeOnlyPremiumModelTrialStatusFromReload && state.data != null) {
                    applyPremiumModelTrialStatus(it)
                } else {
                    applyModels(it)
                }
            }

            override fun getRespDataEnd(code: Int, msg: String) {
                // Once a list is shown, a failure message is suppressed and the list stays in
                // place; the message is shown only when there is nothing else to display.
                if (state.data != null) state = state.copy(isLoading = false, errorMessage = null)
                else state = state.copy(isLoading = false, errorMessage = msg)
            }
        })
        viewModel.modelSwitch.observe(this, object : BaseStateObserver<ChatModelSwitchBean>(null) {
            // A success with no body falls back to the id that was requested.
            override fun getRespSuccess() = handleSwitchSuccess(pendingModelId)

            override fun getRespDataSuccess(it: ChatModelSwitchBean) =
                handleSwitchSuccess(it.currentModelId)

            override fun getRespDataEnd(code: Int, msg: String) {
                // Resets the request bookkeeping first, so a retry after the pay page passes the
                // guard in applySelectedModel.
                switchInFlight = false
                pendingModelId = null
                state = state.copy(errorMessage = null)
                when (code) {
                    617 -> openModelPayPage(isVip = false)
                    619 -> openModelPayPage(isVip = true)
                    else -> msg.takeIf(String::isNotBlank)?.let(ToastUtil::showMsg)
                }
            }
        })
    }

    /**
     * An existing selection survives a reload; only the first load picks the default.
     */
    private fun applyModels(models: ChatModelsBean) = with(state) {
        state = copy(
            isLoading = false,
            data = models,
            selectedModelId = selectedModelId ?: defaultSelectedModelId(models),
            errorMessage = null
        )
    }

    /**
     * Replaces only the trial status and keeps the rest of the shown list and the user's
     * selection.
     */
    private fun applyPremiumModelTrialStatus(models: ChatModelsBean) = with(state) {
        state = copy(
            isLoading = false,
            data = data?.copy(
                premiumModelTrialStatus = models.premiumModelTrialStatus
            ),
            errorMessage = null
        )
    }

    private fun hidePremiumTrialBanner() = with(state) {
        state = copy(data = data?.copy(premiumModelTrialStatus = null))
    }

    private fun updateApplyToAllBots(checked: Boolean) {
        state = state.copy(applyToAllBots = checked)
        if (checked) UpAdjustUtil.upAdjust("is_apply_to_all_bots")
    }

    private fun applySelectedModel(eventName: String) {
        if (switchInFlight) return
        val modelId = currentSelectedModelId()
        // With no resolvable id, the method returns before the in-flight flag is set, so later
        // taps still work.
        val request = buildSwitchRequest(modelId) ?: return
        switchInFlight = true
        lastApplyEventName = eventName
        pendingModelId = request.modelId
        trackModelEvent(eventName, modelId)
        state = state.copy(errorMessage = null)
        viewModel.switchChatModel(request)
    }

    private fun parsePreloadedModels(): ChatModelsBean? {
        val json = intent.getStringExtra("ar_chat_models")
            ?.takeIf(StringUtil::isValidString) ?: return null
        // Malformed JSON yields null, and init then falls back to a plain load.
        return runCatching { Gson().fromJson(json, ChatModelsBean::class.java) }.getOrNull()
    }

    private fun reportModelCardShows(modelIds: List<Int>) {
        // Set.add returns true only for new ids. With 5 already seen, [3, 5, 3] reports 3 once and
        // skips 5.
        modelIds.filter(shownModelCardIds::add).forEach {
            trackModelEvent("model_card_show", it)
        }
    }

    private fun reportCompareModelShow(modelId: Int) {
        if (shownCompareModelIds.add(modelId)) {
            trackModelEvent("model_compare_show", modelId)
        }
    }

    private fun trackModelEvent(eventName: String, modelId: Int?) {
        if (modelId == null) {
            UpAdjustUtil.upAdjust(eventName)
        } else {
            UpAdjustUtil.upAdjust(eventName, mapOf("model_unique_id" to modelId.toString()))
        }
    }

    private fun currentSelectedModelId(): Int? =
        state.selectedModelId ?: state.data?.let { defaultSelectedModelId(it) }

    private fun defaultSelectedModelId(models: ChatModelsBean): Int? {
        // Tier group models come first and retiring models last. currentModelId is used only if it
        // is in this list: with current 9 and ids [4, 7], the result is 4. An empty list gives
        // null, which makes apply a no-op.
        val validIds = models.tierGroups.orEmpty().flatMap { it.models.orEmpty() }.mapNotNull { it.id } + models.retiringModels.orEmpty().mapNotNull { it.id }
        return models.currentModelId?.takeIf(validIds::contains) ?: validIds.firstOrNull()
    }

    private fun buildSwitchRequest(selectedModelId: Int?): RequestSwitchChatModel? =
        selectedModelId?.let { RequestSwitchChatModel(state.applyToAllBots, mBotId, it) }

    private fun requestDismiss() {
        dismissRequested = true
    }

    private fun switchSuccessMessage(modelId: Int?): String {
        modelId ?: return getString(R.string.txt_model_switch_successfully)
        val data = state.data ?: return getString(R.string.txt_model_switch_successfully)
        // Finds the first tier group that contains the model and keeps the group too, so its tier
        // can serve as a fallback.
        val selectedTier = data.tierGroups.orEmpty().firstNotNullOfOrNull { group ->
            group.models.orEmpty().firstOrNull { it.id == modelId }?.let { group to it }
        }
        if (selectedTier == null) {
            // Retiring models have no tier, so any named one gets the vip wording.
            val retiringModelName = data.retiringModels.orEmpty().firstOrNull { it.id == modelId }?.name?.takeIf { it.isNotBlank() }
            return retiringModelName?.let { getString(R.string.txt_model_switch_vip, it) } ?: getString(R.string.txt_model_switch_successfully)
        }
        val (group, model) = selectedTier
        val modelName = model.name?.takeIf { it.isNotBlank() } ?: return getString(R.string.txt_model_switch_successfully)
        // A blank model tier falls back to the group tier. For example, model tier "" with group
        // "Ultra" becomes "ultra", which selects the ultra text with the model's gemsPerMessage.
        return when (model.tier?.takeIf(String::isNotBlank)?.lowercase() ?: group.tier?.lowercase()) {
            "vip", "premium" -> getString(R.string.txt_model_switch_vip, modelName)
            "ultra" -> getString(R.string.txt_model_switch_ultra, modelName, model.gemsPerMessage)
            "free" -> getString(R.string.txt_model_switch_successfully)
            else -> getString(R.string.txt_model_switch_successfully)
        }
    }

    private fun handleSwitchSuccess(currentModelId: Int?) {
        switchInFlight = false
        // The server's id takes precedence over the id that was requested.
        val finalModelId = currentModelId ?: pendingModelId
        pendingModelId = null
        val message = switchSuccessMessage(finalModelId)
        // Marks the new model as current and selected, so the screen reflects the switch before it
        // closes.
        state = state.copy(
            data = state.data?.copy(currentModelId = finalModelId),
            selectedModelId = finalModelId,
            errorMessage = null
        )
        ToastUtil.showMsgWithGemIcon(message)
        requestDismiss()
    }

    private fun openModelPayPage(isVip: Boolean) {
        // Request code 1017 is the one that onActivityResult checks.
        ARouterUtil.toProOrGod(
            this,
            isVip,
            15,
            1017,
            mBotId,
            "",
            currentSelectedModelId().toString()
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this result and request pair retries the switch, using the event name of the apply
        // that led to the pay page.
        if (resultCode == 666 &&
            requestCode == 1017
        ) {
            applySelectedModel(lastApplyEventName)
        }
    }

    /**
     * Drops trial status from preloaded data, so the trial banner reflects only the fresh load.
     */
    private fun withoutPremiumModelTrialStatus(models: ChatModelsBean): ChatModelsBean = models.copy(
        premiumModelTrialStatus = null
    )
}
