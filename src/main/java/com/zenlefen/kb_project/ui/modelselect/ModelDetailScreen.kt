/*
 * Renders the detail sheet for choosing a chat model. A horizontal pager shows one model per page
 * above a fixed bottom bar, which holds a tab row, an Apply button and an apply-to-all toggle.
 * ModelDetailScreen owns the pager state and the tab row's list state, and the pager's current
 * page decides which model is selected. A LaunchedEffect reports that model through onSelectModel
 * and onModelShown and scrolls the tab row; tapping a tab scrolls the pager, which restarts the
 * same effect. Each page is a vertically scrolling column with the icon, name, a gems badge or
 * tier pill, description, radar chart and optional sections.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.ChatModelI18n
import com.zenlefen.kb_common.bean.ModelFeatureBean
import com.zenlefen.kb_common.bean.ModelItemBean
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

import kotlinx.coroutines.launch

/**
 * Fills the screen with the panel colour below a 97-unit gap and rounds only the top corners,
 * giving the sheet its upper edge.
 */
@Composable
fun ModelSheetBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 97.nineSdp())
            .clip(RoundedCornerShape(topStart = 32.nineSdp(), topEnd = 32.nineSdp()))
            .background(ModelSelectColors.panel),
    )
}

/**
 * Pill-shaped grabber; the 100-unit corner radius exceeds half the 5-unit height, and Compose
 * clamps corners to half the smaller side, so both ends come out fully round.
 */
@Composable
fun SheetHandle(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(width = 52.nineSdp(), height = 5.nineSdp())
            .clip(RoundedCornerShape(100.nineSdp()))
            .background(ModelSelectColors.handle),
    )
}

/**
 * Shows the selected drawable when selected, otherwise an empty circle; size is in nineSdp units,
 * while the outline width is given in plain dp.
 */
@Composable
fun ModelRadioCheck(selected: Boolean, size: Int = 20) {
    if (selected) {
        Image(
            painter = painterResource(R.drawable.ic_model_selected),
            contentDescription = null,
            modifier = Modifier.size(size.nineSdp()),
        )
    } else {
        Box(
            modifier = Modifier
                .size(size.nineSdp())
                .clip(CircleShape)
                .background(ModelSelectColors.radioSurface)
                .border(2.dp, ModelSelectColors.radioOutline, CircleShape),
        )
    }
}

/**
 * Hosts the pager, the top drag strip, the handle, the back button and the apply bar in one Box,
 * stacked in declaration order so later children draw above earlier ones.
 */
