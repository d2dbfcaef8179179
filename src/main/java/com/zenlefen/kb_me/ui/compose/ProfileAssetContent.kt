/*
 * Builds the lazy-list content for the profile screen's asset tabs: characters, pics, skins,
 * videos and likes. profileAssetItems takes the tab's page from ProfileUiState and hands it to
 * botGrid, picsItems, skinsItems or videoGrid. Each of these turns the page's load state into one
 * loading, empty or error item, or into keyed content items followed by a load-more footer. Every
 * user action leaves through the ProfileAssetCallbacks passed down the tree. The caller holds
 * which character card is selected and passes it in as selectedCharacterId with a change callback,
 * so these composables keep no selection state.
 */
package com.zenlefen.kb_me.ui.compose

import android.os.SystemClock
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.ImageBean
import com.zenlefen.kb_common.bean.ItemBean
import com.zenlefen.kb_common.bean.MyGallery
import com.zenlefen.kb_common.bean.SceneBean
import com.zenlefen.kb_common.bean.VideoRecord
import com.zenlefen.kb_common.bean.safeGalleries
import com.zenlefen.kb_common.bean.safeScenes
import com.zenlefen.kb_common.util.LocalGifImage
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_common.widget.StandardLoadingIndicator
import com.zenlefen.kb_me.profile.ProfileAssetType
import com.zenlefen.kb_me.profile.ProfileLoadState
import com.zenlefen.kb_me.profile.ProfilePageState
import com.zenlefen.kb_me.profile.ProfilePicsRow
import com.zenlefen.kb_me.profile.ProfileUiState

// Display-status and layout constants for the profile asset content.
private const val DISPLAY_STATUS_PUBLIC = "public"
/**
 * These strings are the displayStatus values that profileBotStatus matches when it picks a status
 * label.
 */
private const val DISPLAY_STATUS_RESTRICTED = "restricted"
private const val DISPLAY_STATUS_REVIEWING = "reviewing"
private const val GRID_COLUMNS = 2
private const val SKINS_CENTER_CLICK_INTERVAL_MS = 800L

// Clickable row showing a character's avatar, name and chat icon.
@Composable
private fun AssetCharacterHeader(
    imageUrl: String,
    title: String,
    assetId: String,
    onClick: () -> Unit
) {
    // The whole row is one click target, so a tap on the avatar, the name or the chat icon runs
    // the same onClick. The test tags carry assetId so rows for different bots can be told apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.nineSdp())
            .clickable(onClick = onClick)
            .testTag("profile_asset_character_header_$assetId"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The same default drawable serves as placeholder and error image, so a missing or failed
        // avatar looks the same as one still loading.
        RemoteImage(
            url = imageUrl,
            modifier = Modifier
                .padding(start = 9.nineSdp())
                .size(24.nineSdp())
                .clip(CircleShape)
                .testTag("profile_asset_character_avatar_$assetId"),
            contentDescription = title,
            placeholderRes = R.drawable.ic_img_default,
            errorRes = R.drawable.ic_img_default
        )
        Spacer(modifier = Modifier.width(5.nineSdp()))
        // weight(1f) gives the name all width left over after the avatar and icon, and a long name
        // ends in an ellipsis on one line instead of pushing the chat icon off the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.white_f5),
            fontSize = 14.nineSsp(),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The icon is decorative (null contentDescription); the row's click handler already covers
        // it.
        Image(
            painter = painterResource(id = R.drawable.ic_video_chat),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.nineSdp(), end = 8.nineSdp())
                .size(20.nineSdp())
                .testTag("profile_asset_character_chat_$assetId")
        )
    }
}

