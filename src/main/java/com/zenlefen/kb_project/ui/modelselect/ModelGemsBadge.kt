/*
 * Draws a pill-shaped badge with a gem icon followed by the gem count as text. Every size is a
 * plain integer: nineSdp converts the padding, spacing and icon sizes, and nineSsp converts the
 * font size, so callers pass unit counts instead of Dp or Sp values. The colors default to the
 * gems-badge entries in ModelSelectColors.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

@Composable
internal fun ModelGemsBadge(
    gems: Int,
    modifier: Modifier = Modifier,
    iconSize: Int = 12,
    textSize: Int = 14,
    horizontalPadding: Int = 4,
    verticalPadding: Int = 2,
    spacing: Int = 4,
    surfaceColor: Color = ModelSelectColors.GemsBadgeSurface,
    textColor: Color = ModelSelectColors.GemsBadgeText,
) {
    // Clipping comes before the background so the fill takes the rounded shape, and the padding
    // comes last so it sits inside that fill. A 100-unit corner radius is well above half the
    // default badge height, so the ends come out fully round.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(nineSdp(100)))
            .background(surfaceColor)
            .padding(horizontal = nineSdp(horizontalPadding), vertical = nineSdp(verticalPadding)),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(nineSdp(spacing)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, so it has no content description; the count text carries the
            // meaning.
            Image(
                painter = painterResource(R.drawable.ic_land_god),
                contentDescription = null,
                modifier = Modifier.size(nineSdp(iconSize)),
            )
            Text(
                gems.toString(),
                color = textColor,
                fontSize = nineSsp(textSize),
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