@Composable
fun ModelDetailScreen(
    state: ModelSelectState,
    selectedModelId: Int,
    onBack: () -> Unit,
    onSelectModel: (Int) -> Unit,
    onModelShown: (Int) -> Unit,
    onToggleApplyAll: (Boolean) -> Unit,
    onApply: () -> Unit,
    onPullDownDismiss: () -> Unit,
) {
    val models = state.allNewModels
    // An empty list renders a blank box and returns before any state is remembered, so no pager is
    // ever built with zero pages.
    if (models.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize())
        return
    }

    // indexOfFirst yields -1 when no id matches, and coerceAtLeast turns that into the first page;
    // for ids [3, 7, 9], selectedModelId 7 gives 1 and 42 gives 0.
    val initialIndex = remember(selectedModelId, models) {
        models.indexOfFirst { it.id == selectedModelId }.coerceAtLeast(0)
    }
    // The pager reads initialPage only when its state is first created, so later recomputations of
    // initialIndex do not move it; pageCount is a lambda and re-reads models.size.
    val pagerState = rememberPagerState(
        initialPage = initialIndex,
        pageCount = { models.size },
    )
    // Shared with ModelTabRow through DetailApplyBar so the effect below can scroll the tabs.
    val tabListState = rememberLazyListState()
    // Tab clicks arrive in a plain callback, so the pager scroll is launched in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    // Runs on first composition, reporting the initial model, and again whenever the settled page
    // or the list changes; a restart cancels an unfinished tab scroll from the previous run.
    LaunchedEffect(pagerState.currentPage, models) {
        val currentPage = pagerState.currentPage
        // Guards against a page index past the end of a list that has just shrunk.
        val model = models.getOrNull(currentPage) ?: return@LaunchedEffect
        // Both callbacks fire only for a non-null id, in this order; the tab scroll below still
        // happens when the id is null.
        model.id?.let {
            onSelectModel(it)
            onModelShown(it)
        }
        // Scrolls the tab row so the current tab becomes the first visible item, as far as the row
        // can scroll.
        tabListState.animateScrollToItem(currentPage)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The 166-unit top padding matches the drag strip's height and the 196-unit bottom padding
        // matches the apply bar's height, so pages sit between the two.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 166.nineSdp(), bottom = 196.nineSdp()),
        ) { page ->
            ModelDetailPage(
                models = models,
                state = state,
                page = page,
            )
        }

        // Top area that dismisses the sheet on a downward drag
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(166.nineSdp())
                .pullDownDismissGesture(onPullDownDismiss),
        )

        // Placed at 112 units from the top, 15 below the sheet's 97-unit edge and inside the
        // 166-unit drag strip, drawn above the strip.
        SheetHandle(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 112.nineSdp()),
        )

        // Its 20-unit box spans 134 to 154 from the top, inside the drag strip; declared after the
        // strip, it is drawn and hit-tested above it.
        DetailBackButton(
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.nineSdp(), top = 134.nineSdp()),
        )

        // selectedIndex is the same currentPage the effect watches; a tab tap calls scrollToPage,
        // which jumps without animation, changes currentPage and so triggers the effect to report
        // the model and scroll the tabs.
        DetailApplyBar(
            models = models,
            selectedIndex = pagerState.currentPage,
            listState = tabListState,
            applyToAllBots = state.applyToAllBots,
            i18n = state.data?.i18n,
            onSelectTab = { index ->
                scope.launch { pagerState.scrollToPage(index) }
            },
            onToggleApplyAll = onToggleApplyAll,
            onApply = onApply,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * Resolves one page's model and its tier label; the label is null when the model has no tier or
 * the state has no data, and an out-of-range page renders a blank box.
 */
@Composable
private fun ModelDetailPage(
    models: List<ModelItemBean>,
    state: ModelSelectState,
    page: Int,
) {
    val model = models.getOrNull(page) ?: run {
        Box(modifier = Modifier.fillMaxSize())
        return
    }
    val tierLabel = model.tier?.let { state.data?.let { data -> data.tierLabel(it) } }
    SingleModelDetail(
        bean = model,
        tierLabel = tierLabel,
        i18n = state.data?.i18n,
    )
}

/**
 * A fixed 196-unit panel whose children are placed by y offsets from its top: tabs 12 to 60, the
 * Apply button 72 to 120, and the toggle row from 136.
 */
@Composable
private fun DetailApplyBar(
    models: List<ModelItemBean>,
    selectedIndex: Int,
    listState: LazyListState,
    applyToAllBots: Boolean,
    i18n: ChatModelI18n?,
    onSelectTab: (Int) -> Unit,
    onToggleApplyAll: (Boolean) -> Unit,
    onApply: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(196.nineSdp())
            .background(ModelSelectColors.panel),
        contentAlignment = Alignment.TopStart,
    ) {
        ModelTabRow(
            models = models,
            selectedIndex = selectedIndex,
            listState = listState,
            onSelectTab = onSelectTab,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.nineSdp())
                .offset(y = 12.nineSdp()),
        )

        // The button text comes from i18n, with the given English text passed as the fallback.
        ApplyButton(
            onApply = onApply,
            text = i18n?.apply.orModelSelectFallback("Apply"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.nineSdp())
                .offset(y = 72.nineSdp()),
        )

        ApplyAllRow(
            selected = applyToAllBots,
            text = i18n?.applyToAllBots.orModelSelectFallback("Apply this model to all my bots"),
            onToggle = onToggleApplyAll,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = 136.nineSdp()),
        )
    }
}

/**
 * Lays out one clickable pill per model; clicks only report the index, and the highlight follows
 * selectedIndex, which comes from the pager.
 */
