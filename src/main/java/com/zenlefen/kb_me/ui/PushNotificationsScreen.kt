/*
 * Renders a push-notification settings page that holds no state of its own: the caller supplies
 * the banner flag, the preference groups and the prompt flag, and gets every user action back
 * through callbacks. A fixed top bar sits above one scrolling list made of an optional permission
 * banner, a spacer and one card per group. Each card lists rows that pair a title and an optional
 * description with a custom switch. Tapping a switch reports the preference code with the flipped
 * value, and nothing changes on screen until the caller passes in new groups. While the prompt
 * flag is set, a dialog overlays the page and the content beneath it is blurred.
 */
package com.zenlefen.kb_me.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenlefen.kb_common.util.sdp
import com.zenlefen.kb_common.util.ssp
import com.zenlefen.kb_common.widget.NotificationPermissionPromptDialog
import com.zenlefen.kb_common.widget.NotificationPromptDesignBaseline
import com.zenlefen.kb_me.R

/**
 * 推送通知設定 UI
 */
@Composable
fun PushNotificationsScreen(
    showBanner: Boolean,
    groups: List<PushNotificationGroupUi>,
    showNotificationPrompt: Boolean,
    onBack: () -> Unit,
    onBannerEnableClick: () -> Unit,
    onPreferenceCheckedChange: (preferenceCode: Int, checked: Boolean) -> Unit,
    onSecondPromptGoSettings: () -> Unit,
    onSecondPromptDismiss: () -> Unit,
) {
    // Box 為黑底背景，將頂欄、banner、group 列表與可選的系統推送確認 dialog 疊在同一層。
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_161718)),
        contentAlignment = Alignment.TopStart
    ) {
        // Column 對應整頁內容區，上方固定顯示 top bar，下方 LazyColumn 顯示可捲動內容。
        // 當 showNotificationPrompt 為 true（第二層確認彈窗顯示時），對整頁內容（top bar + banner + group list）套 blur；
        // 不模糊外層黑底背景。
        val contentBlurRadius: Dp = if (showNotificationPrompt) sdp(6) else sdp(0)
        // Only this Column is blurred, so the black Box background stays sharp. The dialog is a
        // sibling declared after it, so it draws on top without blur. Compose applies
        // Modifier.blur only on Android 12 and later; on older devices the content stays sharp
        // behind the dialog.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .blur(contentBlurRadius),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 固定標題列，不隨下方 LazyColumn scroll，並依系統 status bar 高度補 top inset。
            PushNotificationsTopBar(onBack = onBack)

            // LazyColumn 可垂直捲動區域；banner、間距與每個 group 皆以同一列表管理。
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // showBanner 為 true 時顯示最上方的權限 banner。
                item {
                    // The first item is always emitted and the flag is checked inside it; when
                    // showBanner is false this item renders nothing and takes no height.
                    if (showBanner) {
                        // The padding goes on the banner, not on the item, so a hidden banner
                        // leaves no 16-unit top gap behind.
                        PermissionBanner(
                            onClick = onBannerEnableClick,
                            modifier = Modifier
                                .padding(horizontal = sdp(16))
                                .padding(top = sdp(16))
                        )
                    }
                }
                // item 對應 banner 或頂欄下方間距；有 banner 與無 banner 使用不同間距。
                item {
                    // Worked spacing: with the banner, the first group starts 16 + 66 + 24 below
                    // the top bar; without it, only 16 below. The groups that follow are keyed by
                    // group.key, and LazyColumn needs those keys to be unique, since a duplicate
                    // key throws at runtime.
                    Spacer(modifier = Modifier.height(if (showBanner) sdp(24) else sdp(16)))
                }
                // 每個 group 一張 card，以 group key 作為 item key。
                items(
                    items = groups,
                    key = { it.key }
                ) { group ->
                    PreferenceGroupSection(
                        ui = group,
                        modifier = Modifier
                            .padding(horizontal = sdp(16))
                            .padding(bottom = sdp(16)),
                        onCheckedChange = onPreferenceCheckedChange
                    )
                }
                // 列表最後的底部項目。
                item {
                    Spacer(modifier = Modifier.height(0.dp))
                }
            }
        }
        // 系統推送確認 dialog（第二層彈窗）。
        // 此 dialog 疊在 Box 上、與外層黑底同層，不被底層 content 的 blur 影響。
        if (showNotificationPrompt) {
            // Both buttons only forward to the caller. The dialog and the blur go away only when
            // the caller passes showNotificationPrompt as false.
            NotificationPermissionPromptDialog(
                title = stringResource(id = R.string.txt_turn_on_notifications),
                description = stringResource(id = R.string.txt_turn_on_notifications_description),
                primaryButtonText = stringResource(id = R.string.txt_go_to_settings),
                secondaryButtonText = stringResource(id = R.string.txt_push_notification_not_now),
                designBaseline = NotificationPromptDesignBaseline.Legacy375,
                onGoSettings = onSecondPromptGoSettings,
                onDismiss = onSecondPromptDismiss
            )
        }
    }
}

