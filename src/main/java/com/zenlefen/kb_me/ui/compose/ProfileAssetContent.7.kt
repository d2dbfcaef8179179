package com.zenlefen.kb_me.ui.compose

import android.os.SystemClock
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.MyGallery
import com.zenlefen.kb_common.bean.SceneBean
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

// Row content of the skin scene list, one item per gallery keyed by its id.
private fun LazyListScope.skinSceneRowContent(
    folders: List<MyGallery>,
    callbacks: ProfileAssetCallbacks,
    bean: SceneBean,
    loadingFolderId: String,
) {
    // Keying by id keeps each row's state tied to its gallery when the list reorders; ids are
    // expected to be unique, since duplicate keys in a lazy list fail at runtime.
    items(
        items = folders,
        key = { folder -> folder.id }
    ) { folder ->
        skinSceneRowItem(
            folders = folders,
            callbacks = callbacks,
            folder = folder,
            bean = bean,
            loadingFolderId = loadingFolderId
        )
    }
}

@Composable
fun SkinsCenterHeader(onClick: () -> Unit, clock: () -> Long = { SystemClock.elapsedRealtime() }) {
    // Remembered per composition, so the debounce state resets when the header leaves composition
    // and is re-added.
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
                // A null last time means no click has been accepted yet, so the first click always
                // passes; with last = 1000, a click at 1799 is dropped and one at 1800 is
                // accepted.
                if (last == null || currentTime - last >= 800L) {
                    // Only accepted clicks move the window, so a burst of rapid taps cannot keep
                    // extending it past 800 ms from the first accepted one.
                    lastClickTime.value = currentTime
                    onClick()
                }
            }
            .testTag("profile_skins_center_header"),
        contentAlignment = Alignment.TopStart
    ) {
        // Stretched with FillBounds to the header's full size, so the background may distort
        // rather than leave gaps.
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
            Image(
                painter = painterResource(R.drawable.ic_me_skins_left),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(40.nineSdp(), 48.nineSdp())
                    .testTag("profile_skins_center_left"),
                contentScale = ContentScale.FillBounds
            )
            // Starts 18 units in, so the title overlaps the right part of the 40-wide left
            // decoration rather than sitting after it.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 18.nineSdp()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Capped at 260 units and one line, so long translations end in an ellipsis
                // instead of pushing the arrow icon out.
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
