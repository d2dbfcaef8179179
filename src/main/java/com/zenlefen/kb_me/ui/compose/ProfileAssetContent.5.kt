package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_common.widget.StandardLoadingIndicator
import com.zenlefen.kb_me.profile.ProfileAssetType
import com.zenlefen.kb_me.profile.ProfilePicsRow

@Composable
fun LoadingState(type: ProfileAssetType) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(nineSdp(240))
            .testTag("profile_${type.name}_loading"),
        contentAlignment = Alignment.Center,
    ) {
        StandardLoadingIndicator(modifier = Modifier.size(nineSdp(30)))
    }
}

@Composable
private fun PicsCard(
    row: ProfilePicsRow,
    callbacks: ProfileAssetCallbacks,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = nineSdp(16))
            .clip(RoundedCornerShape(nineSdp(16)))
            .background(colorResource(R.color.black_222124))
            .testTag("profile_pics_${row.botId}"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AssetCharacterHeader(
            botAvatar = row.botAvatar,
            characterName = row.characterName,
            botId = row.botId,
            onChat = { callbacks.onChat(row.botId, ProfileAssetType.Pics) },
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(nineSdp(1))
                .background(colorResource(R.color.profile_divider))
        )

        LazyRow(
            contentPadding = PaddingValues(
                start = nineSdp(8),
                top = nineSdp(16),
                end = nineSdp(8),
                bottom = nineSdp(16)
            ),
            horizontalArrangement = Arrangement.spacedBy(nineSdp(8)),
        ) {
            val images = row.images
            // Keys are the image ids, so Compose keeps each item's state across pages as long as
            // ids are unique within the row; a repeated id would throw at runtime.
            items(images.size, key = { images[it].id }) { index -> PicsItem(images, callbacks, row, index) }
            // Trailing pagination slot while more pages exist or the last page load failed.
            if (row.hasMore || row.loadMoreFailed) {
                // The key includes nextPage, so each new page gets a fresh slot instead of reusing
                // the previous one's state. It starts with "load-", which keeps it apart from the
                // image id keys.
                item(key = "load-${row.botId}-${row.nextPage}") {
                    LoadMoreCard(
                        isLoading = row.isLoadingMore,
                        loadFailed = row.loadMoreFailed,
                        onClick = { picsLoadMore(callbacks, row) },
                    )
                }
            }
        }
    }
}

@Composable
private fun LoadMoreCard(
    isLoading: Boolean,
    loadFailed: Boolean,
    onClick: () -> Unit,
) {
    // The card is 120 by 182 scaled units with the same 16-unit corners as the pics card, so it
    // sits in the row like another tile.
    Box(
        modifier = Modifier
            .size(width = nineSdp(120), height = nineSdp(182))
            .clip(RoundedCornerShape(nineSdp(16)))
            .background(colorResource(R.color.profile_surface_elevated))
            .clickable(enabled = !isLoading, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(nineSdp(24)),
                color = colorResource(R.color.profile_accent),
            )
        } else {
            // Only one message shows at a time: a failed load offers retry, otherwise the card
            // offers to load more. Both call the same onClick.
            val label = if (loadFailed) stringResource(R.string.profile_retry) else stringResource(R.string.profile_load_more)
            Text(
                text = label,
                color = colorResource(R.color.profile_text_secondary),
                fontSize = nineSsp(12)
            )
        }
    }
}
