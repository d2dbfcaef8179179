/*
 * Renders a profile screen in which an optional collapsing profile header, a sticky row of asset
 * tabs and a horizontal pager of per-asset lists all sit inside one outer LazyColumn. Selection
 * moves both ways. A tab tap goes through selectPage, which reports the asset upward and scrolls
 * the pager. A page the pager settles on reports its asset back. A selected asset that changes in
 * state scrolls the pager to match. Each asset type keeps one LazyListState in a shared map, and
 * the selected list's layout drives load-more calls and visible bot id reports.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.widget.HomePullToRefreshIndicator
import com.zenlefen.kb_me.profile.ProfileAssetHostConfig
import com.zenlefen.kb_me.profile.ProfileAssetType
import com.zenlefen.kb_me.profile.ProfilePageState
import com.zenlefen.kb_me.profile.ProfileUiState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Row width used by visibleGridBotIds to turn a row index into item positions.
 */
private const val GRID_COLUMNS = 2
/**
 * Load-more fires once the last visible index is within this many items of the list's total count.
 */
private const val LOAD_MORE_THRESHOLD = 3
/**
 * These prefixes are matched against list item keys, so they must equal the keys given to skin
 * items and video rows.
 */
private const val SKIN_KEY_PREFIX = "skins-"
private const val VIDEO_ROW_KEY_PREFIX = "video-row-"