@Composable
private fun ModelTabRow(
    models: List<ModelItemBean>,
    selectedIndex: Int,
    listState: LazyListState,
    onSelectTab: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.nineSdp()),
        horizontalArrangement = Arrangement.spacedBy(8.nineSdp()),
    ) {
        // The key joins the id, or "unknown", with the index, so keys stay distinct even when ids
        // are null or repeated; id 5 at index 2 gives "5_tab_2".
        items(
            count = models.size,
            key = { index -> "${models[index].id ?: "unknown"}_tab_$index" },
        ) { index ->
            val item = models[index]
            val selected = index == selectedIndex
            // Clip comes before background and border so the fill is rounded; clickable comes
            // before padding so the padded area is tappable too.
            Row(
                modifier = Modifier
                    .height(48.nineSdp())
                    .clip(RoundedCornerShape(12.nineSdp()))
                    .background(
                        color = if (selected) ModelSelectColors.selectedTabSurface else Color.Transparent,
                    )
                    .border(
                        width = 1.dp,
                        color = if (selected) ModelSelectColors.gold else ModelSelectColors.tabOutline,
                        shape = RoundedCornerShape(12.nineSdp()),
                    )
                    .clickable { onSelectTab(index) }
                    .padding(horizontal = 16.nineSdp()),
                horizontalArrangement = Arrangement.spacedBy(8.nineSdp()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RemoteImage(
                    url = item.iconUrl,
                    modifier = Modifier.size(24.nineSdp()),
                )
                // The unselected label is drawn at 0.9 alpha, the selected one at full alpha.
                Text(
                    text = item.name.orEmpty(),
                    color = ModelSelectColors.primaryText.copy(alpha = if (selected) 1f else 0.9f),
                    fontSize = 14.nineSsp(),
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * A 20-unit tap target with a hand-drawn chevron, not an icon resource.
 */
@Composable
private fun DetailBackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(20.nineSdp())
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Left-pointing chevron
        Canvas(modifier = Modifier.size(20.nineSdp())) {
            // Stroke width is 2 dp converted to pixels for this density.
            val stroke = 2.dp.toPx()
            // Both strokes meet at 32% width, 50% height; on a 60 px canvas they run from (40.8,
            // 9.6) to (19.2, 30) and on to (40.8, 50.4).
            drawLine(
                color = ModelSelectColors.primaryText,
                start = Offset(size.width * 0.68f, size.height * 0.16f),
                end = Offset(size.width * 0.32f, size.height * 0.50f),
                strokeWidth = stroke,
                cap = StrokeCap.Round,
            )
            drawLine(
                color = ModelSelectColors.primaryText,
                start = Offset(size.width * 0.32f, size.height * 0.50f),
                end = Offset(size.width * 0.68f, size.height * 0.84f),
                strokeWidth = stroke,
                cap = StrokeCap.Round,
            )
        }
    }
}

/**
 * Fills the page and scrolls vertically on its own, so long content does not move the pager or the
 * bottom bar.
 */
@Composable
private fun SingleModelDetail(
    bean: ModelItemBean,
    tierLabel: String?,
    i18n: ChatModelI18n?,
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(top = 16.nineSdp(), bottom = 24.nineSdp()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RemoteImage(
            url = bean.iconUrl,
            modifier = Modifier.size(60.nineSdp()),
        )
        Spacer(modifier = Modifier.height(12.nineSdp()))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = bean.name.orEmpty(),
                color = ModelSelectColors.primaryText,
                fontSize = 24.nineSsp(),
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.width(8.nineSdp()))
            // A positive gemsPerMessage shows the gems badge with the numbers passed positionally
            // as they stand; zero or negative shows the tier pill, with an empty tier when none is
            // set.
            if (bean.gemsPerMessage > 0) {
                ModelGemsBadge(
                    bean.gemsPerMessage,
                    Modifier,
                    16,
                    14,
                    6,
                    2,
                    4,
                    ModelSelectColors.expectationSurface,
                    ModelSelectColors.primaryText.copy(alpha = 0.9f),
                )
            } else {
                TierPill(
                    tier = bean.tier.orEmpty(),
                    label = tierLabel,
                )
            }
        }
        Spacer(modifier = Modifier.height(8.nineSdp()))
        Text(
            text = bean.description.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.nineSdp()),
            color = ModelSelectColors.secondaryText,
            fontSize = 14.nineSsp(),
            textAlign = TextAlign.Center,
            lineHeight = 20.nineSsp(),
        )
        Spacer(modifier = Modifier.height(32.nineSdp()))
        // Only the chart is conditional; the 32- and 50-unit spacers around it stay, leaving an
        // 82-unit gap when radar is null.
        bean.radar?.let { radar ->
            RadarChart(
                radar = radar,
                modifier = Modifier.size(width = 282.nineSdp(), height = 200.nineSdp()),
            )
        }
        Spacer(modifier = Modifier.height(50.nineSdp()))
        // Always rendered, so an empty whatToExpect list still shows the title with no pills.
        ExpectationSection(
            items = bean.whatToExpect.orEmpty(),
            title = i18n?.whatToExpectTitle.orModelSelectFallback("WHAT TO EXPECT"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.nineSdp()),
        )
        // Key features render only for a non-empty list, and their leading spacer goes with them.
        bean.keyFeatures.orEmpty().takeIf { it.isNotEmpty() }?.let { keyFeatures ->
            Spacer(modifier = Modifier.height(32.nineSdp()))
            KeyFeaturesSection(
                items = keyFeatures,
                title = i18n?.keyFeaturesTitle.orModelSelectFallback("KEY FEATURES"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.nineSdp()),
            )
        }
        // Best-for renders only for non-blank text, so whitespace-only text is skipped as well.
        bean.bestFor?.takeIf { it.isNotBlank() }?.let { bestFor ->
            Spacer(modifier = Modifier.height(32.nineSdp()))
            BestForSection(
                text = bestFor,
                title = i18n?.bestForTitle.orModelSelectFallback("BEST FOR"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.nineSdp()),
            )
        }
    }
}

