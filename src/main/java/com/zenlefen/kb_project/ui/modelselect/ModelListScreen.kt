/*
 * Renders the model-selection sheet: a fixed header with a pull-down gesture, a scrolling list of
 * tiered model cards with an optional premium trial banner and a collapsible retiring section, and
 * a bottom apply bar laid over the list. The selection highlight and apply-to-all flag are read
 * from ModelSelectState, and every click is passed out through a callback instead of changing that
 * state here. The only local state is whether the retiring section is open. List item keys carry
 * model ids, and a snapshotFlow over the visible items decodes them so the caller learns which
 * model cards are on screen.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.ChatModelI18n
import com.zenlefen.kb_common.bean.ModelItemBean
import com.zenlefen.kb_common.bean.RetiringModelBean
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Only keys that start with this prefix carry a model id. Section titles, banners, spacers and
 * cards without an id get other keys, so modelIdFromExposureKey returns null for them and they are
 * never reported as shown.
 */
private const val MODEL_EXPOSURE_KEY_PREFIX = "model_card_"

/**
 * Draws only an optional error message while state.data is null. Once data exists it stacks the
 * list, then the header, then the apply bar in one Box, so the later two are drawn on top of the
 * list.
 */
@Composable
fun ModelListScreen(
    state: ModelSelectState,
    onCompareClick: () -> Unit,
    onSelectModel: (Int) -> Unit,
    onModelCardsShown: (List<Int>) -> Unit,
    onToggleApplyAll: (Boolean) -> Unit,
    onApply: () -> Unit,
    onPremiumTrialExpired: () -> Unit,
    onPullDownDismiss: () -> Unit,
) {
    val data = state.data
    // Held in remember and not in ModelSelectState, so it starts collapsed again whenever this
    // composable leaves composition. The retiring rows are emitted only while it is true.
    var retiringExpanded by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The gap between the retiring header and the top, in pixels, passed to animateRetiringReveal when
    // the list expands.
    val retiringAnchorGapPx = with(density) { 96.nineSdp.toPx() }

    // Reports the ids of model cards currently visible in the list.
    LaunchedEffect(listState, data, retiringExpanded) {
        // The LaunchedEffect restarts when the data or the expanded flag changes. The flow
        // re-reads visibleItemsInfo on every layout change, and distinctUntilChanged sends a list
        // only when the ids in view differ, so a scroll that keeps the same cards in view reports
        // nothing. Ids come in list order, and one id can appear twice if the same model is
        // visible in two sections.
        snapshotFlow {
            listState.layoutInfo.visibleItemsInfo
                .mapNotNull { item ->
                    (item.key as? String)?.let { key -> modelIdFromExposureKey(key) }
                }
        }
            .distinctUntilChanged()
            .collect { exposedModelIds ->
                onModelCardsShown(exposedModelIds)
            }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // While loading, or when there is no message, the screen stays empty. The error text
        // appears only after loading ends with a message.
        if (data == null) {
            if (!state.isLoading && state.errorMessage != null) {
                Text(
                    text = state.errorMessage,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(24.nineSdp),
                    fontSize = 14.nineSsp,
                    color = ModelSelectColors.secondaryText,
                )
            }
            // Leaving the Box early also skips the header and apply bar, so neither can be clicked
            // before data arrives.
            return@Box
        }

        // The top padding of 167 equals the header's top offset of 97 plus its height of 70. The
        // bottom padding of 136 equals the apply bar's height. Together they keep the first and
        // last rows clear of both overlays.
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 167.nineSdp, bottom = 136.nineSdp),
            contentPadding = PaddingValues(bottom = 12.nineSdp),
        ) {
            // Adding the section index keeps title keys unique even if two groups share a tier. A
            // null or blank tier becomes "unknown" in the key.
            data.tierGroups.orEmpty().forEachIndexed { sectionIndex, group ->
                item(
                    key = "section_${group.tier.orModelKeyPart()}_$sectionIndex",
                ) { SectionTitle(group.label.orEmpty()) }
                // The banner goes only under a group whose tier is "premium" in any letter case,
                // and only when shouldShowPremiumTrialBanner returns true for the trial status. It
                // is placed before that group's cards.
                val premiumTrial = data.premiumModelTrialStatusForBanner()
                if (
                    group.tier.equals("premium", ignoreCase = true) &&
                    premiumTrial?.shouldShowPremiumTrialBanner() == true
                ) {
                    item(
                        key = "premium_trial_banner_$sectionIndex",
                    ) {
                        PremiumTrialBanner(
                            trial = premiumTrial,
                            onExpired = onPremiumTrialExpired,
                            modifier = Modifier.padding(start = 16.nineSdp, top = 4.nineSdp, end = 16.nineSdp, bottom = 8.nineSdp),
                        )
                    }
                }
                val models = group.models.orEmpty()
                items(
                    count = models.size,
                    key = { index -> models[index].newModelKey(sectionIndex, index) },
                ) { index ->
                    val model = models[index]
                    val modelId = model.id
                    // A card without an id is drawn unselected with a click that does nothing. Its
                    // key has no exposure prefix, so it is never reported as shown.
                    if (modelId == null) {
                        NewModelCard(
                            bean = model,
                            selected = false,
                            onClick = {},
                        )
                    } else {
                        // The card matches the current selection and is not hidden by a block.
                        // While pendingSelectionBlocked is true, only the initial model can show
                        // as selected. For example, with initial 5, selected 9 and the block on,
                        // card 9 is not highlighted and card 5 is not either, so no new-model card
                        // shows a check.
                        val selected =
                            state.selectedModelId == modelId &&
                                (!state.pendingSelectionBlocked || modelId == state.initialSelectedModelId)
                        NewModelCard(
                            bean = model,
                            selected = selected,
                            onClick = { onSelectModel(modelId) },
                        )
                    }
                }
            }

            // The header, the rows and the trailing spacer are all left out when there are no
            // retiring models.
            val retiring = data.retiringModels.orEmpty()
            if (retiring.isNotEmpty()) {
                item(
                    key = "retiring_header",
                ) {
                    // The onClick lambda is remembered on scope, listState and the gap, so it is
                    // created again only when one of those changes, not on every recomposition of
                    // the header.
                    RetiringHeader(
                        expanded = retiringExpanded,
                        i18n = data.i18n,
                        premiumLabel = data.tierLabel("premium"),
                        onClick = remember(scope, listState, retiringAnchorGapPx) {
                            {
                                // State is read and flipped inside the click so the remembered
                                // lambda never holds a stale value. The scroll runs only when the
                                // list expands, and it is launched after the flip, so the retiring
                                // rows are being composed when animateRetiringReveal runs.
                                val willExpand = !retiringExpanded
                                retiringExpanded = willExpand
                                if (willExpand) {
                                    scope.launch {
                                        animateRetiringReveal(
                                            listState = listState,
                                            retiringRevealDistancePx = retiringAnchorGapPx,
                                        )
                                    }
                                }
                            }
                        },
                    )
                }
                // Collapsing removes these items from the list entirely. Their keys drop out of
                // visibleItemsInfo, and the flow reports the smaller id set.
                if (retiringExpanded) {
                    items(
                        count = retiring.size,
                        key = { index -> retiring[index].retiringModelKey(index) },
                    ) { index ->
                        val model = retiring[index]
                        val modelId = model.id
                        if (modelId == null) {
                            RetiringRow(
                                bean = model,
                                selected = false,
                                onClick = {},
                            )
                        } else {
                            // Unlike new-model cards, a retiring row's check ignores
                            // pendingSelectionBlocked and follows selectedModelId alone.
                            RetiringRow(
                                bean = model,
                                selected = state.selectedModelId == modelId,
                                onClick = { onSelectModel(modelId) },
                            )
                        }
                    }
                }
                // This spacer has no key and sits inside the retiring branch, so it appears only
                // after the retiring section.
                item { Spacer(Modifier.height(8.nineSdp)) }
            }
        }

        // Placed after the LazyColumn so it draws above the list. The top offset of 97 plus the
        // header height of 70 gives the list's top padding of 167.
        ListHeader(
            i18n = data.i18n,
            onCompareClick = onCompareClick,
            onPullDownDismiss = onPullDownDismiss,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 97.nineSdp),
        )

        // Aligned to the bottom of the Box and 136 tall, which matches the list's bottom padding.
        ListApplyBar(
            applyToAllBots = state.applyToAllBots,
            i18n = data.i18n,
            onToggleApplyAll = onToggleApplyAll,
            onApply = onApply,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * Fixed at 70 tall: a 15 spacer, the sheet handle, an 18 spacer and then the title row. The
 * pull-down dismiss gesture covers the whole column, not just the handle.
 */
@Composable
private fun ListHeader(
    i18n: ChatModelI18n?,
    onCompareClick: () -> Unit,
    onPullDownDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(70.nineSdp)
            .pullDownDismissGesture(onPullDownDismiss),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(15.nineSdp))
        SheetHandle()
        Spacer(Modifier.height(18.nineSdp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.nineSdp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "",
                fontSize = 20.nineSsp,
                fontWeight = FontWeight.Bold,
                color = ModelSelectColors.primaryText,
            )
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .clickable(onClick = onCompareClick)
                    .padding(vertical = 8.nineSdp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // orModelSelectFallback receives the English default, used here and in the other
                // labels when i18n or its field is missing.
                Text(
                    text = i18n?.compareModels.orModelSelectFallback("Compare models"),
                    fontSize = 13.nineSsp,
                    color = ModelSelectColors.compareText,
                )
                Spacer(Modifier.width(4.nineSdp))
                Image(
                    painter = painterResource(R.drawable.ic_models_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(20.nineSdp),
                )
            }
        }
    }
}