@Composable
fun ProfileAssetHost(
    state: ProfileUiState,
    hostConfig: ProfileAssetHostConfig,
    onAssetSelected: (ProfileAssetType) -> Unit,
    onRefresh: (ProfileAssetType) -> Unit,
    onLoadMore: (ProfileAssetType) -> Unit,
    callbacks: ProfileAssetCallbacks,
    modifier: Modifier = Modifier,
    showBackground: Boolean = true,
    header: (@Composable () -> Unit)? = null,
    profileHeader: (@Composable () -> Unit)? = null,
    onVisibleBotIdsChanged: (ProfileAssetType, List<String>) -> Unit = { _, _ -> }
) {
    // Remembered once for the host, so an asset's scroll position survives switching pages;
    // entries are created lazily and never removed.
    val gridStates = remember { mutableMapOf<ProfileAssetType, LazyListState>() }
    val selectedAsset = state.selectedAsset
    // Keyed on selectedAsset so the lookup is redone on each selection change; getOrPut returns
    // the same instance the pager page uses for that type, so the observers below watch the list
    // actually on screen.
    val selectedGridState = remember(selectedAsset) {
        gridStates.getOrPut(selectedAsset) { LazyListState() }
    }
    // Read through rememberUpdatedState because selectAsset runs inside long-lived coroutines that
    // would otherwise keep the values from their launch.
    val latestSelectedAsset by rememberUpdatedState(selectedAsset)
    val latestOnAssetSelected by rememberUpdatedState(onAssetSelected)
    val scope = rememberCoroutineScope()
    // indexOf gives -1 when initialAsset is not among the assets, and that falls back to the first
    // page; rememberPagerState only uses this on first creation.
    val initialPage = remember(hostConfig.assets, hostConfig.initialAsset) {
        hostConfig.assets.indexOf(hostConfig.initialAsset).coerceAtLeast(0)
    }
    val pagerState = rememberPagerState(initialPage = initialPage) { hostConfig.assets.size }
    // Non-null while a tab tap is waiting for the pager to land on that asset; during that time
    // other settled pages are ignored.
    var pendingProgrammaticAsset by remember { mutableStateOf<ProfileAssetType?>(null) }

    fun selectAsset(asset: ProfileAssetType) {
        // Drops re-selection of the current asset and any asset the config does not list, so the
        // callback fires only on real changes.
        if (asset != latestSelectedAsset && asset in hostConfig.assets) {
            latestOnAssetSelected(asset)
        }
    }

    // Remembers the tab picked by the user so that settling on intermediate pages does not re-select them.
    fun selectPage(asset: ProfileAssetType) {
        val targetPage = hostConfig.assets.indexOf(asset)
        if (targetPage >= 0) {
            // Left null when the pager already rests on the target; settledPage would not change
            // then, and a pending value would never be cleared and would block later swipes.
            pendingProgrammaticAsset =
                asset.takeIf { pagerState.settledPage != targetPage }
            selectAsset(asset)
            // scrollToPage suspends, so it runs in the composition scope; the selection is
            // reported before the scroll finishes.
            scope.launch {
                pagerState.scrollToPage(targetPage)
            }
        }
    }

    // Follows selection changes that come from state, for example a caller's initial or restored
    // asset; nothing happens when the asset is absent (index -1) or the pager is already on it.
    LaunchedEffect(selectedAsset, hostConfig.assets) {
        val selectedPage = hostConfig.assets.indexOf(selectedAsset)
        if (selectedPage >= 0 && selectedPage != pagerState.currentPage) {
            pagerState.scrollToPage(selectedPage)
        }
    }

    // The first emission is the page settled at launch. Later ones come only when settledPage
    // actually changes.
    LaunchedEffect(pagerState, hostConfig.assets) {
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { page ->
                val settledAsset = profileAssetForPagerPage(hostConfig.assets, page)
                if (settledAsset != null) {
                    val pendingAsset = pendingProgrammaticAsset
                    // A null pending value means a user swipe, which is accepted. A match means
                    // the tab jump has finished, so the pending value is cleared; any other page
                    // is skipped.
                    if (pendingAsset == null || settledAsset == pendingAsset) {
                        pendingProgrammaticAsset = null
                        selectAsset(settledAsset)
                    }
                }
            }
    }

    // Restarting the effect when the item count changes resets distinctUntilChanged, so an
    // unchanged (last index, total) pair after a load can trigger another load.
    LaunchedEffect(selectedGridState, selectedAsset, pageState(state, selectedAsset).items.size) {
        snapshotFlow {
            val layout = selectedGridState.layoutInfo
            // Null while nothing is laid out yet; those emissions are filtered out.
            layout.visibleItemsInfo.lastOrNull()?.index?.let { it to layout.totalItemsCount }
        }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { (lastVisibleIndex, totalCount) ->
                if (lastVisibleIndex >= totalCount - LOAD_MORE_THRESHOLD) {
                    onLoadMore(selectedAsset)
                }
            }
    }

    // The item lists are keys so ids are recomputed from fresh state even when the visible keys
    // stay the same.
    LaunchedEffect(
        selectedGridState,
        selectedAsset,
        state.characters.items,
        state.skins.items,
        state.videos.items,
        state.likes.items
    ) {
        // Includes non-row keys such as the spacer; visibleBotIdsFor keeps only the keys with the
        // right prefix.
        snapshotFlow { selectedGridState.layoutInfo.visibleItemsInfo.map { it.key } }
            .distinctUntilChanged()
            .collect { visibleKeys ->
                onVisibleBotIdsChanged(
                    selectedAsset,
                    visibleBotIdsFor(
                        type = selectedAsset,
                        visibleItemKeys = visibleKeys,
                        state = state
                    )
                )
            }
    }

    // State of the outer list; the nested scroll connection scrolls it directly to collapse or
    // reveal the profile header.
    val appBarListState = remember { LazyListState() }
    val hasProfileHeader = profileHeader != null
    // Lets the outer list collapse the profile header before the page list scrolls, and expand it afterwards.
    val collapsingHeaderConnection = remember(hasProfileHeader) {
        object : NestedScrollConnection {
            private fun scrollHeader(availableY: Float): Offset {
                // dispatchRawDelta uses the opposite sign to nested scroll offsets. Example:
                // available.y = -50 and the outer list can absorb 30 gives Offset(0, -30), so the
                // page list gets the remaining -20.
                val parentConsumed = appBarListState.dispatchRawDelta(-availableY)
                return Offset(0f, -parentConsumed)
            }

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // An upward drag goes to the outer list first until it cannot scroll forward,
                // which means the header is fully collapsed.
                if (!hasProfileHeader || available.y >= 0f || !appBarListState.canScrollForward) {
                    return Offset.Zero
                }
                return scrollHeader(available.y)
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // A downward drag left over after the page list reaches its top scrolls the outer
                // list back and reveals the header.
                if (!hasProfileHeader || available.y <= 0f || !appBarListState.canScrollBackward) {
                    return Offset.Zero
                }
                return scrollHeader(available.y)
            }
        }
    }

    // With no profile header and a single asset, the tabs and their height are omitted.
    val hasAssetTabs = hasProfileHeader || hostConfig.assets.size > 1

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(if (showBackground) colorResource(R.color.profile_background) else Color.Transparent)
            .testTag("profile_asset_host"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header?.invoke()

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            val assetTabsHeight = if (hasAssetTabs) nineSdp(32) else 0.dp
            // The pager height is the viewport minus the tabs, so once the header scrolls away,
            // tabs plus pager exactly fill the screen; for example 600.dp minus 32.dp of tabs
            // leaves 568.dp, and it is never negative.
            val pagerHeight = (maxHeight - assetTabsHeight).coerceAtLeast(0.dp)

            LazyColumn(
                state = appBarListState,
                modifier = Modifier.fillMaxSize()
            ) {
                if (profileHeader != null) {
                    item(key = "profile-header") {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("profile_collapsing_header")
                        ) {
                            profileHeader()
                        }
                    }
                }

                if (hasAssetTabs) {
                    // Sticky, so the tabs stay pinned at the top of the outer list after the
                    // header scrolls off.
                    stickyHeader(key = "profile-tabs") {
                        AssetTabs(
                            assets = hostConfig.assets,
                            selectedAsset = selectedAsset,
                            onAssetSelected = ::selectPage
                        )
                    }
                }

                // The pager is one item of fixed height, so the outer list can only scroll far
                // enough to push the header out.
                item(key = "profile-pager") {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(pagerHeight)
                            .testTag("profile_asset_pager"),
                        userScrollEnabled = hostConfig.userSwipeEnabled,
                        key = { page -> profileAssetPagerKey(hostConfig.assets, page) }
                    ) { page ->
                        val type = profileAssetForPagerPage(hostConfig.assets, page) ?: return@HorizontalPager
                        // Same map and key as selectedGridState, so the selected page and the
                        // host's observers share one list state.
                        val gridState = remember(type) { gridStates.getOrPut(type) { LazyListState() } }
                        ProfileAssetPage(
                            state = state,
                            type = type,
                            pageState = pageState(state, type),
                            gridState = gridState,
                            nestedScrollConnection = collapsingHeaderConnection,
                            hasContentGap = profileHeader == null,
                            onRefresh = { onRefresh(type) },
                            callbacks = callbacks
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun AssetTabs(
    assets: List<ProfileAssetType>,
    selectedAsset: ProfileAssetType,
    onAssetSelected: (ProfileAssetType) -> Unit
) {
    // The zIndex draws the tabs above page content that passes under the sticky header.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(nineSdp(32))
            .zIndex(1f)
            .background(Color.Transparent)
            .testTag("profile_asset_tabs"),
        contentPadding = PaddingValues(horizontal = nineSdp(16)),
        horizontalArrangement = Arrangement.spacedBy(nineSdp(24)),
        verticalAlignment = Alignment.Top
    ) {
        items(
            items = assets,
            key = { it.name }
        ) { asset ->
            val selected = asset == selectedAsset
            Column(
                modifier = Modifier
                    .clickable { onAssetSelected(asset) }
                    .testTag("profile_${asset.name}_tab")
                    .padding(top = nineSdp(2)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = asset.labelResource()),
                    textAlign = TextAlign.Center,
                    color = if (selected) {
                        colorResource(R.color.profile_accent)
                    } else {
                        colorResource(R.color.profile_dim)
                    },
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                    fontWeight = if (selected) FontWeight.Black else FontWeight.Bold
                )
                // The underline is transparent when unselected, not removed, so the tab height
                // stays the same across selections.
                Box(
                    modifier = Modifier
                        .padding(top = nineSdp(6))
                        .fillMaxWidth(0.8f)
                        .height(nineSdp(2))
                        .background(
                            if (selected) colorResource(R.color.profile_accent)
                            else Color.Transparent
                        )
                )
            }
        }
    }
}

@Composable
private fun ProfileAssetPage(
    state: ProfileUiState,
    type: ProfileAssetType,
    pageState: ProfilePageState<*>,
    gridState: LazyListState,
    nestedScrollConnection: NestedScrollConnection,
    hasContentGap: Boolean,
    onRefresh: () -> Unit,
    callbacks: ProfileAssetCallbacks
) {
    val pullRefreshState = rememberPullToRefreshState()
    // Saved per type name so each page keeps its own opened id across recreation; it is handed to
    // profileAssetItems as selectedCharacterId.
    var openedVideoId by rememberSaveable(type.name) { mutableStateOf<String?>(null) }

    PullToRefreshBox(
        isRefreshing = pageState.isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier
            .fillMaxSize()
            .testTag("profile_asset_page_${type.name}"),
        state = pullRefreshState,
        indicator = {
            HomePullToRefreshIndicator(
                state = pullRefreshState,
                isRefreshing = pageState.isRefreshing,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(width = nineSdp(36), height = nineSdp(60))
                    .testTag("profile_${type.name}_refreshing")
            )
        }
    ) {
        // Routes the page list's scroll deltas through the host's collapsing-header connection.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
        ) {
            LazyColumn(
                state = gridState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = nineSdp(36))
            ) {
                // Keyed per type so keys differ between pages; its height is 12 scaled dp only
                // when there is no profile header. It counts in totalItemsCount and in the visible
                // keys.
                item(key = "${type.name}-content-gap") {
                    Spacer(modifier = Modifier.height(if (hasContentGap) nineSdp(12) else nineSdp(0)))
                }
                profileAssetItems(
                    state = state,
                    selectedAsset = type,
                    callbacks = callbacks,
                    selectedCharacterId = openedVideoId,
                    onSelectedCharacterChange = { openedVideoId = it }
                )
            }
        }
    }
}

