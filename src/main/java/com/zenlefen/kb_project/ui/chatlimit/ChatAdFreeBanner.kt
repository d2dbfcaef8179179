/*
 * Draws a dismissible promotional banner. A rounded panel filled with a diagonal gold gradient
 * holds an icon, a title and message column, and a dark subscribe chip, and a close icon sits over
 * the panel's top-right corner. The banner does not hide itself: it only reports taps through
 * onSubscribe and onClose, each wrapped in debounceClick. Every size goes through nineSdp or
 * nineSsp, and sdpUnit lets fractional sizes be scaled from the one-unit value.
 */
package com.zenlefen.kb_project.ui.chatlimit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.debounceClick
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_common.util.noEffectClickable

@Composable
fun ChatAdFreeBanner(
    onSubscribe: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val sdpUnit = nineSdp(1)
    val panelShape = RoundedCornerShape(nineSdp(12))
    val chipShape = RoundedCornerShape(nineSdp(8))
    val textColor = Color(0xFF0C0C0C)
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier order matters here. The first padding insets the panel from the Box, leaving a
        // 6-unit top strip and a 12-unit end margin for the close icon to overlap. clip comes
        // before the drawing so the gradient gets rounded corners. The last padding insets the
        // content inside the painted area.
        Row(
            modifier = Modifier
                .padding(start = nineSdp(12), end = nineSdp(12), top = nineSdp(6))
                .fillMaxWidth()
                .clip(panelShape)
                .drawWithCache {
                    // Gradient direction normalized against the panel size
                    val direction = Offset(
                        0.95885074f / size.width.coerceAtLeast(1f),
                        0.2020666f / size.height.coerceAtLeast(1f),
                    )
                    // Dividing by the squared length makes the gradient fraction at a point equal
                    // direction dotted with that point. With start shifted back by 0.2235, the
                    // fraction is 0.95885·x/w + 0.20207·y/h + 0.2235: about 0.22 at the top-left
                    // corner, 0.80 at the centre and 1.38 at the bottom-right. coerceAtLeast(1f)
                    // keeps a zero-size first measure from dividing by zero.
                    val span = direction / direction.getDistanceSquared()
                    val start = span * -0.22348097f
                    // With the default clamp tile mode, fractions past the last stop at 0.751 keep
                    // that same orange, so the lower-right part of the panel is flat colour.
                    val gradient = Brush.linearGradient(
                        0f to Color(0xFFF4B95D),
                        0.25f to Color(0xFFFFBA26),
                        0.49912766f to Color(0xFFFFECA3),
                        0.75104797f to Color(0xFFFFBA26),
                        start = start,
                        end = start + span,
                    )

                    // drawWithCache rebuilds the brush only when the size changes, so each draw
                    // just fills the clipped rect.
                    onDrawBehind {
                        drawRect(brush = gradient)
                    }
                }
                .heightIn(min = nineSdp(62))
                .padding(start = nineSdp(8), end = nineSdp(12), top = nineSdp(7), bottom = nineSdp(7)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // rotate only changes drawing, not layout, so this fixed box reserves room for the
            // tilted icon, a little larger than the image itself.
            Box(
                modifier = Modifier.size(width = sdpUnit * 31.397f, height = sdpUnit * 30.009f),
                contentAlignment = Alignment.Center,
            ) {
                Image(painter = painterResource(R.drawable.ic_chat_ad_free),
                     contentDescription = null,
                     modifier = Modifier
                         .size(width = nineSdp(28), height = sdpUnit * 26.369f)
                         .rotate(-8f))
            }
            Spacer(Modifier.width(nineSdp(4)))
            // weight(1f) gives the texts all the width left after the icon, spacers and chip, so
            // long strings wrap here instead of pushing the chip out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(nineSdp(2)),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.chat_limit_ad_free_title),
                    style = TextStyle(
                        color = textColor, fontSize = nineSsp(14), fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif, lineHeight = nineSsp(20)
                    ),
                )
                Text(
                    text = stringResource(R.string.chat_limit_ad_free_message),
                    style = TextStyle(
                        color = textColor, fontSize = nineSsp(12), fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.SansSerif, lineHeight = nineSsp(18)
                    ),
                )
            }
            Spacer(Modifier.width(nineSdp(12)))
            // The outer box keeps the tap target at least 48 units tall while the visible chip
            // inside stays small.
            Box(
                modifier = Modifier
                    .heightIn(min = nineSdp(48))
                    .noEffectClickable(role = Role.Button, onClick = debounceClick(onClick = onSubscribe)),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .widthIn(min = nineSdp(49))
                        .background(color = Color(0xFF222124), shape = chipShape)
                        .padding(horizontal = nineSdp(16), vertical = nineSdp(5)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.chat_limit_ad_free_action),
                        style = TextStyle(
                            color = Color(0xFFFED32C), fontSize = nineSsp(12), fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.SansSerif, lineHeight = nineSsp(18)
                        ),
                    )
                }
            }
        }
        // Declared after the Row so it draws on top. With the Row's 6-unit top and 12-unit end
        // padding, this 16-unit icon placed 6 from the end reaches 6 units past the panel's top
        // and right edges, straddling the corner.
        Image(painter = painterResource(R.drawable.ic_chat_ad_close),
             contentDescription = stringResource(R.string.txt_close),
             modifier = Modifier
                 .align(Alignment.TopEnd)
                 .padding(end = nineSdp(6))
                 .size(nineSdp(16))
                 .noEffectClickable(role = Role.Button, onClick = debounceClick(onClick = onClose)))
    }
}
