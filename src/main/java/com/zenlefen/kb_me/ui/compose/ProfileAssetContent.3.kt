package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_common.util.StringUtil

@Composable
private fun BotCardImage(bean: BotBean, statusVisible: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(nineSdp(226)),
        contentAlignment = Alignment.TopStart
    ) {
        // Both placeholder and error use the same default drawable, so a failed load looks the
        // same as one still in progress.
        RemoteImage(
            profileCardImageUrl(bean),
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(nineSdp(16), nineSdp(16), 0.dp, 0.dp))
                .testTag("profile_asset_image_${bean.id}"),
            bean.characterName,
            placeHolder = R.drawable.ic_img_default,
            error = R.drawable.ic_img_default
        )
        // When statusVisible is false only the image is drawn; profileBotStatus is not evaluated
        // at all.
        if (statusVisible) {
            val status = profileBotStatus(bean)
            // Dark gradient strip along the bottom edge, drawn before the pill and counter so the
            // white message count stays readable over light images.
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
            // Status pill pinned top-left; the first padding offsets it from the card edge,
            // clipping and background then apply to the pill itself, and the second padding insets
            // the icon and label inside that background. The large corner radius makes a full
            // capsule at 20 height.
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
                // Decorative icon; the label text beside it carries the meaning, so it gets no
                // content description.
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
            // The message counter appears only when the resolved status allows it, and then sits
            // bottom-right on top of the gradient strip.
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

@Composable
private fun CharacterAction(action: String, onAction: () -> Unit, modifier: Modifier = Modifier) {
    // The clickable sits after clip, so the touch ripple follows the capsule shape, and before
    // padding, so the whole pill including the side insets is tappable.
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
