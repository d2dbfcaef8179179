package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.VideoRecord
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_me.profile.ProfileAssetType
import com.zenlefen.kb_me.profile.ProfileLoadState
import com.zenlefen.kb_me.profile.ProfilePageState

@Composable
private fun VideoCard(
    record: VideoRecord,
    callbacks: ProfileAssetCallbacks,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before background and clickable so both the fill and the touch ripple follow
    // the rounded corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.nineSdp()))
            .background(colorResource(R.color.black_222124))
            .clickable { callbacks.onOpenVideo(record) }
            .testTag("profile_video_${record.botId}"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(255.nineSdp()),
            contentAlignment = Alignment.TopStart,
        ) {
            RemoteImage(
                url = record.cover,
                modifier = Modifier.fillMaxSize(),
                contentDescription = stringResource(
                    R.string.profile_play_video_content_description,
                    record.characterName,
                ),
                placeholder = R.drawable.ic_img_default,
                error = R.drawable.ic_img_default,
            )
            // Drawn after the cover inside the Box, so the play icon sits on top of the image,
            // centred.
            androidx.compose.foundation.Image(
                painter = painterResource(R.drawable.ic_my_video_play),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(46.nineSdp()),
            )
        }
        // This row has its own click handler, so a tap on the avatar, name or chat icon starts a
        // chat instead of opening the video, while taps on the cover still open the video.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(53.nineSdp())
                .clickable {
                    callbacks.onChat(record.botId, ProfileAssetType.Videos)
                }
                .testTag("profile_video_chat_${record.botId}"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RemoteImage(
                url = record.botAvatar,
                modifier = Modifier
                    .padding(start = 8.nineSdp())
                    .size(20.nineSdp())
                    .clip(CircleShape)
                    .testTag("profile_video_avatar_${record.botId}"),
                contentDescription = record.characterName,
                placeholder = R.drawable.ic_img_default,
                error = R.drawable.ic_img_default,
            )
            Spacer(modifier = Modifier.width(2.nineSdp()))
            Text(
                text = record.characterName,
                color = colorResource(R.color.white_f5),
                fontSize = 14.nineSsp(),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f),
            )
            androidx.compose.foundation.Image(
                painter = painterResource(R.drawable.ic_video_chat),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.nineSdp(), end = 8.nineSdp())
                    .size(20.nineSdp())
                    .testTag("profile_video_chat_icon_${record.botId}"),
            )
        }
    }
}

private fun LazyListScope.botGrid(
    page: ProfilePageState<BotBean>,
    type: ProfileAssetType,
    editable: Boolean,
    callbacks: ProfileAssetCallbacks,
    selectedCharacterId: String,
    onSelectedCharacterChange: (String) -> Unit,
) {
    // Each non-content state emits exactly one item whose key is prefixed by the type name, so two
    // grids of different types can share one lazy list without key clashes.
    when (page.loadState) {
        // Unloaded and Loading share one key, so the change from the first to the second keeps the
        // same loading item.
        ProfileLoadState.Unloaded,
        ProfileLoadState.Loading,
        -> item(key = "${type.name}-loading") { loadingState(type) }
        ProfileLoadState.Empty -> item(key = "${type.name}-empty") { emptyState(type, callbacks) }
        ProfileLoadState.Error -> item(key = "${type.name}-error") { errorState(type, callbacks) }
        // Rows are keyed by chunk index, so adding or removing a bot shifts every later row's key
        // and contents. Keys stay unique within this type, and the type-name prefix keeps them
        // unique across sections of one list. An odd count leaves a last row with one bot, e.g. 5
        // bots give rows of 2, 2 and 1.
        ProfileLoadState.Content -> {
            // Two bots per row
            page.items.chunked(2).forEachIndexed { index, entries ->
                item(key = "${type.name}-row-$index") {
                    botGridRow(
                        list = entries,
                        type = type,
                        editable = editable,
                        selectedCharacterId = selectedCharacterId,
                        onSelectedCharacterChange = onSelectedCharacterChange,
                        callbacks = callbacks,
                        scope = this,
                    )
                }
            }
            // The footer is added only in the Content state, after the last row, so loading more
            // is never offered while the first page is loading, empty or failed.
            loadMoreFooter(page = page, type = type, onLoadMore = callbacks.onLoadMore)
        }
    }
}