// ── 內部：權限 banner（白色漸層底、右側啟用按鈕）──
@Composable
private fun PermissionBanner(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The height is fixed at 66, so the two-line text at a line height of 17 (34 in total) fits
    // inside. The gradient runs top to bottom from 70% white to opaque white, under the same
    // rounded clip as the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(sdp(66))
            .clip(RoundedCornerShape(sdp(12)))
            .background(
                Brush.verticalGradient(
                    listOf(Color.White.copy(alpha = 0.7f), Color.White)
                )
            )
            .padding(start = sdp(16), end = sdp(16)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left after the 16 spacer and the 71-wide button.
        // Text longer than two lines is cut with an ellipsis instead of growing the fixed-height
        // banner.
        Text(
            text = stringResource(id = R.string.txt_push_notification_settings_banner),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.black_161718),
            fontSize = ssp(13),
            lineHeight = ssp(17),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // This fixed gap keeps the text clear of the button even when the text fills its whole
        // width.
        Spacer(modifier = Modifier.width(sdp(16)))
        // 啟用按鈕，點擊時呼叫 onClick。
        Box(
            modifier = Modifier
                .size(width = sdp(71), height = sdp(32))
                .clip(RoundedCornerShape(sdp(100)))
                .background(colorResource(R.color.black_161718))
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            // The label sits centered in a fixed 71 by 32 pill. The clickable is on the pill, so a
            // tap anywhere on it, not only on the text, calls onClick.
            Text(
                text = stringResource(id = R.string.txt_enable),
                color = colorResource(R.color.yellow_fed),
                fontSize = ssp(14),
                fontWeight = FontWeight.SemiBold,
                lineHeight = ssp(20)
            )
        }
    }
}

/**
 * 單一 preference group：標題加上圓角卡片內的 item 列表。
 */
@Composable
internal fun PreferenceGroupSection(
    ui: PushNotificationGroupUi,
    modifier: Modifier = Modifier,
    onCheckedChange: (preferenceCode: Int, enabled: Boolean) -> Unit,
) {
    // Column 對應單一 group；標題固定在外層，item 清單放在 rounded card 內。
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // group 標題：white_f5、Medium weight。
        Text(
            text = ui.title,
            color = colorResource(R.color.white_f5),
            fontSize = ssp(16),
            fontWeight = FontWeight.Medium,
            lineHeight = ssp(20)
        )
        // 標題與卡片之間的間距。
        Spacer(modifier = Modifier.height(sdp(12)))
        // Column 對應 group 內所有 item 的 rounded card 與 padding，讓 item 層級從 card 內縮排顯示。
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(sdp(16)))
                .background(colorResource(R.color.black_222124))
                .padding(horizontal = sdp(20), vertical = sdp(24)),
            verticalArrangement = Arrangement.spacedBy(sdp(24)),
            horizontalAlignment = Alignment.Start
        ) {
            // item loop 對應該 group 的所有 preference item，每列都使用相同 row layout。
            for (item in ui.items) {
                // The new value is computed from the data passed in, so enabled = true sends
                // onCheckedChange(code, false). The row keeps no local state, which means further
                // taps before the caller supplies updated groups send that same value again.
                PreferenceRow(
                    ui = item,
                    onClick = {
                        // 點擊開關時切換該 preference 的啟用狀態。
                        onCheckedChange(item.preferenceCode, !item.enabled)
                    }
                )
            }
        }
    }
}

