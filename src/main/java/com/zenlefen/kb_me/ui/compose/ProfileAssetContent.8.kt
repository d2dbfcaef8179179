package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_me.profile.ProfileAssetType
import com.zenlefen.kb_me.profile.ProfileLoadState
import com.zenlefen.kb_me.profile.ProfilePageState
import com.zenlefen.kb_me.profile.ProfilePicsRow
import com.zenlefen.kb_me.profile.ProfileUiState

// -- Shared states -----------------------------------------------------------------

// Emits a single placeholder item for the page's load state, or the real content once loaded.
private inline fun <T> LazyListScope.commonPageState(
    page: ProfilePageState<T>,
    type: ProfileAssetType,
    callbacks: ProfileAssetCallbacks,
    content: LazyListScope.() -> Unit,
) {
    when (page.loadState) {
        // Unloaded and Loading share one placeholder, so the first load and a reload look the
        // same.
        ProfileLoadState.Unloaded, ProfileLoadState.Loading ->
            item(key = "${type.name}-loading") { ProfileAssetLoading(type) }
        ProfileLoadState.Empty ->
            item(key = "${type.name}-empty") { ProfileAssetEmpty(type, callbacks) }
        ProfileLoadState.Error ->
            item(key = "${type.name}-error") { ProfileAssetError(type, callbacks) }
        // Only the Content state runs the caller's items, so the footer never shows beside an
        // empty, error or loading placeholder.
        ProfileLoadState.Content -> content()
    }
}

/**
 * Every type currently uses the same icon; only the strings differ per type.
 */
private fun ProfileAssetType.emptyStateContent(): ProfileEmptyStateContent = when (this) {
    ProfileAssetType.Characters -> ProfileEmptyStateContent(
        iconRes = R.drawable.ic_profile_empty_characters,
        titleRes = R.string.profile_empty_characters_title,
        descriptionRes = R.string.profile_empty_characters_description,
        actionLabelRes = R.string.profile_empty_characters_action,
    )
    ProfileAssetType.Pics -> ProfileEmptyStateContent(
        iconRes = R.drawable.ic_profile_empty_characters,
        titleRes = R.string.profile_empty_pics_title,
        descriptionRes = R.string.profile_empty_pics_description,
        actionLabelRes = R.string.profile_empty_pics_action,
    )
    ProfileAssetType.Skins -> ProfileEmptyStateContent(
        iconRes = R.drawable.ic_profile_empty_characters,
        titleRes = R.string.profile_empty_skins_title,
        descriptionRes = R.string.profile_empty_skins_description,
        actionLabelRes = R.string.profile_empty_skins_action,
    )
    ProfileAssetType.Videos -> ProfileEmptyStateContent(
        iconRes = R.drawable.ic_profile_empty_characters,
        titleRes = R.string.profile_empty_videos_title,
        descriptionRes = R.string.profile_empty_videos_description,
        actionLabelRes = R.string.profile_empty_videos_action,
    )
    ProfileAssetType.Likes -> ProfileEmptyStateContent(
        iconRes = R.drawable.ic_profile_empty_characters,
        titleRes = R.string.profile_empty_likes_title,
        descriptionRes = R.string.profile_empty_likes_description,
        actionLabelRes = R.string.profile_empty_likes_action,
    )
}

// Footer shown only while the next page loads or after it failed; a tap retries after a failure.
private fun <T> LazyListScope.loadMoreFooter(
    page: ProfilePageState<T>,
    type: ProfileAssetType,
    onLoadMore: (ProfileAssetType) -> Unit,
) {
    // Nothing is emitted when no page is loading and the last one did not fail, including when
    // every page has been loaded.
    if (!page.isLoadingMore && !page.loadMoreFailed) {
        return
    }
    // The key embeds nextPage so each page's footer is a distinct item; a fixed key would let the
    // list treat a new page's footer as the old one and keep its scroll anchor.
    item(key = "load-more-footer-${page.nextPage}") {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(nineSdp(16))
                .clickable(enabled = page.loadMoreFailed) { onLoadMore(type) }
                .testTag("profile_${type.name}_load_more_retry"),
            contentAlignment = Alignment.Center,
        ) {
            // isLoadingMore wins when both flags are set, so the spinner shows rather than the
            // retry text.
            if (page.isLoadingMore) {
                CircularProgressIndicator(
                    modifier = Modifier.size(nineSdp(24)),
                    color = colorResource(R.color.profile_accent),
                )
            } else {
                Text(
                    text = stringResource(R.string.profile_load_more),
                    color = colorResource(R.color.profile_accent),
                    fontSize = nineSsp(13),
                )
            }
        }
    }
}

