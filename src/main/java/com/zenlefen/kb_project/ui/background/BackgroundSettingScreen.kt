/*
 * Draws a chat background picker as a stateless Compose screen: a header with a back button and
 * title, a custom upload section, and a row of default options. Which tile is highlighted depends
 * only on comparing state.effectiveType with four private type strings. Every tap goes to a
 * callback from the caller, so the highlight moves only after the caller changes
 * BackgroundSettingState. Each option is drawn through BackgroundTile. Its tap target is a
 * full-size overlay Box placed after the tile content, so it sits on top.
 */
package com.zenlefen.kb_project.ui.background

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

/**
 * Which tiles appear depends on the state strings. A blank customUrl shows an add tile that calls
 * onAddCustom. A non-blank one shows the image with select and delete targets. A blank
 * consistencyUrl hides the fourth tile, while the black and avatar tiles are always shown. For
 * example, effectiveType "BLACK" highlights only the black tile, and a value that matches no
 * constant highlights nothing.
 */
@Composable
fun BackgroundSettingScreen(
    state: BackgroundSettingState,
    onBack: () -> Unit,
    onAddCustom: () -> Unit,
    onSelectCustom: () -> Unit,
    onDeleteCustom: () -> Unit,
    onSelectBlack: () -> Unit,
    onSelectAvatar: () -> Unit,
    onSelectConsistency: () -> Unit,
) {
    // Status bar height is only added on API 35+, where the app draws edge to edge
    val insetTop = if (Build.VERSION.SDK_INT >= 35) {
        // WindowInsets report pixels, so the current density converts them to Dp; for example, 96
        // px at density 3.0 gives 32.dp.
        val d = LocalDensity.current
        with(d) { WindowInsets.statusBars.getTop(d).toDp() }
    } else {
        // Adds zero here, so the header height is just the 44-unit bar.
        nineSdp(0)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.chat_secondary_surface_page)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The height and the top padding both include insetTop. This keeps the 44-unit bar, where
        // the icon and title are centered, below the status bar area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(nineSdp(44) + insetTop)
                .padding(top = insetTop),
            contentAlignment = Alignment.TopStart,
        ) {
            // Because clickable comes after padding and size, only the 24-unit icon reacts to
            // taps, not the start padding.
            Image(
                painter = painterResource(R.drawable.ic_back_white),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = nineSdp(16))
                    .size(nineSdp(24))
                    .clickable(onClick = onBack),
            )
            Text(
                text = stringResource(R.string.chat_background_title),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.chat_secondary_text_primary),
                fontSize = nineSsp(17),
                fontWeight = FontWeight.Normal,
            )
        }
        Row(
            modifier = Modifier.padding(start = nineSdp(16), top = nineSdp(16)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.chat_background_custom),
                color = colorResource(R.color.chat_secondary_text_primary),
                fontSize = nineSsp(16),
                fontWeight = FontWeight.Normal,
            )
            Image(
                painter = painterResource(R.drawable.ic_vip_badge),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = nineSdp(6))
                    .size(nineSdp(16)),
            )
        }
        Box(modifier = Modifier.padding(start = nineSdp(16), top = nineSdp(10)), contentAlignment = Alignment.TopStart) {
            // isBlank treats an empty or whitespace-only URL as having no upload, so the add tile
            // is shown.
            if (state.customUrl.isBlank()) {
                BackgroundTile(selected = false) {
                    Image(
                        painter = painterResource(R.drawable.ic_bg_add),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(nineSdp(20)),
                    )
                    // The overlay is the last child, so it is drawn above the plus icon and
                    // receives the tap.
                    Box(modifier = Modifier.matchTileClick(onAddCustom))
                }
            } else {
                // An uploaded image is highlighted only when effectiveType equals TYPE_CUSTOM;
                // having a customUrl alone does not select it.
                BackgroundTile(selected = state.effectiveType == TYPE_CUSTOM) {
                    RemoteImage(
                        url = state.customUrl,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        alignment = Alignment.TopCenter,
                    )
                    // The select overlay must come before the delete badge. Later children sit on
                    // top for hit testing, so this order lets the badge take its own taps instead
                    // of the overlay taking them.
                    Box(modifier = Modifier.matchTileClick(onSelectCustom))
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(nineSdp(4))
                            .size(nineSdp(18))
                            .clip(RoundedCornerShape(50))
                            .background(colorResource(R.color.chat_secondary_surface_elevated))
                            .clickable(onClick = onDeleteCustom),
                    ) {
                        Text(
                            text = "×",
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(R.color.chat_secondary_text_primary),
                            fontSize = nineSsp(12),
                        )
                    }
                }
            }
        }
        Text(
            stringResource(R.string.chat_background_default),
            modifier = Modifier.padding(start = nineSdp(16), top = nineSdp(24)),
            color = colorResource(R.color.chat_secondary_text_primary),
            fontSize = nineSsp(16),
            fontWeight = FontWeight.Normal,
        )
        Row(
            modifier = Modifier.padding(start = nineSdp(16), top = nineSdp(10)),
            horizontalArrangement = Arrangement.spacedBy(nineSdp(16)),
            verticalAlignment = Alignment.Top,
        ) {
            BackgroundTile(selected = state.effectiveType == TYPE_BLACK) {
                // This color comes from the project's own resources, not from the shared R
                // imported above.
                Box(modifier = Modifier.fillMaxSize().background(colorResource(com.zenlefen.kb_project.R.color.black_0c0c0c)))
                Text("⊘", modifier = Modifier.align(Alignment.Center), color = colorResource(R.color.chat_secondary_text_tertiary), fontSize = nineSsp(18))
                Box(modifier = Modifier.matchTileClick(onSelectBlack))
            }
            // The avatar tile stands for TYPE_NONE, so choosing no background is shown as the
            // avatar image.
            BackgroundTile(selected = state.effectiveType == TYPE_NONE) {
                RemoteImage(
                    url = state.avatarUrl,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    alignment = Alignment.TopCenter,
                )
                Box(modifier = Modifier.matchTileClick(onSelectAvatar))
            }
            // Hidden entirely when consistencyUrl is blank, so onSelectConsistency cannot be
            // reached then.
            if (state.consistencyUrl.isNotBlank()) {
                BackgroundTile(selected = state.effectiveType == TYPE_CONSISTENCY) {
                    RemoteImage(
                        url = state.consistencyUrl,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        alignment = Alignment.TopCenter,
                    )
                    Box(modifier = Modifier.matchTileClick(onSelectConsistency))
                }
            }
        }
        Spacer(Modifier.height(nineSdp(16)))
    }
}