fun ProfileAssetType.labelResource(): Int = when (this) {
    ProfileAssetType.Characters -> R.string.txt_characters
    ProfileAssetType.Pics -> R.string.txt_pics
    ProfileAssetType.Skins -> R.string.txt_skins
    ProfileAssetType.Videos -> R.string.txt_videos
    ProfileAssetType.Likes -> R.string.txt_likes
}

/**
 * Picks the page state for a type; the host also reads its item count as a restart key for
 * load-more.
 */
private fun pageState(
    state: ProfileUiState,
    type: ProfileAssetType
): ProfilePageState<*> = when (type) {
    ProfileAssetType.Characters -> state.characters
    ProfileAssetType.Pics -> state.pics
    ProfileAssetType.Skins -> state.skins
    ProfileAssetType.Videos -> state.videos
    ProfileAssetType.Likes -> state.likes
}

/**
 * getOrNull gives null for any out-of-range page, negative ones included.
 */
fun profileAssetForPagerPage(
    assets: List<ProfileAssetType>,
    page: Int
): ProfileAssetType? = assets.getOrNull(page)

/**
 * The fallback includes the page number so pager keys stay distinct, for example page 7 gives
 * "profile-asset-missing-7".
 */
fun profileAssetPagerKey(
    assets: List<ProfileAssetType>,
    page: Int
): String = profileAssetForPagerPage(assets, page)?.name ?: "profile-asset-missing-$page"