// Bot profile card: image, name and description, with the edit and delete
// actions laid over the card while showActions is set.
@Composable
private fun BotCard(
    bean: BotBean,
    type: ProfileAssetType,
    selectable: Boolean,
    showActions: Boolean,
    onSelectChange: (Boolean) -> Unit,
    callbacks: ProfileAssetCallbacks,
    modifier: Modifier = Modifier,
) {
    // The status pill and message count inside the image appear only on the Characters tab; Likes
    // cards show the plain image.
    val isCharacter = type == ProfileAssetType.Characters
    // The overlay inside is sized with matchParentSize, so the Column alone sets the card's size
    // and showing actions never changes the card's height.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.nineSdp()))
            .background(colorResource(R.color.black_222124))
            .combinedClickable(
                onLongClick = {
                    if (selectable && bean.id.isNotBlank()) onSelectChange(true)
                },
                onClick = {
                    if (showActions) onSelectChange(false)
                    else {
                        // Clearing the selection before chatting drops any stale selection when
                        // the user leaves the grid. On Likes, onSelectChange is a no-op lambda.
                        onSelectChange(false)
                        // A tap while actions show only hides them (previous branch); it never
                        // opens chat at the same time.
                        callbacks.onChat(bean.id, type)
                    }
                },
            )
            .testTag("profile_asset_${type.name}_${bean.id}"),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            BotCardImage(bean, isCharacter)
            // orEmpty turns a null name into an empty line, so the card keeps its layout and does
            // not crash on missing data.
            Text(
                text = bean.characterName.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.nineSdp(), top = 12.nineSdp(), end = 12.nineSdp())
                    .testTag("profile_asset_name_${type.name}_${bean.id}"),
                color = colorResource(R.color.white_f5),
                fontSize = 14.nineSsp(),
                lineHeight = 18.nineSsp(),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The fixed 52 height holds two 16-unit lines plus the 4 top and 16 bottom padding.
            // Cards in a row keep equal heights whether the intro has zero, one or two lines.
            Text(
                text = bean.introduce.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.nineSdp())
                    .padding(start = 12.nineSdp(), top = 4.nineSdp(), end = 12.nineSdp(), bottom = 16.nineSdp())
                    .testTag("profile_asset_description_${type.name}_${bean.id}"),
                color = colorResource(R.color.profile_text_primary),
                fontSize = 12.nineSsp(),
                lineHeight = 16.nineSsp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        // showActions is true only when the grid is selectable and this card's id equals
        // selectedCharacterId, so at most one card per grid shows the overlay.
        if (showActions) {
            // The half-transparent dark layer dims the card under the buttons. Because it sits
            // last in the Box it draws on top and takes taps over the card.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(colorResource(R.color.black_20).copy(alpha = 0.5f))
                    .testTag("profile_character_actions_${bean.id}"),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.nineSdp()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each action clears the selection first so the overlay hides, then hands the
                    // bean to the edit or delete callback.
                    CharacterAction(
                        stringResource(R.string.txt_edit),
                        { onSelectChange(false); callbacks.onEditCharacter(bean) },
                        Modifier.testTag("profile_character_edit_${bean.id}"),
                    )
                    CharacterAction(
                        stringResource(R.string.txt_delete),
                        { onSelectChange(false); callbacks.onDeleteCharacter(bean) },
                        Modifier.testTag("profile_character_delete_${bean.id}"),
                    )
                }
            }
        }
    }
}

/**
 * Cover image of a bot card, 226 high. When statusVisible is set it adds a visibility pill at the
 * top left and, for public bots only, a message count at the bottom right.
 */