/**
 * Each tile is a fixed 108-unit square clipped to 12-unit rounded corners. Content is drawn first,
 * then the check icon at the bottom center when selected, so the icon stays above images and
 * overlays.
 */
@Composable
private fun BackgroundTile(
    selected: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .size(nineSdp(108))
            .clip(RoundedCornerShape(nineSdp(12)))
            .background(colorResource(R.color.chat_secondary_surface_elevated))
            .then(
                if (selected) {
                    // The border uses the same 12-unit shape as the clip so it follows the rounded
                    // edge; unselected tiles get an empty Modifier and no border.
                    Modifier.border(nineSdp(1), colorResource(R.color.chat_bg_select), RoundedCornerShape(nineSdp(12)))
                } else {
                    Modifier
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
        if (selected) {
            Image(
                painter = painterResource(R.drawable.ic_bg_select),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = nineSdp(6))
                    .size(nineSdp(20)),
            )
        }
    }
}

// Transparent overlay that makes the whole tile clickable
private fun Modifier.matchTileClick(onClick: () -> Unit): Modifier {
    // Because the tile has a fixed size, fillMaxSize makes the overlay cover the whole 108-unit
    // square.
    return this
        .fillMaxSize()
        .clickable(onClick = onClick)
}

/**
 * Matching is by exact, case-sensitive string equality with state.effectiveType, so only these
 * spellings select a tile.
 */
private const val TYPE_NONE = "NONE"
private const val TYPE_BLACK = "BLACK"
private const val TYPE_CUSTOM = "CUSTOM_UPLOAD"
private const val TYPE_CONSISTENCY = "CONSISTENCY_PHOTO"