// ── 內部：固定置頂頂欄 ──
@Composable
private fun PushNotificationsTopBar(onBack: () -> Unit) {
    // On API 35 and above the bar adds the status bar height as top padding, so the title and the
    // back icon sit below the status bar. On older versions no extra space is added.
    val topPadding: Dp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        val density = LocalDensity.current
        // WindowInsets.getTop returns pixels, which toDp converts with the current density; for
        // example, 96 px at density 3 gives 32 dp.
        with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    } else {
        // Passing zero here keeps the height and padding arithmetic below the same on both
        // branches.
        sdp(0)
    }
    // The total height includes the inset, and the same amount is then taken back as top padding.
    // With a 32 inset the box is 48 + 32 high, and the icon and title are centered in the lower
    // 48.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(sdp(48) + topPadding)
            .padding(top = topPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // 返回圖示，點擊時呼叫 onBack。
        Icon(
            painter = painterResource(R.drawable.ic_white_back),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = sdp(16))
                .size(sdp(24))
                .clickable(onClick = onBack),
            tint = Color.Unspecified
        )
        // 頂欄置中標題，白色、Normal weight。
        Text(
            text = stringResource(id = R.string.txt_push_notifications),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = ssp(16),
            fontWeight = FontWeight.Normal,
        )
    }
}

// ── 內部：單一 preference item ──
@Composable
private fun PreferenceRow(ui: PushNotificationItemUi, onClick: () -> Unit) {
    // Row 對應 preference cell，文字區使用權重 (weight) 佔滿開關以外的空間。
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Column 對應標題與描述，設定 weight(1f) 讓它填滿可用空間。
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Text 對應 item 標題。
            Text(
                text = ui.title,
                color = colorResource(R.color.white_f5),
                fontSize = ssp(16),
                lineHeight = ssp(20),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // When description is null, both the 8 spacer and the second text are skipped. The row
            // then holds only the title, which is centered vertically against the switch.
            ui.description?.let { description ->
                // 標題與描述之間的間距。
                Spacer(modifier = Modifier.height(sdp(8)))
                // Text 對應 item description；只有資料提供 description 時才顯示。
                Text(
                    text = description,
                    color = Color(0xFF9F9EAA),
                    fontSize = ssp(14),
                    lineHeight = ssp(16),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
        // 文字區與開關之間的間距，確保兩者不重疊。
        Spacer(modifier = Modifier.width(sdp(16)))
        // 開關，開啟時底色為 yellow_fed。
        PreferenceSwitch(
            checked = ui.enabled,
            onClick = onClick
        )
    }
}

/**
 * Draws a custom 33 by 16 track with a 14 knob in place of a Material switch. The whole track is
 * clickable, and the knob jumps between its two positions without animation.
 */
@Composable
private fun PreferenceSwitch(checked: Boolean, onClick: () -> Unit) {
    // Switch 使用固定尺寸，knob 以左上角為基準定位。
    Box(
        modifier = Modifier
            .size(width = sdp(33), height = sdp(16))
            .clip(RoundedCornerShape(sdp(100)))
            .background(
                if (checked) colorResource(R.color.yellow_fed) else Color(0x269F9EAA)
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // knob：off（x=1, y=1）→ on（x=18, y=1），只做水平位移表達關到開的狀態。
        val knobOffsetX: Dp = if (checked) sdp(18) else sdp(1)
        // Worked geometry: off, the knob spans x 1 to 15; on, it spans x 18 to 32. Vertically it
        // spans y 1 to 15, so it keeps a 1-unit margin on the track's outer sides in both states.
        val knobOffsetY: Dp = sdp(1)
        // The offset is measured from the top start because the parent Box aligns TopStart.
        // Changing that alignment would shift both knob positions.
        Box(
            modifier = Modifier
                .offset(x = knobOffsetX, y = knobOffsetY)
                .size(sdp(14))
                .clip(CircleShape)
                .background(if (checked) Color(0xFF0C0C0C) else Color(0xFF9F9EAA))
        )
    }
}
