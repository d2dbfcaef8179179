package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_me.profile.ProfileAssetType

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
    val isCharacter = type == ProfileAssetType.Characters
    // A long press only turns selection on when the card is selectable and has a non-blank id. A
    // tap while the actions are showing only dismisses them and does not open a chat.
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
                        // Clears any selection before opening the chat, so the card does not keep
                        // its overlay when the user comes back.
                        onSelectChange(false)
                        callbacks.onChat(bean.id, type)
                    }
                },
            )
            .testTag("profile_asset_${type.name}_${bean.id}"),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The image is the only child that gets isCharacter, so the two asset types differ
            // here and nowhere else in the layout.
            BotCardImage(bean, isCharacter)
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
            // The fixed height keeps every card the same size whether the description is empty,
            // one line or longer. Two lines at 16ssp plus the 20dp of vertical padding fill the
            // 52dp box.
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

        // The overlay is drawn after the Column inside the same Box, so it sits on top of the
        // card. Because of matchParentSize it covers the whole card without changing the card's
        // measured size.
        if (showActions) {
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
                    // Each action first clears the selection and then hands the bean to its
                    // callback, so the overlay is already closing when the edit screen or delete
                    // prompt appears.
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
