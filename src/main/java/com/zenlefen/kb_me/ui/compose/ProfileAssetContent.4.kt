package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.LocalGifImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_me.profile.ProfileAssetType

/**
 * Placeholder card for a profile asset list with no items; every test tag is built from type.name,
 * so each ProfileAssetType gets its own distinct set of tags and renaming an enum constant changes
 * them.
 */
@Composable
private fun EmptyState(
    content: ProfileEmptyStateContent,
    type: ProfileAssetType,
    onAttachClick: () -> Unit
) {
    // Fixed height of 254 keeps the card from resizing as title and description wrap to more
    // lines; long text can overflow instead of growing the card.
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
        // The image slot is always 128x80 whichever branch runs, so the title below starts at the
        // same height for animated and static artwork.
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
        // Title and description share a fixed width of 278 so both wrap at the same column and
        // stay centred.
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
        // Modifier order matters: clip before background gives the rounded pill, clickable before
        // padding makes the padded area tappable, and the test tag sits outside the padding.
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
            // Dark text on a profile_text_primary background, so the label reads as inverted
            // against the card.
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
 * Shown when loading an asset list fails; onRetry is passed straight to the button with no
 * debouncing, so repeated taps call it each time.
 */
@Composable
private fun ErrorState(
    type: ProfileAssetType,
    onRetry: () -> Unit
) {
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
            // Uppercased in code, so the string resource itself can stay in normal case.
            Text(
                text = stringResource(R.string.accessibility_retry).uppercase(),
                fontSize = 12.nineSsp()
            )
        }
    }
}
