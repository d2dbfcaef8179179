package com.zenlefen.kb_me.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.ItemBean
import com.zenlefen.kb_common.bean.VideoRecord
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_me.profile.ProfileAssetType
import com.zenlefen.kb_me.profile.ProfileLoadState
import com.zenlefen.kb_me.profile.ProfilePageState

// Lazy list items for the skins and videos tabs of the profile, plus helpers
// mapping bot data to its profile status and cover image URL.

data class ProfileAssetCallbacks(
    val onRetry: (ProfileAssetType) -> Unit,
    val onRefresh: (ProfileAssetType) -> Unit,
    val onLoadMore: (ProfileAssetType) -> Unit,
    val onOpenBot: (String) -> Unit,
    val onOpenSkinsCenter: () -> Unit,
    val onOpenVideoDetail: (VideoRecord) -> Unit,
    val onVideoMoreAction: (VideoRecord) -> Unit,
)

data class ProfileBotStatus(
    @StringRes val textRes: Int,
    @DrawableRes val iconRes: Int,
    val isPublic: Boolean,
)

fun BotBean.profileBotStatus(): ProfileBotStatus {
    /**
     * A non-empty displayStatus decides visibility by itself, so "restricted" or "reviewing" count
     * as not public whatever visibility holds. Only when displayStatus is empty does visibility ==
     * 1 mean public.
     */
    val publicByExplicitStatus = when {
        displayStatus.isNotEmpty() -> displayStatus == "public"
        else -> visibility == 1
    }
    return ProfileBotStatus(
        textRes = when (displayStatus) {
            "public" -> R.string.txt_public
            "restricted" -> R.string.txt_restricted
            "reviewing" -> R.string.txt_reviewing
            else -> if (publicByExplicitStatus) R.string.txt_public else R.string.txt_private
        },
        iconRes = if (publicByExplicitStatus) R.drawable.ic_my_bot_private else R.drawable.ic_my_bot_public,
        isPublic = publicByExplicitStatus,
    )
}

fun BotBean.profileCardImageUrl(): String {
    // The cover is used unless it is null or blank, then the avatar. If both are missing the
    // result is an empty string, never null.
    val cover = coverImage.orEmpty()
    return cover.ifBlank { avatar.orEmpty() }
}

@Composable
private fun PageLoadingState() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = nineSdp(24)),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

@Composable
private fun PageEmptyState(type: ProfileAssetType, callbacks: ProfileAssetCallbacks) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { callbacks.onRefresh(type) }
            .padding(vertical = nineSdp(24)),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = type.name)
    }
}

@Composable
private fun PageErrorState(type: ProfileAssetType, callbacks: ProfileAssetCallbacks) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { callbacks.onRetry(type) }
            .padding(vertical = nineSdp(24)),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = type.name)
    }
}

private fun LazyListScope.skinsItems(
    page: ProfilePageState<ItemBean>,
    callbacks: ProfileAssetCallbacks,
) {
    val type = ProfileAssetType.Skins
    when (page.loadState) {
        // Unloaded shows the spinner too, so the tab never appears empty before its first request.
        ProfileLoadState.Unloaded, ProfileLoadState.Loading -> item(key = "${type.name}-loading") { PageLoadingState() }
        ProfileLoadState.Empty -> item(key = "${type.name}-empty") { PageEmptyState(type, callbacks) }
        ProfileLoadState.Error -> item(key = "${type.name}-error") { PageErrorState(type, callbacks) }
        ProfileLoadState.Content -> {
            // The header appears only when there are cards to follow. An empty Content page shows
            // just the footer.
            if (page.items.isNotEmpty()) {
                item(key = "skins-center-header") {
                    SkinsCenterHeader(onClick = callbacks.onOpenSkinsCenter)
                    Spacer(modifier = Modifier.height(nineSdp(12)))
                }
            }
            page.items.forEach { bean ->
                item(key = "skins-${bean.botId}") {
                    SkinCard(bean = bean, callbacks = callbacks)
                    Spacer(modifier = Modifier.height(nineSdp(12)))
                }
            }
            loadMoreFooter(page, ProfileAssetType.Skins, callbacks.onLoadMore)
        }
    }
}

private fun LazyListScope.videoGrid(
    page: ProfilePageState<VideoRecord>,
    callbacks: ProfileAssetCallbacks,
) {
    val type = ProfileAssetType.Videos
    when (page.loadState) {
        ProfileLoadState.Unloaded, ProfileLoadState.Loading -> item(key = "${type.name}-loading") { PageLoadingState() }
        ProfileLoadState.Empty -> item(key = "${type.name}-empty") { PageEmptyState(type, callbacks) }
        ProfileLoadState.Error -> item(key = "${type.name}-error") { PageErrorState(type, callbacks) }
        ProfileLoadState.Content -> {
            // Keys are row indexes, not record ids, so appending a page keeps earlier rows' keys
            // stable, while a removal shifts every later row to a new item.
            page.items.chunked(2).forEachIndexed { index, rowItems ->
                item(key = "video-row-$index") {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = nineSdp(16)),
                        horizontalArrangement = Arrangement.spacedBy(nineSdp(6)),
                        verticalAlignment = Alignment.Top,
                    ) {
                        rowItems.forEach { record ->
                            VideoCard(
                                record = record,
                                callbacks = callbacks,
                                modifier = Modifier.weight(1f),
                            )
                        }
                        // Pad an incomplete last row so cards keep their width
                        repeat(2 - rowItems.size) {
                            // Filler for the missing cell: with weight 1f the lone card takes half
                            // the row, as in a full row. For 5 videos, chunked(2) gives rows of 2,
                            // 2 and 1, and the last row gets one spacer.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                    Spacer(modifier = Modifier.height(nineSdp(6)))
                }
            }
            loadMoreFooter(page, ProfileAssetType.Videos, callbacks.onLoadMore)
        }
    }
}
