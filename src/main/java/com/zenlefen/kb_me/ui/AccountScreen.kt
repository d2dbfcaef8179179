/*
 * Renders an account settings screen as a scrolling dark list: a top bar with a back arrow and
 * centered title, then one rounded card of tappable menu rows. It holds no state; every action
 * comes from a callback the caller passes in. AccountScreen hands onBack to TopBar and forwards
 * the other callbacks unchanged to MenuCard, which ties each one to a MenuItem row. The ad
 * preference row is drawn only when showAdPreference is true, so the card shows four or five rows.
 */
package com.zenlefen.kb_me.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zenlefen.kb_common.util.sdp
import com.zenlefen.kb_common.util.ssp
import com.zenlefen.kb_me.R

@Composable
fun AccountScreen(
    onBack: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    showAdPreference: Boolean,
    onAdPreferenceClick: () -> Unit,
    onCancelSubClick: () -> Unit,
    onDeleteAccountClick: () -> Unit
) {
    // The list has just two items, and the background sits on the full-size list, so the area
    // below the card is also dark.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_161718))
    ) {
        item { TopBar(onBack) }
        item {
            MenuCard(
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick,
                showAdPreference = showAdPreference,
                onAdPreferenceClick = onAdPreferenceClick,
                onCancelSubClick = onCancelSubClick,
                onDeleteAccountClick = onDeleteAccountClick
            )
        }
    }
}

@Composable
private fun TopBar(onBack: () -> Unit) {
    // On API 35+ the content is drawn edge-to-edge, so the bar is pushed below the status bar
    val statusBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // getTop gives pixels, so the current density converts them to dp; for example, 96 px at
        // density 3 becomes 32 dp.
        with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    } else 0.sdp
    // Adding the inset to the height and then padding the top by the same amount keeps a 60.sdp
    // content area below the status bar, so the icon and title center in it without overlapping
    // the status bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.sdp + statusBarHeight)
            .padding(top = statusBarHeight)
    ) {
        // Padding comes before size and clickable, so only the 24.sdp icon itself responds to
        // taps, not the 16.sdp gap beside it. Color.Unspecified draws the drawable in its own
        // colors.
        Icon(
            painter = painterResource(R.drawable.ic_white_back),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.sdp)
                .size(24.sdp)
                .clickable(onClick = onBack)
        )
        Text(
            text = stringResource(R.string.txt_account),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 16.ssp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun MenuCard(
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    showAdPreference: Boolean,
    onAdPreferenceClick: () -> Unit,
    onCancelSubClick: () -> Unit,
    onDeleteAccountClick: () -> Unit
) {
    // Padding is applied before background, so the card is inset 16.sdp at the sides and 12.sdp
    // from the top bar, and the color fills only the inset area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.sdp)
            .padding(top = 12.sdp)
            .background(
                color = colorResource(R.color.black_222124),
                shape = RoundedCornerShape(16.sdp)
            )
    ) {
        MenuItem(
            text = stringResource(R.string.txt_terms_of_service),
            modifier = Modifier.padding(top = 24.sdp),
            onClick = onTermsClick
        )
        MenuItem(
            text = stringResource(R.string.txt_privacy_policy),
            modifier = Modifier.padding(top = 24.sdp),
            onClick = onPrivacyClick
        )
        // When this is false the row is skipped entirely and leaves no gap, because each row
        // carries its own top padding.
        if (showAdPreference) {
            MenuItem(
                text = stringResource(R.string.txt_ad_preference),
                modifier = Modifier.padding(top = 24.sdp),
                onClick = onAdPreferenceClick
            )
        }
        MenuItem(
            text = stringResource(R.string.txt_cancel_subscription),
            modifier = Modifier.padding(top = 24.sdp),
            onClick = onCancelSubClick
        )
        // Only the last row adds bottom padding, giving the card the same 24.sdp space below its
        // last row as above each row.
        MenuItem(
            text = stringResource(R.string.txt_delete_account),
            modifier = Modifier.padding(top = 24.sdp, bottom = 24.sdp),
            onClick = onDeleteAccountClick
        )
    }
}

@Composable
private fun MenuItem(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's padding comes before clickable, so the 24.sdp gaps between rows are not part of
    // any row's tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A weight of 1f gives the label all the width the arrow doesn't use, which pushes the
        // arrow to the row's right end.
        Text(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(start = 20.sdp),
            color = colorResource(R.color.white_f5),
            text = text,
            fontSize = 16.ssp,
        )
        Icon(
            painter = painterResource(R.drawable.ic_me_right_arrow),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier
                .padding(end = 24.sdp)
                .size(
                    width = 5.sdp,
                    height = 10.sdp
                )
        )
    }
}