/**
 * Capitalises the first character for the fallback text: "pro" becomes "Pro" and "" stays "".
 */
@Composable
private fun TierPill(tier: String, label: String?) {
    val displayTier = tier.replaceFirstChar { it.uppercaseChar() }
    val text = label.orModelSelectFallback(displayTier)
    // A case-insensitive "free" gets green, any other tier the gold tone; the fill uses 10% alpha
    // and the outline 30%.
    val color = if (tier.equals("free", ignoreCase = true)) Color(0xFF67AD5B) else Color(0xFFFFDB94)
    Box(
        modifier = Modifier
            .height(20.nineSdp())
            .clip(RoundedCornerShape(100.nineSdp()))
            .background(color.copy(alpha = 0.1f))
            .border(0.5.dp, color.copy(alpha = 0.3f), RoundedCornerShape(100.nineSdp()))
            .padding(horizontal = 8.nineSdp()),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 12.nineSsp(),
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}

/**
 * FlowRow wraps pills onto new lines, with 8-unit gaps on both axes.
 */
@Composable
private fun ExpectationSection(
    items: List<String>,
    title: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = ModelSelectColors.primaryText,
            fontSize = 16.nineSsp(),
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(16.nineSdp()))
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.nineSdp()),
            verticalArrangement = Arrangement.spacedBy(8.nineSdp()),
        ) {
            items.forEach { text ->
                ExpectationPill(text = text)
            }
        }
    }
}

/**
 * Fixed 36-unit height with a single text line, so long text is cut off, not wrapped.
 */
@Composable
private fun ExpectationPill(text: String) {
    Box(
        modifier = Modifier
            .height(36.nineSdp())
            .clip(RoundedCornerShape(100.nineSdp()))
            .background(ModelSelectColors.expectationSurface)
            .padding(horizontal = 16.nineSdp()),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = ModelSelectColors.primaryText.copy(alpha = 0.9f),
            fontSize = 14.nineSsp(),
            maxLines = 1,
        )
    }
}

/**
 * Stacks one FeatureCard per item, substituting empty strings for a null title or description.
 */