@Composable
private fun BotCardImage(bean: BotBean, statusVisible: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(nineSdp(226)),
        contentAlignment = Alignment.TopStart
    ) {
        // profileCardImageUrl prefers the cover and falls back to the avatar. Only the top corners
        // are rounded because the card's text continues below the image.
        RemoteImage(
            bean.profileCardImageUrl(),
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(nineSdp(16), nineSdp(16), 0.dp, 0.dp))
                .testTag("profile_asset_image_${bean.id}"),
            bean.characterName,
            placeholderRes = R.drawable.ic_img_default,
            errorRes = R.drawable.ic_img_default
        )
        if (statusVisible) {
            // Computed once per composition, so the pill, the icon and the message-count switch
            // all rest on the same decision.
            val status = bean.profileBotStatus()
            // A 36-high gradient from transparent to near black along the bottom edge, laid under
            // the message count.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(nineSdp(36))
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color(0xFF161718)
                            )
                        )
                    )
            )
            // Modifier order matters here: clip then background makes the pill shape, and the
            // padding after background puts the horizontal inset inside the pill around the icon
            // and label.
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = nineSdp(6), top = nineSdp(7))
                    .height(nineSdp(20))
                    .clip(RoundedCornerShape(nineSdp(100)))
                    .background(Color(0x66050304))
                    .padding(horizontal = nineSdp(8))
                    .testTag("profile_character_status_${bean.id}"),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(status.icon),
                    contentDescription = null,
                    modifier = Modifier.size(nineSdp(10))
                )
                Spacer(modifier = Modifier.width(nineSdp(4)))
                Text(
                    text = stringResource(status.label),
                    color = colorResource(R.color.white),
                    fontSize = 11.nineSsp(),
                    maxLines = 1
                )
            }
            // showMessages equals the public decision, so private, restricted or reviewing bots
            // show no message count.
            if (status.showMessages) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = nineSdp(6), bottom = nineSdp(6))
                        .height(nineSdp(20))
                        .testTag("profile_character_messages_${bean.id}"),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_bot_item_message),
                        contentDescription = null,
                        modifier = Modifier.size(nineSdp(8))
                    )
                    Spacer(modifier = Modifier.width(nineSdp(4)))
                    // StringUtil.formatNumber turns the raw messages value into the label text.
                    Text(
                        text = StringUtil.formatNumber(bean.messages),
                        color = colorResource(R.color.white),
                        fontSize = 12.nineSsp(),
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * White pill button with a single label, used for the edit and delete actions on a bot card
 * overlay.
 */
@Composable
private fun CharacterAction(action: String, onAction: () -> Unit, modifier: Modifier = Modifier) {
    // clickable comes before padding, so the whole 40-high pill, padding included, takes the tap.
    Box(
        modifier = modifier
            .height(nineSdp(40))
            .clip(RoundedCornerShape(nineSdp(100)))
            .background(colorResource(R.color.white))
            .clickable(onClick = onAction)
            .padding(horizontal = nineSdp(24)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = action,
            color = colorResource(R.color.black_20),
            fontSize = 16.nineSsp(),
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

/**
 * Centered placeholder card for a tab with no items, with an image, title, description and one
 * action pill that calls onAttachClick.
 */
@Composable
private fun EmptyState(
    content: ProfileEmptyStateContent,
    type: ProfileAssetType,
    onAttachClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.nineSdp(), end = 16.nineSdp())
            .height(254.nineSdp())
            .clip(RoundedCornerShape(16.nineSdp()))
            .background(colorResource(R.color.profile_surface))
            .testTag("profile_${type.name}_empty"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // imageAnimated picks the GIF loader for the same resource id; both branches use the same
        // size and test tag so layout and tests do not depend on the choice.
        if (content.imageAnimated) {
            LocalGifImage(
                resId = content.image,
                modifier = Modifier
                    .size(128.nineSdp(), 80.nineSdp())
                    .testTag("profile_${type.name}_empty_image"),
                null
            )
        } else {
            Image(
                painter = painterResource(content.image),
                contentDescription = null,
                modifier = Modifier
                    .size(128.nineSdp(), 80.nineSdp())
                    .testTag("profile_${type.name}_empty_image"),
                contentScale = ContentScale.Fit
            )
        }
        Spacer(Modifier.height(16.nineSdp()))
        // The fixed 278 width wraps both text blocks at the same width, so the title and
        // description center as a block.
        Text(
            text = stringResource(content.title),
            modifier = Modifier
                .width(278.nineSdp())
                .testTag("profile_${type.name}_empty_title"),
            color = colorResource(R.color.profile_text_primary),
            fontSize = 12.nineSsp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 14.nineSsp()
        )
        Spacer(Modifier.height(4.nineSdp()))
        Text(
            text = stringResource(content.description),
            modifier = Modifier
                .width(278.nineSdp())
                .testTag("profile_${type.name}_empty_description"),
            color = colorResource(R.color.profile_text_secondary),
            fontSize = 12.nineSsp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 14.nineSsp()
        )
        Spacer(Modifier.height(16.nineSdp()))
        // The tag comes before padding, so the tagged node covers the pill's full clickable area.
        Box(
            modifier = Modifier
                .height(26.nineSdp())
                .clip(RoundedCornerShape(20.nineSdp()))
                .background(colorResource(R.color.profile_text_primary))
                .clickable(onClick = onAttachClick)
                .testTag("profile_${type.name}_empty_action")
                .padding(horizontal = 20.nineSdp()),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(content.action),
                color = colorResource(R.color.black_0c0c0c),
                fontSize = 12.nineSsp(),
                fontWeight = FontWeight.Medium,
                lineHeight = 14.nineSsp()
            )
        }
    }
}

/**
 * Fixed-height failure block with a message and a retry button that calls onRetry.
 */
@Composable
private fun ErrorState(
    type: ProfileAssetType,
    onRetry: () -> Unit
) {
    // 240 high, the same as LoadingState, so the list does not jump when a load turns into an
    // error or is retried.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(240.nineSdp())
            .testTag("profile_${type.name}_error"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.profile_load_failed),
            color = colorResource(R.color.profile_text_secondary),
            fontSize = 14.nineSsp()
        )
        Spacer(Modifier.height(12.nineSdp()))
        Button(
            onClick = onRetry,
            modifier = Modifier.testTag("profile_${type.name}_retry"),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.profile_surface_elevated),
                contentColor = colorResource(R.color.profile_text_primary)
            )
        ) {
            // Kotlin's uppercase() uses the root locale, so the label is not changed by
            // locale-specific casing rules.
            Text(
                text = stringResource(R.string.accessibility_retry).uppercase(),
                fontSize = 12.nineSsp()
            )
        }
    }
}

/**
 * Centered loading indicator in a 240-high box tagged with the tab type. It is public, and within
 * this code ProfileAssetLoading calls it.
 */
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

