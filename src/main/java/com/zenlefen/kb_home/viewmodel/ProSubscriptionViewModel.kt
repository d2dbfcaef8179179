/*
 * Builds and holds the UI state of a Pro subscription screen as a StateFlow. initialize seeds the
 * state once from screen text and bot images, with loading on. showPlans later supplies plans,
 * picks a selection and ends loading. selectPlan and updateContent rebuild the benefit list from
 * the stored content and the chosen plan, which is why the content is kept in a field.
 */
package com.zenlefen.kb_home.viewmodel

import androidx.lifecycle.ViewModel
import com.zenlefen.kb_home.ui.pro.ProBenefitUi
import com.zenlefen.kb_home.ui.pro.ProPlanPeriod
import com.zenlefen.kb_home.ui.pro.ProPlanUi
import com.zenlefen.kb_home.ui.pro.ProSubscriptionContent
import com.zenlefen.kb_home.ui.pro.ProSubscriptionUiState
import com.zenlefen.kb_home.ui.pro.defaultProCharacterWallColumns
import com.zenlefen.kb_home.ui.pro.mapProComposeBenefits
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ProSubscriptionViewModel : ViewModel() {
    private val mutableUiState = MutableStateFlow(ProSubscriptionUiState())
    val uiState: StateFlow<ProSubscriptionUiState> = mutableUiState.asStateFlow()

    private var content: ProSubscriptionContent? = null
    private var initialized = false

    fun initialize(
        botImageUrl: String?,
        botCachedImageUri: String?,
        content: ProSubscriptionContent,
        wallImageColumns: List<List<Int>> = defaultProCharacterWallColumns()
    ) {
        // Repeated calls are ignored, so they do not wipe plans, selection or flags set since the
        // first call.
        if (initialized) {
            return
        }
        initialized = true
        this.content = content
        // Benefits start without plan data because no plan is known yet.
        mutableUiState.value = ProSubscriptionUiState(
            title = content.title,
            subtitle = content.subtitle,
            benefitsLabel = content.benefitsLabel,
            restoreText = content.restoreText,
            purchaseButtonFallback = content.purchaseButtonFallback,
            saveLabel = content.saveLabel,
            weekLabel = content.weekLabel,
            legalHtml = content.legalHtml,
            benefits = mapBenefits(content, null),
            botImageUrl = botImageUrl,
            botCachedImageUri = botCachedImageUri,
            wallImageColumns = wallImageColumns,
            isLoading = true,
            isContentReady = false
        )
    }

    fun updateContent(content: ProSubscriptionContent) {
        this.content = content
        // Reusing state.selectedPlan keeps the benefits tied to the chosen plan's gems and period
        // when only the text changes.
        mutableUiState.update { state ->
            state.copy(
                title = content.title,
                subtitle = content.subtitle,
                benefitsLabel = content.benefitsLabel,
                restoreText = content.restoreText,
                purchaseButtonFallback = content.purchaseButtonFallback,
                saveLabel = content.saveLabel,
                weekLabel = content.weekLabel,
                legalHtml = content.legalHtml,
                benefits = mapBenefits(content, state.selectedPlan)
            )
        }
    }

    fun updateBotImage(botImageUrl: String?) {
        // Null or blank urls are ignored, so an image already shown is never cleared.
        if (botImageUrl.isNullOrBlank()) {
            return
        }
        mutableUiState.update { it.copy(botImageUrl = botImageUrl) }
    }

    fun showPlans(plans: List<ProPlanUi>) {
        mutableUiState.update { state ->
            if (plans.isEmpty()) {
                // An empty list only ends loading, and previous plans and selection stay as they
                // were.
                state.copy(isLoading = false, isContentReady = true)
            } else {
                // Selection falls back in order: the previous choice if still present, then the
                // server-flagged plan, then the first yearly plan, then the first plan. For
                // example, with A (monthly, server-selected) and B (yearly) and no prior choice, A
                // is chosen; if B was already selected, it stays B.
                val selectedId = plans.firstOrNull { it.id == state.selectedPlanId }?.id
                    ?: plans.firstOrNull { it.isServerSelected }?.id
                    ?: plans.firstOrNull { it.period == ProPlanPeriod.YEAR }?.id
                    ?: plans.firstOrNull()?.id
                    .orEmpty()
                // Benefits come out empty if initialize has not stored content yet.
                state.copy(
                    selectedPlanId = selectedId,
                    plans = plans,
                    benefits = content?.let { mapBenefits(it, plans.firstOrNull { plan -> plan.id == selectedId }) }
                        .orEmpty(),
                    isLoading = false,
                    isContentReady = true
                )
            }
        }
    }

    fun selectPlan(planId: String) {
        mutableUiState.update { state ->
            if (state.plans.isEmpty() || state.plans.none { it.id == planId }) {
                // Unknown ids, or any id before plans arrive, leave the state untouched.
                return@update state
            }
            state.copy(
                selectedPlanId = planId,
                benefits = benefitsForPlan(state.plans.firstOrNull { it.id == planId })
            )
        }
    }

    fun setPurchaseAllowed(allowed: Boolean) {
        mutableUiState.update { it.copy(isPurchaseAllowed = allowed) }
    }

    fun finishLoading() {
        // Ends loading without touching plans, so the screen can show its content even if
        // showPlans never runs.
        mutableUiState.update { it.copy(isLoading = false, isContentReady = true) }
    }

    private fun benefitsForPlan(plan: ProPlanUi?): List<ProBenefitUi> =
        content?.let { mapBenefits(it, plan) }.orEmpty()

    /**
     * Without a plan, rightsGems and period are passed as null, so no plan-specific values reach
     * the mapping.
     */
    private fun mapBenefits(content: ProSubscriptionContent, plan: ProPlanUi?): List<ProBenefitUi> =
        mapProComposeBenefits(
            rights = content.rights,
            fallbackRights = content.fallbackRights,
            rightsGems = plan?.rightsGems,
            highlightedRightKey = content.highlightedRightKey,
            prioritizedBenefitIndex = content.prioritizedBenefitIndex,
            fallbackPrioritizedBenefitIndex = content.fallbackPrioritizedBenefitIndex,
            period = plan?.period,
            periodLabels = content.periodLabels
        )
}