/**
 * Turns visible list keys into bot ids for one asset type; Pics always reports none, and the
 * result keeps only the first occurrence of each id.
 */
fun visibleBotIdsFor(
    type: ProfileAssetType,
    visibleItemKeys: List<Any>,
    state: ProfileUiState
): List<String> {
    val ids = when (type) {
        // The prefix comes from the enum name, for example "Characters-row-".
        ProfileAssetType.Characters -> visibleGridBotIds(
            visibleItemKeys = visibleItemKeys,
            keyPrefix = "${type.name}-row-",
            itemIds = state.characters.items.map { it.id }
        )
        ProfileAssetType.Pics -> emptyList()
        // Skin keys carry the id after the prefix, so "skins-abc" gives "abc"; a blank remainder
        // is dropped.
        ProfileAssetType.Skins -> visibleItemKeys.mapNotNull { key ->
            key.toString()
                .takeIf { it.startsWith(SKIN_KEY_PREFIX) }
                ?.removePrefix(SKIN_KEY_PREFIX)
                ?.takeIf { it.isNotBlank() }
        }
        // Uses botId, so several visible videos of one bot collapse to one id through distinct.
        ProfileAssetType.Videos -> visibleGridBotIds(
            visibleItemKeys = visibleItemKeys,
            keyPrefix = VIDEO_ROW_KEY_PREFIX,
            itemIds = state.videos.items.map { it.botId }
        )
        ProfileAssetType.Likes -> visibleGridBotIds(
            visibleItemKeys = visibleItemKeys,
            keyPrefix = "${type.name}-row-",
            itemIds = state.likes.items.map { it.id }
        )
    }
    return ids.distinct()
}

// Row keys carry the row index; each row holds GRID_COLUMNS items.
private fun visibleGridBotIds(
    visibleItemKeys: List<Any>,
    keyPrefix: String,
    itemIds: List<String>
): List<String> {
    val visibleRows = visibleItemKeys
        .mapNotNull { key -> key.toString().takeIf { it.startsWith(keyPrefix) } }
        .mapNotNull { key -> key.removePrefix(keyPrefix).toIntOrNull() }

    // Example: row 3 covers positions 6 and 7; a last row with one item yields one id, and a row
    // past the end yields none.
    return visibleRows.flatMap { row ->
        val rowStartIndex = row * GRID_COLUMNS
        itemIds.drop(rowStartIndex).take(GRID_COLUMNS)
    }
}