/**
 * One bot's pictures: a header that opens chat with the bot, a divider, then a horizontal list of
 * pictures, with a trailing card for loading more.
 */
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
        // The header sends ProfileAssetType.Pics so the chat callback knows which tab the tap came
        // from.
        AssetCharacterHeader(
            imageUrl = row.botAvatar,
            title = row.characterName,
            assetId = row.botId,
            onClick = { callbacks.onChat(row.botId, ProfileAssetType.Pics) },
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(nineSdp(1))
                .background(colorResource(R.color.profile_divider))
        )

        // Each card keeps its own LazyRow, so horizontal scroll and paging are per bot, separate
        // from the outer list's footer.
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
            // Items are keyed by image id, so ids must be unique within a row: Compose rejects
            // duplicate keys in one lazy list.
            items(images.size, key = { images[it].id }) { index -> PicsItem(images, callbacks, row, index) }
            // Trailing pagination slot while more pages exist or the last page load failed.
            if (row.hasMore || row.loadMoreFailed) {
                // nextPage is part of the key, so every page gets a new slot item. For example,
                // after page 2 arrives the key moves from load-b1-2 to load-b1-3.
                item(key = "load-${row.botId}-${row.nextPage}") {
                    // picsLoadMore asks only for this row's next page, by botId; the page-level
                    // footer below the cards is separate.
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

/**
 * Card-sized pagination tile, 120 by 182 to match a picture. It shows a spinner while loading and
 * otherwise a label that taps through to onClick.
 */
@Composable
private fun LoadMoreCard(
    isLoading: Boolean,
    loadFailed: Boolean,
    onClick: () -> Unit,
) {
    // Taps are off while isLoading, so repeated taps cannot fire a second request for the same
    // page.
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
            // After a failed load the tile reads as a retry; otherwise it offers loading more. The
            // tap runs the same onClick either way.
            val label = if (loadFailed) stringResource(R.string.profile_retry) else stringResource(R.string.profile_load_more)
            Text(
                text = label,
                color = colorResource(R.color.profile_text_secondary),
                fontSize = nineSsp(12)
            )
        }
    }
}

/**
 * A bot's skins: a header that opens chat with the bot, a divider, then one SkinScene per scene,
 * with a 16 gap closing the card.
 */
@Composable
private fun SkinCard(bean: ItemBean, callbacks: ProfileAssetCallbacks) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.nineSdp())
            .clip(RoundedCornerShape(16.nineSdp()))
            .background(colorResource(R.color.black_222124))
            .testTag("profile_skins_${bean.botId}"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Null avatar or name becomes an empty string, and the header's chat tap reports the Skins
        // tab.
        AssetCharacterHeader(
            bean.avatar.orEmpty(),
            bean.botName.orEmpty(),
            bean.botId,
            { callbacks.onChat(bean.botId, ProfileAssetType.Skins) },
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.nineSdp())
                .background(colorResource(R.color.profile_divider)),
        )
        // Read once and passed to every scene as the content description of its gallery images.
        val botName = bean.botName.orEmpty()
        // Scenes are laid out in a plain Column, not lazily, so all scenes of a card compose
        // together. Each scene's images still scroll in their own LazyRow.
        bean.safeScenes().forEach { scene ->
            SkinScene(scene, botName, callbacks)
        }
        Spacer(modifier = Modifier.height(16.nineSdp()))
    }
}

/**
 * One scene inside a skin card: an icon, the scene name, an optional tag badge, then a horizontal
 * row of the scene's gallery images.
 */
@Composable
private fun SkinScene(
    bean: SceneBean,
    botName: String,
    callbacks: ProfileAssetCallbacks,
) {
    val tag = bean.tag
    // safeGalleries supplies the list; the same list feeds the row items and the index and URLs
    // passed when an image is opened.
    val galleries = bean.safeGalleries()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 9.nineSdp(), top = 16.nineSdp(), end = 16.nineSdp()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_land_jing),
                contentDescription = null,
                modifier = Modifier.size(14.nineSdp()),
            )
            Spacer(modifier = Modifier.width(6.nineSdp()))
            // weight(1f, fill = false) lets the name take up to the space left but no more, so a
            // short name keeps the badge right beside it and a long one ellipsizes before pushing
            // the badge out.
            Text(
                text = bean.name,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .testTag("profile_skin_scene_name_${bean.id}"),
                color = colorResource(R.color.white),
                fontSize = 14.nineSsp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The tag badge is only shown when the scene carries a tag.
            if (StringUtil.isValidString(tag)) {
                Spacer(modifier = Modifier.width(6.nineSdp()))
                // The badge has a fixed 68 by 13 size, and its background image is stretched with
                // FillBounds to that box, so long tag text is held to one line inside it.
                Box(
                    modifier = Modifier
                        .size(68.nineSdp(), 13.nineSdp())
                        .testTag("profile_skin_scene_tag_${bean.id}"),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_bg_skins_tag),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                    Text(
                        text = tag.orEmpty(),
                        color = colorResource(R.color.black_20),
                        fontSize = 10.nineSsp(),
                        lineHeight = 11.nineSsp(),
                        maxLines = 1,
                    )
                }
            }
        }
        // No bottom padding here; the card's trailing 16 spacer in SkinCard gives the space under
        // the last scene.
        LazyRow(
            contentPadding = PaddingValues(start = 8.nineSdp(), top = 8.nineSdp(), end = 8.nineSdp()),
            horizontalArrangement = Arrangement.spacedBy(8.nineSdp()),
        ) {
            skinSceneRowContent(galleries, callbacks, bean, botName)
        }
    }
}

