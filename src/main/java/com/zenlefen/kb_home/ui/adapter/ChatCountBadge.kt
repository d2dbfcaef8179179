/*
 * Draws a compact rounded badge that pairs the chat-count icon with a one-line text label, sized
 * with the project's nineSdp and nineSsp helpers. The caller passes the text already formatted.
 */
package com.zenlefen.kb_home.ui.adapter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zenlefen.kb_common.resource.IconPack
import com.zenlefen.kb_common.resource.chatCount
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

/**
 * Shared fill color for every badge, kept at file level so each recomposition reuses the same
 * value.
 */
private val chatCountBadgeBackground = Color(0x99161718)

@Composable
fun ChatCountBadge(
    text: String
) {
    // The row wraps its content and aligns to the start. The background is drawn before the height
    // and padding are set, so the rounded fill covers the full 18-unit height, including the
    // horizontal padding.
    Row(
        modifier = Modifier.wrapContentWidth(Alignment.Start)
            .background(chatCountBadgeBackground, RoundedCornerShape(4.nineSdp()))
            .height(18.nineSdp())
            .padding(horizontal = 4.nineSdp()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(3.nineSdp())
    ) {
        // Color.Unspecified keeps the icon's own colors instead of tinting it, and the null
        // description leaves the icon out of accessibility, so only the text is read.
        Icon(
            imageVector = IconPack.chatCount,
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.size(12.nineSdp())
        )
        // maxLines = 1 keeps long counts from wrapping and growing the badge taller than its fixed
        // height.
        Text(
            text = text,
            color = Color.White,
            fontSize = 12.nineSsp(),
            lineHeight = 16.nineSsp(),
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}
