package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

// Display-status and layout constants for the profile asset content.
private const val DISPLAY_STATUS_PUBLIC = "public"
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
    // The whole row carries the click, so the avatar, name and chat icon share one touch target;
    // each test tag ends with assetId so several headers on one screen stay distinct.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.nineSdp())
            .clickable(onClick = onClick)
            .testTag("profile_asset_character_header_$assetId"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The same default drawable covers both loading and failure, so a blank or broken imageUrl
        // still shows a round placeholder of the same size.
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
        // Weight 1f gives the name only the width left after the avatar and icon, and a long name
        // is cut to one ellipsized line instead of pushing the icon out of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.white_f5),
            fontSize = 14.nineSsp(),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // With no content description this icon is skipped by accessibility; the avatar's title
        // already labels the row.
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