// Row content of the skin scene list, one item per gallery keyed by its id.
private fun LazyListScope.skinSceneRowContent(
    folders: List<MyGallery>,
    callbacks: ProfileAssetCallbacks,
    bean: SceneBean,
    characterName: String,
) {
    // Keyed by folder.id, so gallery ids must be unique within one scene for the LazyRow to accept
    // them.
    items(
        items = folders,
        key = { folder -> folder.id }
    ) { folder ->
        skinSceneRowItem(
            folders = folders,
            callbacks = callbacks,
            folder = folder,
            bean = bean,
            characterName = characterName
        )
    }
}

/**
 * Tappable banner that opens the skins center and drops repeated taps. The clock parameter
 * supplies the time, by default SystemClock.elapsedRealtime, which counts up since boot and does
 * not follow wall-clock changes.
 */
@Composable
fun SkinsCenterHeader(onClick: () -> Unit, clock: () -> Long = { SystemClock.elapsedRealtime() }) {
    // remember keeps the last accepted time across recompositions but not after the header leaves
    // composition, so the first tap after it comes back is always accepted.
    val lastClickTime = remember { mutableStateOf<Long?>(null) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.nineSdp())
            .height(48.nineSdp())
            .clip(RoundedCornerShape(16.nineSdp()))
            .clickable {
                // Ignore clicks arriving within 800 ms of the last accepted one.
                val currentTime = clock()
                val last = lastClickTime.value
                // The window is measured from the last accepted tap, not the last tap. Taps at
                // 1000, 1500 and 1800 ms: 1000 is accepted (no earlier tap), 1500 is dropped (500
                // < 800), 1800 is accepted (800 >= 800).
                if (last == null || currentTime - last >= 800L) {
                    // Stored before calling onClick, so a tap arriving while onClick runs already
                    // sees the new time.
                    lastClickTime.value = currentTime
                    onClick()
                }
            }
            .testTag("profile_skins_center_header"),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize makes the background follow the Box's size without adding to its
        // measurement.
        Image(
            painter = painterResource(R.drawable.ic_me_skins_header_bg),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .testTag("profile_skins_center_background"),
            contentScale = ContentScale.FillBounds
        )
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .height(48.nineSdp())
        ) {
            // The left ornament and the text row both align CenterStart; the 18 start padding on
            // the row sets the text over the ornament's right part.
            Image(
                painter = painterResource(R.drawable.ic_me_skins_left),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(40.nineSdp(), 48.nineSdp())
                    .testTag("profile_skins_center_left"),
                contentScale = ContentScale.FillBounds
            )
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 18.nineSdp()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The gradient brush in the TextStyle colors the title; widthIn caps it at 260 so
                // a long translation ellipsizes on one line.
                Text(
                    text = stringResource(R.string.txt_go_to_gacha),
                    modifier = Modifier
                        .widthIn(max = 260.nineSdp())
                        .testTag("profile_skins_center_title"),
                    fontSize = 16.nineSsp(),
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 18.nineSsp(),
                    style = TextStyle(
                        brush = Brush.linearGradient(
                            0f to Color(0xFFFFFFFF),
                            0.4f to Color(0xFFFFF8E3),
                            0.6f to Color(0xFFFFEFC2),
                            1f to Color(0xFFFFFFFF)
                        ),
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.width(8.nineSdp()))
                Image(
                    painter = painterResource(R.drawable.ic_me_skins_back),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.nineSdp())
                        .testTag("profile_skins_center_more_icon"),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

// -- Shared states -----------------------------------------------------------------

// Emits a single placeholder item for the page's load state, or the real content once loaded.
private inline fun <T> LazyListScope.commonPageState(
    page: ProfilePageState<T>,
    type: ProfileAssetType,
    callbacks: ProfileAssetCallbacks,
    content: LazyListScope.() -> Unit,
) {
    // Unloaded and Loading share one loading item, so a tab that has not been requested yet looks
    // the same as one in flight.
    when (page.loadState) {
        ProfileLoadState.Unloaded, ProfileLoadState.Loading ->
            item(key = "${type.name}-loading") { ProfileAssetLoading(type) }
        ProfileLoadState.Empty ->
            item(key = "${type.name}-empty") { ProfileAssetEmpty(type, callbacks) }
        ProfileLoadState.Error ->
            item(key = "${type.name}-error") { ProfileAssetError(type, callbacks) }
        // Content runs the caller's builder in this scope, so the caller adds its own keyed items
        // and footer only in this state.
        ProfileLoadState.Content -> content()
    }
}

/**
 * Maps each tab to its empty-state texts. Every tab uses the same image resource with its own
 * title, description and action strings. The when covers every tab value, so each tab gets
 * content.
 */
private fun ProfileAssetType.emptyStateContent(): ProfileEmptyStateContent = when (this) {
    ProfileAssetType.Characters -> ProfileEmptyStateContent(
        image = R.drawable.ic_profile_empty_characters,
        title = R.string.profile_empty_characters_title,
        description = R.string.profile_empty_characters_description,
        action = R.string.profile_empty_characters_action,
    )
    ProfileAssetType.Pics -> ProfileEmptyStateContent(
        image = R.drawable.ic_profile_empty_characters,
        title = R.string.profile_empty_pics_title,
        description = R.string.profile_empty_pics_description,
        action = R.string.profile_empty_pics_action,
    )
    ProfileAssetType.Skins -> ProfileEmptyStateContent(
        image = R.drawable.ic_profile_empty_characters,
        title = R.string.profile_empty_skins_title,
        description = R.string.profile_empty_skins_description,
        action = R.string.profile_empty_skins_action,
    )
    ProfileAssetType.Videos -> ProfileEmptyStateContent(
        image = R.drawable.ic_profile_empty_characters,
        title = R.string.profile_empty_videos_title,
        description = R.string.profile_empty_videos_description,
        action = R.string.profile_empty_videos_action,
    )
    ProfileAssetType.Likes -> ProfileEmptyStateContent(
        image = R.drawable.ic_profile_empty_characters,
        title = R.string.profile_empty_likes_title,
        description = R.string.profile_empty_likes_description,
        action = R.string.profile_empty_likes_action,
    )
}

// Footer shown only while the next page loads or after it failed; a tap retries after a failure.
private fun <T> LazyListScope.loadMoreFooter(
    page: ProfilePageState<T>,
    type: ProfileAssetType,
    onLoadMore: (ProfileAssetType) -> Unit,
) {
    // Nothing is added while idle. The footer appears while the next page loads or after it
    // failed. If both flags are set the spinner shows and the tap is still enabled.
    if (!page.isLoadingMore && !page.loadMoreFailed) {
        return
    }
    // The key carries nextPage so the footer for each page is a fresh list item.
    item(key = "load-more-footer-${page.nextPage}") {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(nineSdp(16))
                .clickable(enabled = page.loadMoreFailed) { onLoadMore(type) }
                .testTag("profile_${type.name}_load_more_retry"),
            contentAlignment = Alignment.Center,
        ) {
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

/**
 * Two-column grid of bot cards for the Characters and Likes tabs, built as whole rows inside
 * commonPageState.
 */
private fun androidx.compose.foundation.lazy.LazyListScope.botGrid(
    page: ProfilePageState<BotBean>,
    type: ProfileAssetType,
    selectable: Boolean,
    callbacks: ProfileAssetCallbacks,
    selectedCharacterId: String?,
    onSelectedCharacterChange: (String?) -> Unit,
) {
    commonPageState(page, type, callbacks) {
        // Items come from page.items; an empty list here adds no rows, only the footer when it
        // applies.
        val list = page.items
        // Two tiles per row with weighted columns.
        list.chunked(2).forEachIndexed { index, chunk ->
            item(key = "${type.name}-row-$index") {
                // Rows are keyed by their index, such as Characters-row-0. When an item is added
                // or removed earlier in the list, rows keep their key but take new cards.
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
                        // Maps the card's boolean into the caller's id form: true selects this
                        // bean's id, false clears to null.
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
                // The 6 gap under each row matches the 6 gap between the columns.
                Spacer(Modifier.height(nineSdp(6)))
            }
        }
        loadMoreFooter(page, type, callbacks.onLoadMore)
    }
}

/**
 * Pics tab: one PicsCard per bot row inside commonPageState, then the page-level footer.
 */
private fun LazyListScope.picsItems(
    page: ProfilePageState<ProfilePicsRow>,
    callbacks: ProfileAssetCallbacks,
) {
    commonPageState(page, ProfileAssetType.Pics, callbacks) {
        // Keys are pics-botId, so each bot must appear only once in page.items.
        page.items.forEach { row ->
            item(key = "pics-${row.botId}") {
                PicsCard(row, callbacks)
                Spacer(Modifier.height(nineSdp(12)))
            }
        }
        // The page footer loads more bot rows, while each card's own trailing tile loads more
        // pictures for that bot.
        loadMoreFooter(page, ProfileAssetType.Pics, callbacks.onLoadMore)
    }
}

/**
 * Entry point called from the screen's LazyColumn. It adds only the items for selectedAsset, so
 * switching tabs replaces the list's content with another tab's keyed items.
 */
fun LazyListScope.profileAssetItems(
    state: ProfileUiState,
    selectedAsset: ProfileAssetType,
    callbacks: ProfileAssetCallbacks,
    selectedCharacterId: String? = null,
    onSelectedCharacterChange: (String?) -> Unit = {},
) {
    when (selectedAsset) {
        // Characters is the only selectable grid; it forwards the caller's selected id and change
        // callback to botGrid.
        ProfileAssetType.Characters -> botGrid(
            page = state.characters,
            type = selectedAsset,
            selectable = true,
            callbacks = callbacks,
            selectedCharacterId = selectedCharacterId,
            onSelectedCharacterChange = onSelectedCharacterChange,
        )
        ProfileAssetType.Pics -> picsItems(state.pics, callbacks)
        // Skins and Videos have their own state handling and do not go through commonPageState.
        ProfileAssetType.Skins -> skinsItems(state.skins, callbacks)
        ProfileAssetType.Videos -> videoGrid(state.videos, callbacks)
        // Likes reuses the bot grid with selection turned off and a no-op change callback, so long
        // press and the edit/delete overlay never appear there.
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

// Lazy list items for the skins and videos tabs of the profile, plus helpers
// mapping bot data to its profile status and cover image URL.

fun BotBean.profileBotStatus(): ProfileBotStatus {
    // A non-empty displayStatus decides on its own; only when it is empty does visibility == 1
    // count as public. For example, displayStatus "" with visibility 1 gives public, and
    // "restricted" gives not public whatever visibility holds.
    val publicByExplicitStatus = when {
        displayStatus.isNotEmpty() -> displayStatus == "public"
        else -> visibility == 1
    }
    // Label: the three known statuses map to their own strings, and anything else falls back to
    // public or private. For example, "reviewing" gives the reviewing label with the private icon
    // and no message count, while an unknown "archived" gives the private label.
    return ProfileBotStatus(
        label = when (displayStatus) {
            "public" -> R.string.txt_public
            "restricted" -> R.string.txt_restricted
            "reviewing" -> R.string.txt_reviewing
            else -> if (publicByExplicitStatus) R.string.txt_public else R.string.txt_private
        },
        icon = if (publicByExplicitStatus) R.drawable.ic_my_bot_public else R.drawable.ic_my_bot_private,
        showMessages = publicByExplicitStatus,
    )
}

/**
 * Picks the image URL shown on a bot card. The result is never null and is empty only when both
 * cover and avatar are null or blank.
 */
fun BotBean.profileCardImageUrl(): String {
    val cover = coverImage.orEmpty()
    // ifBlank also skips a cover made of spaces. For example, a cover of "  " with avatar "a.png"
    // returns "a.png", and a null cover with a null avatar returns "".
    return cover.ifBlank { avatar.orEmpty() }
}

/**
 * Simple centered spinner with 24 vertical padding, used by the Skins and Videos tabs in place of
 * LoadingState.
 */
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

/**
 * Empty item for Skins and Videos: a full-width row showing the tab's enum name, where a tap calls
 * onRetry for that tab.
 */
@Composable
private fun PageEmptyState(type: ProfileAssetType, callbacks: ProfileAssetCallbacks) {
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

/**
 * Error item for Skins and Videos. It looks and acts the same as PageEmptyState: a tap calls
 * onRetry for the tab.
 */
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

/**
 * Skins tab: the load state picks one state item, or the skins-center banner, one SkinCard per
 * bot, and the footer.
 */
private fun LazyListScope.skinsItems(
    page: ProfilePageState<ItemBean>,
    callbacks: ProfileAssetCallbacks,
) {
    val type = ProfileAssetType.Skins
    when (page.loadState) {
        ProfileLoadState.Unloaded, ProfileLoadState.Loading -> item(key = "${type.name}-loading") { PageLoadingState() }
        ProfileLoadState.Empty -> item(key = "${type.name}-empty") { PageEmptyState(type, callbacks) }
        ProfileLoadState.Error -> item(key = "${type.name}-error") { PageErrorState(type, callbacks) }
        ProfileLoadState.Content -> {
            // The banner shows only when there is at least one skin, so a Content page with no
            // items adds just the footer, if one applies.
            if (page.items.isNotEmpty()) {
                item(key = "skins-center-header") {
                    SkinsCenterHeader(onClick = callbacks.onOpenSkinsCenter)
                    Spacer(modifier = Modifier.height(nineSdp(12)))
                }
            }
            // Keys are skins-botId, so page.items must hold at most one entry per bot.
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

/**
 * Videos tab: the same two-column row layout as botGrid, with its own state items and no
 * selection.
 */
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
            // chunked(2) pairs the records in order. For example, five videos give rows [0,1],
            // [2,3], [4], keyed video-row-0 to video-row-2.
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
                            // Five videos leave a last row of one, so one weighted spacer takes
                            // the empty column.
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

/**
 * Video tile: a cover with a play icon that opens the video, above a strip with the bot's avatar
 * and name that opens chat instead.
 */
@Composable
private fun VideoCard(
    record: VideoRecord,
    callbacks: ProfileAssetCallbacks,
    modifier: Modifier = Modifier,
) {
    // The outer clickable covers the whole card, but the bottom Row has its own clickable, and in
    // Compose the inner one takes the tap. Only the cover area opens the video.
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
            // The content description is a localized string formatted with the character name, so
            // screen readers announce which video plays.
            RemoteImage(
                url = record.cover,
                modifier = Modifier.fillMaxSize(),
                contentDescription = stringResource(
                    R.string.profile_play_video_content_description,
                    record.characterName,
                ),
                placeholderRes = R.drawable.ic_img_default,
                errorRes = R.drawable.ic_img_default,
            )
            androidx.compose.foundation.Image(
                painter = painterResource(R.drawable.ic_my_video_play),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(46.nineSdp()),
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(53.nineSdp())
                .clickable {
                    // Reports the Videos tab so the chat callback knows where the tap came from.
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
                placeholderRes = R.drawable.ic_img_default,
                errorRes = R.drawable.ic_img_default,
            )
            Spacer(modifier = Modifier.width(2.nineSdp()))
            // weight(1f) gives the name the width left between avatar and chat icon, ending in an
            // ellipsis when too long.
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

// One picture of a pics row; a tap opens the row's images at that picture.
@Composable
private fun PicsItem(
    items: List<ImageBean>,
    callbacks: ProfileAssetCallbacks,
    row: ProfilePicsRow,
    index: Int,
) {
    // PicsCard passes row.images as items, so index points into the same list the tap handler
    // reads.
    val image = items[index]
    RemoteImage(
        url = image.imageUrl,
        contentDescription = stringResource(R.string.profile_open_image_content_description, row.characterName),
        modifier = Modifier
            .size(nineSdp(120), nineSdp(182))
            .clickable {
                // Sends every URL in the row plus this image's position. indexOf returns the first
                // element equal to image, which matches index unless an earlier element is equal
                // to it.
                callbacks.onOpenImages(row.images.map(ImageBean::imageUrl), row.images.indexOf(image))
            }
            .testTag("profile_pic_image_${row.botId}_${image.id}"),
        cornerRadius = nineSdp(16),
        placeholderRes = R.drawable.ic_img_default,
        errorRes = R.drawable.ic_img_default,
    )
}

// Asks for the row's next page of pictures.
private fun picsLoadMore(callbacks: ProfileAssetCallbacks, row: ProfilePicsRow) {
    // Only the botId is sent; which page to fetch next is left to the callback's owner.
    callbacks.onLoadMorePics(row.botId)
}

// One gallery image of a skin scene; a tap opens the scene's galleries at that image.
@Composable
private fun skinSceneRowItem(
    folders: List<MyGallery>,
    callbacks: ProfileAssetCallbacks,
    folder: MyGallery,
    bean: SceneBean,
    characterName: String,
) {
    // The position comes from folders.indexOf; it is -1 when the gallery is absent there.
    // contentDescription is the bare character name, with no localized wording around it.
    RemoteImage(
        url = folder.imageUrl,
        contentDescription = characterName,
        modifier = Modifier
            .size(nineSdp(120), nineSdp(182))
            .clickable { callbacks.onOpenImages(folders.map(MyGallery::imageUrl), folders.indexOf(folder)) }
            .testTag("profile_skin_gallery_${bean.id}_${folder.id}"),
        cornerRadius = nineSdp(16),
        placeholderRes = R.drawable.ic_img_default,
        errorRes = R.drawable.ic_img_default,
    )
}

/**
 * Bridges commonPageState's loading item to the shared LoadingState.
 */
@Composable
private fun ProfileAssetLoading(type: ProfileAssetType) {
    LoadingState(type = type)
}

@Composable
private fun ProfileAssetEmpty(type: ProfileAssetType, callbacks: ProfileAssetCallbacks) {
    // Builds the tab's empty texts and routes the action pill to onEmptyAction with the same tab.
    EmptyState(type.emptyStateContent(), type) { callbacks.onEmptyAction(type) }
}

@Composable
private fun ProfileAssetError(type: ProfileAssetType, callbacks: ProfileAssetCallbacks) {
    // Binds the retry button to onRetry for this tab, so only that tab reloads.
    ErrorState(type = type, onRetry = { callbacks.onRetry(type) })
}