/**
 * Same weight and dimmed color as the retiring header title, so the section titles and that header
 * look alike.
 */
@Composable
private fun SectionTitle(label: String) {
    Text(
        text = label,
        modifier = Modifier.padding(start = 16.nineSdp, top = 18.nineSdp, bottom = 8.nineSdp),
        fontSize = 16.nineSsp,
        fontWeight = FontWeight.Bold,
        color = ModelSelectColors.primaryText.copy(alpha = 0.9f),
    )
}

/**
 * The order of the modifiers matters. The outer padding spaces cards apart outside the clickable
 * area. Clip comes before background and clickable, so both the fill and the ripple follow the 16
 * corner radius. The inner padding comes last, so it insets the content while the whole card stays
 * clickable. The card can grow past its 96 minimum height.
 */
@Composable
private fun NewModelCard(
    bean: ModelItemBean,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The gems badge appears only for the "ultra" tier and only when gemsPerMessage is greater
    // than zero. A zero or negative cost hides it.
    val isUltra = bean.tier.equals("ultra", ignoreCase = true)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.nineSdp, vertical = 4.nineSdp)
            .heightIn(min = 96.nineSdp)
            .clip(RoundedCornerShape(16.nineSdp))
            .background(cardSurfaceColor(bean))
            .border(1.dp, ModelSelectColors.outline, RoundedCornerShape(16.nineSdp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.nineSdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RemoteImage(
            url = bean.iconUrl,
            modifier = Modifier.size(32.nineSdp),
        )
        Spacer(Modifier.width(12.nineSdp))
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = bean.name.orEmpty(),
                    fontSize = 16.nineSsp,
                    fontWeight = FontWeight.SemiBold,
                    color = ModelSelectColors.primaryText,
                )
                if (isUltra && bean.gemsPerMessage > 0) {
                    Spacer(Modifier.width(8.nineSdp))
                    ModelGemsBadge(gems = bean.gemsPerMessage)
                }
            }
            Spacer(Modifier.height(4.nineSdp))
            // Shows at most three chips. With two per row in BulletGrid, that is at most two rows:
            // two chips, then one.
            BulletGrid(bean.chips.orEmpty().take(3))
        }
        ModelRadioCheck(selected = selected)
    }
}