private fun androidx.compose.foundation.lazy.LazyListScope.botGrid(
    page: ProfilePageState<BotBean>,
    type: ProfileAssetType,
    selectable: Boolean,
    callbacks: ProfileAssetCallbacks,
    selectedCharacterId: String?,
    onSelectedCharacterChange: (String?) -> Unit,
) {
    commonPageState(page, type, callbacks) {
        val list = page.items
        // Two tiles per row with weighted columns.
        list.chunked(2).forEachIndexed { index, chunk ->
            item(key = "${type.name}-row-$index") {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = nineSdp(16)),
                    horizontalArrangement = Arrangement.spacedBy(nineSdp(6)),
                    verticalAlignment = Alignment.Top,
                ) {
                    chunk.forEach { bean ->
                        val isSelected = selectable &&
                            selectedCharacterId == bean.id
                        // Deselecting reports null rather than the bean's id, so at most one
                        // character is selected at a time.
                        val selectionState = { selected: Boolean ->
                            onSelectedCharacterChange(if (selected) bean.id else null)
                        }
                        BotCard(
                            bean,
                            type,
                            selectable,
                            isSelected,
                            selectionState,
                            callbacks,
                            Modifier.weight(1f),
                        )
                    }
                    // Pad an odd final row so its single tile keeps a column's width.
                    repeat(2 - chunk.size) { Spacer(Modifier.weight(1f)) }
                }
                // The vertical gap sits inside the row item, so it scrolls and animates with the
                // row and also follows the last row.
                Spacer(Modifier.height(nineSdp(6)))
            }
        }
        loadMoreFooter(page, type, callbacks.onLoadMore)
    }
}

private fun LazyListScope.picsItems(
    page: ProfilePageState<ProfilePicsRow>,
    callbacks: ProfileAssetCallbacks,
) {
    commonPageState(page, ProfileAssetType.Pics, callbacks) {
        page.items.forEach { row ->
            item(key = "pics-${row.botId}") {
                PicsCard(row, callbacks)
                Spacer(Modifier.height(nineSdp(12)))
            }
        }
        loadMoreFooter(page, ProfileAssetType.Pics, callbacks.onLoadMore)
    }
}

fun LazyListScope.profileAssetItems(
    state: ProfileUiState,
    selectedAsset: ProfileAssetType,
    callbacks: ProfileAssetCallbacks,
    selectedCharacterId: String? = null,
    onSelectedCharacterChange: (String?) -> Unit = {},
) {
    when (selectedAsset) {
        // Only Characters is selectable; the selection id and its callback are passed through from
        // the caller.
        ProfileAssetType.Characters -> botGrid(
            page = state.characters,
            type = selectedAsset,
            selectable = true,
            callbacks = callbacks,
            selectedCharacterId = selectedCharacterId,
            onSelectedCharacterChange = onSelectedCharacterChange,
        )
        ProfileAssetType.Pics -> picsItems(state.pics, callbacks)
        ProfileAssetType.Skins -> skinsItems(state.skins, callbacks)
        ProfileAssetType.Videos -> videoGrid(state.videos, callbacks)
        // Likes reuses the grid with selection turned off and a no-op callback, so the caller's
        // selection is never changed from this tab.
        ProfileAssetType.Likes -> botGrid(
            page = state.likes,
            type = selectedAsset,
            selectable = false,
            callbacks = callbacks,
            selectedCharacterId = null,
            onSelectedCharacterChange = {},
        )
    }
}