@Composable
private fun KeyFeaturesSection(
    items: List<ModelFeatureBean>,
    title: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = ModelSelectColors.primaryText,
            fontSize = 16.nineSsp(),
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(16.nineSdp()))
        Column(
            verticalArrangement = Arrangement.spacedBy(8.nineSdp()),
            horizontalAlignment = Alignment.Start,
        ) {
            items.forEach { item ->
                FeatureCard(
                    title = item.title.orEmpty(),
                    description = item.description.orEmpty(),
                )
            }
        }
    }
}

/**
 * Has only a border and no fill, so the panel colour behind shows through.
 */
@Composable
private fun FeatureCard(title: String, description: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.nineSdp()))
            .border(
                width = 1.dp,
                color = ModelSelectColors.outline,
                shape = RoundedCornerShape(12.nineSdp()),
            )
            .padding(horizontal = 16.nineSdp(), vertical = 12.nineSdp()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = ModelSelectColors.primaryText,
            fontSize = 14.nineSsp(),
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.height(6.nineSdp()))
        Text(
            text = description,
            color = ModelSelectColors.secondaryText,
            fontSize = 12.nineSsp(),
            lineHeight = 18.nineSsp(),
        )
    }
}

/**
 * The gradient is solid gold at the left edge and fades to 5% alpha by 4% of the width, then to
 * transparent.
 */
@Composable
private fun BestForSection(text: String, title: String, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(16.nineSdp())
    val gradient = Brush.horizontalGradient(
        colorStops = arrayOf(
            0f to ModelSelectColors.gold,
            0.04f to ModelSelectColors.gold.copy(alpha = 0.05f),
            1f to ModelSelectColors.gold.copy(alpha = 0f),
        ),
    )

    // The outer box takes its height from the Column, with a 90-unit minimum; the 1-unit start
    // padding shifts the gold edge inward.
    Box(
        modifier = modifier
            .padding(start = 1.nineSdp())
            .heightIn(min = 90.nineSdp())
            .clip(shape)
            .background(gradient),
        contentAlignment = Alignment.TopStart,
    ) {
        // Panel inset from the left so the gold gradient shows as an accent edge
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(start = 2.nineSdp())
                .clip(shape)
                .background(ModelSelectColors.panel),
        )
        // Declared after the inset panel so the text draws on top of it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.nineSdp(), vertical = 10.nineSdp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = ModelSelectColors.primaryText,
                fontSize = 16.nineSsp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 22.nineSsp(),
            )
            Spacer(modifier = Modifier.height(8.nineSdp()))
            Text(
                text = text,
                color = ModelSelectColors.primaryText.copy(alpha = 0.9f),
                fontSize = 14.nineSsp(),
                lineHeight = 20.nineSsp(),
            )
        }
    }
}

/**
 * Holds no state of its own: a tap sends the negation of selected, and the caller must pass the
 * new value back for the icon to change.
 */
@Composable
fun ApplyAllRow(
    selected: Boolean,
    text: String = "Apply this model to all my bots",
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clickable { onToggle(!selected) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ApplySelectionIcon(selected = selected)
        Spacer(modifier = Modifier.width(4.nineSdp()))
        Text(
            text = text,
            color = ModelSelectColors.mutedText,
            fontSize = 12.nineSsp(),
            lineHeight = 20.nineSsp(),
            maxLines = 1,
        )
    }
}

/**
 * A 48-unit gold pill; clip comes before clickable so the ripple stays inside the rounded shape.
 */
@Composable
fun ApplyButton(
    onApply: () -> Unit,
    text: String = "Apply",
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .height(48.nineSdp())
            .clip(RoundedCornerShape(100.nineSdp()))
            .background(ModelSelectColors.gold)
            .clickable(onClick = onApply),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = ModelSelectColors.applyText,
            fontSize = 18.nineSsp(),
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Switches between the two drawables by selected, at a fixed 12-unit size.
 */
@Composable
private fun ApplySelectionIcon(selected: Boolean) {
    Image(
        painter = painterResource(
            if (selected) R.drawable.ic_apply_selected else R.drawable.ic_apply_select,
        ),
        contentDescription = null,
        modifier = Modifier.size(12.nineSdp()),
    )
}