@Composable
private fun RetiringHeader(
    expanded: Boolean,
    i18n: ChatModelI18n?,
    premiumLabel: String?,
    onClick: () -> Unit,
) {
    // Animates the arrow from 0 to 180 degrees, so it points the other way once the section is
    // open.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "retiringArrow",
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.nineSdp, vertical = 18.nineSdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = i18n?.retiringTitle.orModelSelectFallback("Retiring Soon"),
            fontSize = 16.nineSsp,
            fontWeight = FontWeight.Bold,
            color = ModelSelectColors.primaryText.copy(alpha = 0.9f),
        )
        Spacer(Modifier.width(8.nineSdp))
        PremiumPill(label = premiumLabel.orModelSelectFallback("Premium"))
        Spacer(Modifier.width(12.nineSdp))
        Image(
            painter = painterResource(R.drawable.ic_retiring_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(16.nineSdp)
                .rotate(rotation),
        )
    }
}

@Composable
private fun PremiumPill(label: String) {
    // A corner radius of 100 is more than half the height of 20, so the pill ends are fully round.
    // Its colors are fixed and do not come from ModelSelectColors.
    Box(
        modifier = Modifier
            .height(20.nineSdp)
            .clip(RoundedCornerShape(100.nineSdp))
            .background(Color(0x1AFFDB94))
            .border(0.5.dp, Color(0x4DDFA21C), RoundedCornerShape(100.nineSdp))
            .padding(horizontal = 8.nineSdp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            fontSize = 12.nineSsp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFFFFDB94),
        )
    }
}

/**
 * Unlike NewModelCard, this row has a fixed height of 80, no surface fill, and no outer padding
 * unless the caller passes one in through modifier. The description is cut to one line with an
 * ellipsis.
 */
