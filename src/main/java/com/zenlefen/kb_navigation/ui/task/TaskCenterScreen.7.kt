package com.zenlefen.kb_navigation.ui.task

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_navigation.R
import kotlinx.coroutines.delay

/**
 * Dropping the platform's extra font padding lets the fixed lineHeight values set the real text
 * height, so text stays centred in the fixed-height rows.
 */
private val NoFontPaddingTextStyle = TextStyle(
    platformStyle = PlatformTextStyle(includeFontPadding = false)
)

@Composable
private fun MoreGemsFloatingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(R.drawable.ic_more_gems),
        contentDescription = null,
        modifier = modifier
            .size(70.nineSdp())
            .clickable { onClick() }
    )
}

@Composable
private fun RewardAmount(amount: Int, color: Color, iconSize: Int, spacing: Int) {
    // The fixed 16-unit height matches the 16 lineHeight of the amount text.
    Row(
        modifier = Modifier.height(16.nineSdp()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing.nineSdp())
    ) {
        Image(painter = painterResource(R.drawable.ic_land_god), contentDescription = null, modifier = Modifier.size(iconSize.nineSdp()))
        Text(
            text = amount.toString(), color = color, fontSize = 14.nineSsp(), fontWeight = FontWeight.Medium,
            fontFamily = TaskCenterRobotoFontFamily,
            lineHeight = 16.nineSsp(), maxLines = 1, overflow = TextOverflow.Clip,
            softWrap = false, style = NoFontPaddingTextStyle
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TaskBannerCarousel(banners: List<TaskBannerUiState>, onShareTask: (TaskBannerUiState) -> Unit) {
    // The page count is read through a lambda, so a list that shrinks or grows changes the pager
    // without recreating its state.
    val pagerState = rememberPagerState(pageCount = { banners.size })
    // Auto-advance to the next banner every 5 seconds, wrapping around at the end.
    LaunchedEffect(banners.size) {
        // With zero or one banner there is nowhere to advance to, and with zero the modulo below
        // would divide by zero, so no loop is started.
        if (banners.size > 1) {
            // The first banner stays for a full interval before the first move, the same as every
            // later banner.
            delay(5_000)
            while (true) {
                // currentPage is read fresh on each pass, so after a manual swipe the carousel
                // continues from wherever the user left it. With 3 banners, from page 2 it goes to
                // (2 + 1) % 3 = 0, back to the first.
                val next = (pagerState.currentPage + 1) % banners.size
                pagerState.animateScrollToPage(next)
                delay(5_000)
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.nineSdp())
            .height(134.nineSdp())
            .clip(RoundedCornerShape(10.nineSdp()))
    ) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            taskBannerPage(banners = banners, onShareTask = onShareTask, scope = this, page = page)
        }
        // Indicators are shown only when there is more than one page, matching the auto-advance
        // condition above.
        if (banners.size > 1) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 12.nineSdp(), bottom = 10.nineSdp()),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(4.nineSdp())
            ) {
                repeat(banners.size) { index ->
                    Box(
                        modifier = Modifier
                            .size(if (index == pagerState.currentPage) 14.nineSdp() else 5.nineSdp(), 5.nineSdp())
                            .clip(RoundedCornerShape(100.nineSdp()))
                            .background(if (index == pagerState.currentPage) TaskCenterColors.accent else Color.White.copy(alpha = 0.45f))
                    )
                }
            }
        }
    }
}

@Composable
private fun taskBannerPage(
    banners: List<TaskBannerUiState>,
    onShareTask: (TaskBannerUiState) -> Unit,
    scope: PagerScope,
    page: Int
) {
    // page always comes from the pager, whose count is banners.size, so the index stays in range.
    val banner = banners[page]
    with(scope) {
    Box(Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.align(Alignment.TopStart).padding(16.nineSdp()),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.nineSdp())
        ) {
            Card(shape = RoundedCornerShape(17.nineSdp()), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                Text(
                    text = stringResource(R.string.task_center_banner_badge),
                    color = Color(0xFF54628F),
                    fontSize = 12.nineSsp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 14.nineSsp(),
                    softWrap = false,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    style = NoFontPaddingTextStyle,
                    modifier = Modifier.padding(horizontal = 8.nineSdp(), vertical = 4.nineSdp())
                )
            }
            RewardAmount(amount = banner.rewardAmount, color = Color.White, iconSize = 16, spacing = 5)
        }
        Button(
            onClick = { onShareTask(banner) },
            modifier = Modifier.align(Alignment.BottomCenter).padding(horizontal = 12.nineSdp(), vertical = 12.nineSdp()).fillMaxWidth().height(38.nineSdp()),
            shape = RoundedCornerShape(30.nineSdp()),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF8A21))
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.nineSdp())) {
                // The icon and label resource ids come from the banner itself, so each page can
                // show a different action.
                Image(painter = painterResource(id = banner.buttonIcon), contentDescription = null, modifier = Modifier.size(16.nineSdp()))
                Text(
                    text = stringResource(banner.buttonText),
                    color = Color.White,
                    fontSize = 14.nineSsp(),
                    fontWeight = FontWeight.Medium,
                    fontFamily = TaskCenterRobotoFontFamily,
                    lineHeight = 16.nineSsp(),
                    maxLines = 1, overflow = TextOverflow.Clip,
                    softWrap = false, style = NoFontPaddingTextStyle
                )
            }
        }
    }
}
}


/**
 * Mapped to the platform default family, so text that uses this name is drawn in the system font.
 */
private val TaskCenterRobotoFontFamily: FontFamily = FontFamily.Default