@Composable
private fun RetiringRow(
    bean: RetiringModelBean,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(80.nineSdp)
            .clip(RoundedCornerShape(16.nineSdp))
            .border(1.dp, ModelSelectColors.outline, RoundedCornerShape(16.nineSdp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.nineSdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = bean.name.orEmpty(),
                fontSize = 16.nineSsp,
                fontWeight = FontWeight.SemiBold,
                color = ModelSelectColors.primaryText,
            )
            Spacer(Modifier.height(4.nineSdp))
            Text(
                text = bean.description.orEmpty(),
                fontSize = 12.nineSsp,
                lineHeight = 16.nineSsp,
                color = ModelSelectColors.secondaryText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        ModelRadioCheck(selected = selected)
    }
}

@Composable
private fun BulletGrid(items: List<String>) {
    // maxItemsInEachRow wraps after two bullets, whatever their width. Each bullet's text is one
    // line and ellipsized.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.nineSdp),
        verticalArrangement = Arrangement.spacedBy(4.nineSdp),
        maxItemsInEachRow = 2,
    ) {
        items.forEach { item -> BulletFeature(item) }
    }
}

@Composable
private fun BulletFeature(text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(4.nineSdp)
                .clip(RoundedCornerShape(100.nineSdp))
                .background(ModelSelectColors.mutedText),
        )
        Spacer(Modifier.width(6.nineSdp))
        Text(
            text = text,
            fontSize = 12.nineSsp,
            lineHeight = 16.nineSsp,
            color = ModelSelectColors.secondaryText,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun ListApplyBar(
    applyToAllBots: Boolean,
    i18n: ChatModelI18n?,
    onToggleApplyAll: (Boolean) -> Unit,
    onApply: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The button sits 12 below the top, and the apply-to-all row sits 76 below it, both inside the
    // 136-tall panel. The panel's background is drawn behind the list's bottom edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(ModelSelectColors.panel)
            .height(136.nineSdp),
        contentAlignment = Alignment.TopStart,
    ) {
        ApplyButton(
            onApply = onApply,
            text = i18n?.apply.orModelSelectFallback("Apply"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.nineSdp)
                .offset(y = 12.nineSdp),
        )
        ApplyAllRow(
            selected = applyToAllBots,
            text = i18n?.applyToAllBots.orModelSelectFallback("Apply this model to all my bots"),
            onToggle = onToggleApplyAll,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = 76.nineSdp),
        )
    }
}

/**
 * Premium is checked before ultra, and matching ignores letter case. A null or unknown tier falls
 * through to the free surface.
 */
private fun cardSurfaceColor(bean: ModelItemBean): Color =
    when {
        bean.tier.equals("premium", ignoreCase = true) -> ModelSelectColors.premiumCardSurface
        bean.tier.equals("ultra", ignoreCase = true) -> ModelSelectColors.ultraCardSurface
        else -> ModelSelectColors.freeCardSurface
    }

/**
 * For example, id 42 at section 1, index 0 gives "model_card_42_new_1_0". Without an id the key is
 * "new_1_0", which has no prefix and is never reported. The section and index suffix keeps keys
 * unique when one model appears in several sections.
 */
private fun ModelItemBean.newModelKey(
    sectionIndex: Int,
    index: Int,
): Any {
    val id = id ?: return "new_${sectionIndex}_$index"
    return modelExposureKey(id, "new_${sectionIndex}_$index")
}

/**
 * For example, id 7 at index 2 gives "model_card_7_retiring_2". Without an id the key is
 * "retiring_2".
 */
private fun RetiringModelBean.retiringModelKey(index: Int): Any {
    val id = id ?: return "retiring_$index"
    return modelExposureKey(id, "retiring_$index")
}

// List key of a model card: prefix, model id, then a suffix that keeps the key unique.
private fun modelExposureKey(
    modelId: Int,
    uniqueSuffix: String,
): String = "$MODEL_EXPOSURE_KEY_PREFIX${modelId}_$uniqueSuffix"

/**
 * Takes the text between the prefix and the next underscore. "model_card_42_new_1_0" yields 42. A
 * non-numeric segment gives null through toIntOrNull, so that key is skipped.
 */
private fun modelIdFromExposureKey(key: String): Int? {
    if (!key.startsWith(MODEL_EXPOSURE_KEY_PREFIX)) return null
    return key.removePrefix(MODEL_EXPOSURE_KEY_PREFIX).substringBefore("_").toIntOrNull()
}

/**
 * Used only in section title keys, so a missing tier still gives a non-empty key part.
 */
private fun String?.orModelKeyPart(): String = this?.takeIf { it.isNotBlank() } ?: "unknown"
