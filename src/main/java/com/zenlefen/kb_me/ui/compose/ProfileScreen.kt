/*
 * Draws the profile screen in Jetpack Compose from a ProfileUiState and passes user actions out
 * through ProfileScreenCallbacks instead of changing any state itself. ProfileScreen layers a top
 * background image, the ProfileAssetHost (which gets the profile header as a slot lambda) and an
 * optional floating create button. The header stacks the navigation bar, the user header, the
 * membership card and two quick cards. The membership card picks a loading placeholder, a
 * Pro-active card or a get-Pro card with an animated shimmer button; angledLinearGradient builds
 * its angled gradients. The daily tasks card tracks whether it lies inside the root window and
 * reports that through a keyed effect.
 */
package com.zenlefen.kb_me.ui.compose

import android.annotation.SuppressLint
import android.graphics.Shader
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.resource.IconPack
import com.zenlefen.kb_common.resource.backWithPadding
import com.zenlefen.kb_common.resource.profileDiscord
import com.zenlefen.kb_common.resource.profileSetting
import com.zenlefen.kb_common.util.RemoteImage
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_common.util.sdp
import com.zenlefen.kb_common.util.ssp
import com.zenlefen.kb_me.profile.ProfileAssetHostConfig
import com.zenlefen.kb_me.profile.ProfileMembershipCardState
import com.zenlefen.kb_me.profile.ProfileUiState
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Value of idType that marks which entry in user.ids is shown and copied as the UID in UserHeader.
 */
private const val UID_TYPE = 2

/**
 * Shimmer band colors, symmetric around the pale middle stop. The first and last colors are equal,
 * so with the default clamped gradient everything outside the band shows that same amber and the
 * button looks solid except for the moving highlight.
 */
internal val profileMembershipActionShimmerColors = listOf(
    Color(0xFFF4B95D),
    Color(0xFFFFBA26),
    Color(0xFFFFF9DF),
    Color(0xFFFFBA26),
    Color(0xFFF4B95D),
)

/**
 * Root of the screen. State and hostConfig are passed straight through to the asset host, and
 * showCreate only decides whether the floating create button is composed.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun ProfileScreen(
    state: ProfileUiState,
    hostConfig: ProfileAssetHostConfig,
    showCreate: Boolean,
    callbacks: ProfileScreenCallbacks,
    modifier: Modifier = Modifier,
) {
    // Keyed on Unit, so this runs once each time the screen enters composition, not on
    // recomposition. Waiting for withFrameNanos makes onFirstFrame fire after the first frame is
    // produced instead of during the first composition.
    LaunchedEffect(Unit) {
        withFrameNanos { }
        callbacks.onFirstFrame()
    }
    // BoxWithConstraints supplies maxWidth, which caps the floating button's width below.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.profile_background))
            .testTag("profile_screen"),
    ) {
        // Composed first so it sits behind the asset host. Height follows width divided by 1.04;
        // for example a 390dp wide screen gives an image about 375dp tall. It has no status bar
        // padding, so it reaches up under the status bar.
        Image(
            painter = painterResource(R.drawable.bg_profile_top),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.04f)
                .testTag("profile_background_image"),
        )
        // Fills the whole box on top of the background image. statusBarsPadding keeps the host's
        // content below the status bar while the image above stays behind it. The profile header
        // is passed as a lambda, so the host decides where it is placed.
        ProfileAssetHost(
            state = state,
            hostConfig = hostConfig,
            onAssetSelected = callbacks.onAssetSelected,
            onRefresh = callbacks.onRefresh,
            onLoadMore = callbacks.onLoadMore,
            callbacks = callbacks.assetCallbacks,
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            profileHeader = { ProfileHeader(state, callbacks) },
            onVisibleBotIdsChanged = callbacks.onVisibleBotIdsChanged,
        )
        // Pinned to the bottom end. The width cap of maxWidth minus 40 scaled units is twice the
        // 20-unit end padding, so a long label ellipsizes instead of pushing the button past the
        // start edge.
        if (showCreate) {
            ProfileFloatingCreateButton(
                onClick = callbacks.onFloatingCreate,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 20.sdp, bottom = 70.sdp)
                    .widthIn(max = maxWidth - 40.sdp),
            )
        }
    }
}

/**
 * Lays out, top to bottom, the navigation bar and then a padded column with the user header,
 * membership card and quick cards, each separated by 16 units.
 */
@Composable
private fun ProfileHeader(state: ProfileUiState, callbacks: ProfileScreenCallbacks) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ProfileNavigationBar(state, callbacks)
        Column(modifier = Modifier.padding(16.nineSdp)) {
            UserHeader(state, callbacks)
            Spacer(Modifier.height(16.nineSdp))
            // The click lambda reads state.membershipCardState when it is built, so onPro receives
            // whichever card state was on screen when it was tapped.
            MembershipCard(
                isLoading = state.membershipLoading,
                state = state.membershipCardState,
                onClick = { callbacks.onPro(state.membershipCardState) },
            )
            Spacer(Modifier.height(16.nineSdp))
            QuickCards(state, callbacks)
        }
    }
}

/**
 * Top icon row. Arrangement.spacedBy with Alignment.End packs the icons against the end edge with
 * 12 units between them, so the settings icon stays at the far end whether or not the Discord icon
 * is present.
 */
@Composable
private fun ProfileNavigationBar(
    state: ProfileUiState,
    callbacks: ProfileScreenCallbacks,
) {
    val user = state.user
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.nineSdp)
            .padding(horizontal = 16.nineSdp, vertical = 12.nineSdp)
            .testTag("profile_navigation_bar"),
        horizontalArrangement = Arrangement.spacedBy(12.nineSdp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Discord appears only when a user exists, its flag is exactly true and the URL is
        // non-blank. A null user, a false or null flag, or a blank URL hides it, and the checked
        // URL is what onDiscord receives.
        if (user?.discordEntryVisible == true) {
            user.discordEntryUrl?.takeIf { it.isNotBlank() }?.let { url ->
                Icon(
                    imageVector = IconPack.profileDiscord,
                    contentDescription = stringResource(R.string.profile_discord_content_description),
                    tint = colorResource(R.color.profile_text_primary),
                    modifier = Modifier
                        .size(24.nineSdp)
                        .clickable { callbacks.onDiscord(url) }
                        .testTag("profile_discord"),
                )
            }
        }
        // Settings is shown unconditionally, whatever the user state.
        Icon(
            imageVector = IconPack.profileSetting,
            contentDescription = stringResource(R.string.profile_settings_content_description),
            tint = colorResource(R.color.profile_text_primary),
            modifier = Modifier
                .size(24.nineSdp)
                .clickable(onClick = callbacks.onSettings)
                .testTag("profile_settings"),
        )
    }
}

/**
 * Avatar on the left, then a fixed-width column with the tappable name and, when present, the
 * copyable UID.
 */
@Composable
private fun UserHeader(state: ProfileUiState, callbacks: ProfileScreenCallbacks) {
    val user = state.user
    // Takes the first id whose idType equals UID_TYPE. A null user, null ids, no match or a null
    // id all give an empty string, which hides the UID row further down.
    val uid = user?.ids?.firstOrNull { it.idType == UID_TYPE }?.id.orEmpty()
    // A blank display name falls back to the nickname string, which also becomes the avatar's
    // content description. The edit callback below still gets the raw displayUserName, blank or
    // not.
    val name = state.displayUserName.ifBlank { stringResource(R.string.txt_nickname) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 42.nineSdp)
            .testTag("profile_user_header"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // user?.avatar is null when there is no user. Clipping to CircleShape on a square 42-unit
        // size gives a round avatar.
        RemoteImage(
            url = user?.avatar,
            contentDescription = name,
            modifier = Modifier
                .size(42.nineSdp)
                .clip(CircleShape)
                .testTag("profile_avatar"),
            placeholderRes = R.drawable.stub_avatar,
            fallbackRes = R.drawable.stub_avatar,
        )
        Spacer(Modifier.width(8.nineSdp))
        // The fixed width of 115 units bounds the name so it ellipsizes. Taps are disabled while
        // user is null, so editing can't start before a user is loaded.
        Column(
            modifier = Modifier
                .width(115.nineSdp)
                .clickable(enabled = user != null) {
                    callbacks.onEditUserName(state.displayUserName)
                }
                .testTag("profile_user_name"),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 24.nineSdp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text only the width left after the spacer and 20-unit
                // arrow, so the arrow stays visible and a long name is cut with an ellipsis.
                Text(
                    text = name,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.profile_text_primary),
                    fontSize = 20.nineSsp,
                    lineHeight = 24.nineSsp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.width(4.nineSdp))
                // The 1-unit downward offset nudges the arrow to sit level with the bold name
                // text.
                Icon(
                    imageVector = IconPack.backWithPadding,
                    contentDescription = null,
                    tint = colorResource(R.color.profile_text_primary),
                    modifier = Modifier
                        .size(20.nineSdp)
                        .offset(y = 1.nineSdp)
                        .testTag("profile_user_name_arrow"),
                )
            }
            // Composed only for a non-blank uid. The click copies the bare uid, not the formatted
            // label shown in the Text.
            if (uid.isNotBlank()) {
                Spacer(Modifier.height(4.nineSdp))
                Row(
                    modifier = Modifier
                        .clickable { callbacks.onCopyUid(uid) }
                        .testTag("profile_uid"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Monospace keeps the UID digits at even widths. maxLines 1 with ellipsis
                    // keeps the row one line inside the 115-unit column.
                    Text(
                        text = stringResource(R.string.txt_uid_format, uid),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = colorResource(R.color.profile_text_secondary),
                        fontSize = 12.nineSsp,
                        fontFamily = FontFamily.Monospace,
                        lineHeight = 16.nineSsp,
                    )
                    Spacer(Modifier.width(4.nineSdp))
                    Image(
                        painter = painterResource(R.drawable.ic_me_copy),
                        contentDescription = stringResource(R.string.profile_copy_uid_content_description),
                        modifier = Modifier.size(14.nineSdp),
                    )
                }
            }
        }
    }
}

/**
 * Branch order matters: loading wins over any card state and shows a plain 188-unit placeholder;
 * then ProActive gets its own card; every other state falls through to the get-Pro layout, whose
 * test tag embeds state.name.
 */
@Composable
private fun MembershipCard(
    isLoading: Boolean,
    state: ProfileMembershipCardState,
    onClick: () -> Unit,
) {
    if (isLoading) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(188.nineSdp)
                .clip(RoundedCornerShape(16.nineSdp))
                .background(colorResource(R.color.profile_surface))
                .testTag("profile_membership_loading"),
        )
        return
    }
    // Shared by both card variants as a text brush. Stops end at 0.60, so the right 40 percent of
    // the title holds the last color.
    val primaryGradient = Brush.horizontalGradient(
        0f to Color(0xFFF08C41),
        0.60f to Color(0xFFF7D06C),
    )
    // Built at 106 degrees and passed only to ProActiveMembershipCard, where it becomes the card
    // background.
    val artworkGradient = angledLinearGradient(
        106f,
        0f to Color(0x40F7BC3C),
        0.17f to Color(0x1AFFC194),
        0.32f to Color(0x0DFFF29C),
        0.73f to Color(0x33FFAC5F),
        0.88f to Color(0x0DFFE299),
        0.99f to Color(0x33FFB757),
    )
    // Early return keeps the get-Pro scrim, benefit list and shimmer from being built for active
    // members.
    if (state == ProfileMembershipCardState.ProActive) {
        ProActiveMembershipCard(
            primaryGradient = primaryGradient,
            artworkGradient = artworkGradient,
            onClick = onClick,
        )
        return
    }
    // Same stop positions as the artwork gradient but at 118 degrees, with alphas set through
    // copy. It is laid over the get-Pro background image as a tint.
    val scrimGradient = angledLinearGradient(
        118f,
        0f to Color(0xFFF7BC3C).copy(alpha = 0.25f),
        0.17f to Color(0xFFFFC194).copy(alpha = 0.10f),
        0.32f to Color(0xFFFFF29C).copy(alpha = 0.05f),
        0.73f to Color(0xFFFFAC5F).copy(alpha = 0.20f),
        0.88f to Color(0xFFFFE299).copy(alpha = 0.05f),
        0.99f to Color(0xFFFFB757).copy(alpha = 0.20f),
    )
    // One string resource holds all benefits, one per line; blank lines are dropped. For example
    // "A\n\nB\n" gives the two rows A and B.
    val benefits = stringResource(R.string.profile_get_pro_benefits)
        .lineSequence()
        .filter(String::isNotBlank)
        .toList()
    // Has no fixed height, so the card grows with the title, benefit rows and button. The whole
    // card is clickable, and the inner button has its own clickable with the same onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.nineSdp))
            .background(colorResource(R.color.profile_surface))
            .clickable(onClick = onClick)
            .testTag("profile_membership_${state.name}"),
    ) {
        // matchParentSize sizes the image to the box after the content is measured, so the image
        // never drives the card height. FillBounds stretches it to that size.
        Image(
            painter = painterResource(R.drawable.bg_profile_non_vip),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .testTag("profile_membership_get_pro_background"),
            contentScale = ContentScale.FillBounds,
        )
        // Scrim drawn after the image and before the text column, so it tints the artwork but not
        // the text.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(scrimGradient)
                .testTag("profile_membership_get_pro_foreground"),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.nineSdp, vertical = 24.nineSdp),
        ) {
            // The text is painted with the horizontal gradient brush instead of a flat color.
            Text(
                text = stringResource(R.string.txt_get_pro),
                modifier = Modifier.testTag("profile_membership_title"),
                fontSize = 24.nineSsp,
                lineHeight = 32.nineSsp,
                style = TextStyle(brush = primaryGradient),
                fontWeight = FontWeight.Black,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.nineSdp),
            ) {
                // A spacer goes in only before rows after the first, so n benefits get n minus 1
                // gaps of 8 units.
                benefits.forEachIndexed { index, benefit ->
                    if (index > 0) {
                        Spacer(modifier = Modifier.height(8.nineSdp))
                    }
                    BenefitRow(benefit)
                }
            }
            // Pill button: a 20-unit radius on a 40-unit height makes fully round ends. Inside the
            // Box the shimmer is composed before the label, so it draws underneath it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.nineSdp)
                    .height(40.nineSdp)
                    .clip(RoundedCornerShape(20.nineSdp))
                    .clickable(onClick = onClick)
                    .testTag("profile_membership_action"),
                contentAlignment = Alignment.Center,
            ) {
                // Fills the clipped button, so the moving band is cut to the pill shape.
                MembershipActionShimmer()
                Text(
                    text = stringResource(R.string.profile_unlock_pro),
                    color = Color(0xFF0C0C0C),
                    fontSize = 14.nineSsp,
                    lineHeight = 16.nineSsp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/**
 * Endless diagonal highlight that crosses the action button. It is driven by one float animated
 * linearly from -1 to 2 every 1200 ms and restarted from -1 each cycle.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun MembershipActionShimmer() {
    // The infinite transition keeps running while this composable is in composition.
    val shimmer = rememberInfiniteTransition(label = "profile_membership_action_shimmer")
    // progress scales the button width. At -1 the band center is one full width left of the button
    // and at 2 it is one width past the right edge, so the highlight enters and leaves fully
    // off-screen with a gap between passes.
    val progress by shimmer.animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "profile_membership_action_shimmer_progress",
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("profile_membership_action_shimmer"),
    ) {
        // Measures the button's real size in pixels. Reading progress in here recomposes this
        // block on each animation frame.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val density = LocalDensity.current
            val widthPx = with(density) { maxWidth.toPx() }
            val heightPx = with(density) { maxHeight.toPx() }
            // Half-width of the band: the gradient runs from centerX minus this to centerX plus
            // this, so it spans 96 units horizontally.
            val bandWidthPx = with(density) { 48.nineSdp.toPx() }
            // Example: on a 300 px wide button, progress 0.5 puts the band center at 150 px; at -1
            // it is at -300 px and at 2 at 600 px.
            val centerX = widthPx * progress
            // The end point sits twice the height down, which slants the gradient so the band
            // reads as a diagonal stripe, not a vertical one.
            val diagonal = heightPx * 2f
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.linearGradient(
                            colors = profileMembershipActionShimmerColors,
                            start = Offset(centerX - bandWidthPx, 0f),
                            end = Offset(centerX + bandWidthPx, diagonal),
                        ),
                    )
                    .testTag("profile_membership_action_shimmer_highlight"),
            )
        }
    }
}

/**
 * Fixed 104-unit card for active members. The rounded shape goes only to background, with no clip,
 * so the top-end artwork offset upward can draw outside the card's bounds.
 */
@Composable
private fun ProActiveMembershipCard(
    primaryGradient: Brush,
    artworkGradient: Brush,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(104.nineSdp)
            .background(
                brush = artworkGradient,
                shape = RoundedCornerShape(16.nineSdp),
            )
            .clickable(onClick = onClick)
            .testTag("profile_membership_ProActive"),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.nineSdp),
        ) {
            // End padding of 71 units keeps the title clear of the 95-unit artwork pinned at the
            // top end.
            Text(
                text = stringResource(R.string.profile_pro_active),
                modifier = Modifier
                    .padding(end = 71.nineSdp)
                    .testTag("profile_membership_title"),
                fontSize = 24.nineSsp,
                lineHeight = 32.nineSsp,
                style = TextStyle(brush = primaryGradient),
                fontWeight = FontWeight.Black,
            )
            Spacer(modifier = Modifier.height(6.nineSdp))
            Row(
                modifier = Modifier
                    .height(18.nineSdp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight with fill = false lets the label take only the width it needs, shrinking
                // and ellipsizing only when the View link would not fit.
                Text(
                    text = stringResource(R.string.txt_all_privileges_unlocked),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f, fill = false),
                    color = colorResource(R.color.profile_accent),
                    fontSize = 12.nineSsp,
                    lineHeight = 16.nineSsp,
                )
                Spacer(modifier = Modifier.width(8.nineSdp))
                // The View link has its own clickable with the same onClick as the card, so
                // tapping it or the card does the same thing.
                Row(
                    modifier = Modifier
                        .height(18.nineSdp)
                        .clickable(onClick = onClick)
                        .testTag("profile_membership_action"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.profile_view),
                        color = colorResource(R.color.profile_accent),
                        fontSize = 12.nineSsp,
                        lineHeight = 16.nineSsp,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(modifier = Modifier.width(2.nineSdp))
                    Icon(
                        imageVector = IconPack.backWithPadding,
                        contentDescription = null,
                        tint = colorResource(R.color.profile_accent),
                        modifier = Modifier
                            .size(16.nineSdp)
                            .testTag("profile_membership_more_arrow"),
                    )
                }
            }
        }
        // Pulled up by 38 units, so about 38 of its 95 units stand above the card's top edge;
        // ContentScale.Fit keeps its proportions.
        Image(
            painter = painterResource(R.drawable.ic_profile_vip_top),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(y = (-38).nineSdp)
                .size(95.nineSdp)
                .testTag("profile_membership_pro_artwork"),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Studio preview of the ProActive branch only, at a fixed 390dp width.
 */
@Preview(
    name = "Profile Pro Active Card",
    widthDp = 390,
    showBackground = true,
    backgroundColor = 0xFF161718,
)
/**
 * Goes through MembershipCard instead of ProActiveMembershipCard, so the preview also runs the
 * branch selection and gradient setup.
 */
@Composable
private fun ProActiveMembershipCardPreview() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.nineSdp),
    ) {
        MembershipCard(
            isLoading = false,
            state = ProfileMembershipCardState.ProActive,
            onClick = {},
        )
    }
}

/**
 * One benefit line: a 10-unit check image, a 6-unit gap, and single-line text, in a row fixed at
 * 16 units so every row has the same height.
 */
@Composable
private fun BenefitRow(text: String) {
    Row(
        modifier = Modifier.height(16.nineSdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_create_bot_select),
            contentDescription = null,
            modifier = Modifier.size(10.nineSdp),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.width(6.nineSdp))
        Text(
            text = text,
            color = colorResource(R.color.profile_text_primary),
            fontSize = 12.nineSsp,
            lineHeight = 16.nineSsp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The gems card takes a fixed 120 units and the daily tasks card gets the rest of the row through
 * weight(1f).
 */
@Composable
private fun QuickCards(state: ProfileUiState, callbacks: ProfileScreenCallbacks) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.nineSdp),
        verticalAlignment = Alignment.Top,
    ) {
        // A null gemBalance shows "--"; otherwise the balance is widened to Long and formatted by
        // StringUtil.formatNumber.
        QuickCard(
            stringResource(R.string.profile_my_gems),
            state.gemBalance?.let { StringUtil.formatNumber(it.toLong(), true) } ?: "--",
            callbacks.onGems,
            Modifier
                .width(120.nineSdp)
                .testTag("profile_gems"),
        )
        DailyTasksCard(
            state = state,
            onClick = callbacks.onDailyTasks,
            onVisible = callbacks.onDailyTasksVisible,
            visibilitySessionKey = callbacks.visibilitySessionKey,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Fixed 80-unit card with the title on top and the value pushed to the bottom by SpaceBetween.
 * clickable comes before padding, so the touch area covers the full card, padding included. Its
 * icon test tags are fixed to the gems names whatever title is passed.
 */
@Composable
private fun QuickCard(
    title: String,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .height(80.nineSdp)
            .clip(RoundedCornerShape(16.nineSdp))
            .background(colorResource(R.color.profile_surface))
            .clickable(onClick = onClick)
            .padding(16.nineSdp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        QuickCardTitle(title, "profile_gems_more_icon")
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.ic_land_god),
                contentDescription = null,
                modifier = Modifier
                    .size(16.nineSdp)
                    .testTag("profile_gems_icon"),
            )
            Spacer(modifier = Modifier.width(4.nineSdp))
            Text(
                text = value,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(R.color.profile_gem),
                fontSize = 14.nineSsp,
                lineHeight = 16.nineSsp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * Shows the claimable gem total from taskClaimSummary, an optional red dot, and reports visibility
 * through onVisible. The two inputs to that report are the session key and a layout-derived
 * visibility flag.
 */
@Composable
private fun DailyTasksCard(
    state: ProfileUiState,
    onClick: () -> Unit,
    onVisible: () -> Unit,
    visibilitySessionKey: Int,
    modifier: Modifier = Modifier,
) {
    // Written from the layout callback below. Changing it restarts the keyed effect at the end.
    var visibleInWindow by remember { mutableStateOf(false) }
    val summary = state.taskClaimSummary
    // Without a summary the value and highlight fall back to "--", and no red dot is shown.
    val gemValue = summary
        ?.let { StringUtil.formatGemValue(it.claimableGemsTotal) }
        ?: "--"
    // The dot needs hasClaimable to be exactly true; a null summary counts as false.
    val showRedDot = summary?.hasClaimable == true
    val text = stringResource(R.string.profile_free_gems_to_earn, gemValue)
    val gemColor = colorResource(R.color.profile_gem)
    // Colors only the first occurrence of gemValue inside the formatted text. If the string does
    // not contain it, the text stays plain. Example: "Earn 120 gems" with gemValue "120" styles
    // indices 5 to 8. Keyed on text, value and color, so it is rebuilt only when one of them
    // changes.
    val label = remember(text, gemValue, gemColor) {
        buildAnnotatedString {
            append(text)
            val start = text.indexOf(gemValue)
            if (start >= 0) {
                addStyle(
                    style = SpanStyle(color = gemColor),
                    start = start,
                    end = start + gemValue.length,
                )
            }
        }
    }
    // Start, top and bottom padding only; the inner row supplies its own 8-unit end padding, so
    // the dot sits closer to the edge than on the gems card.
    Column(
        modifier = modifier
            .height(80.nineSdp)
            .clip(RoundedCornerShape(16.nineSdp))
            .background(colorResource(R.color.profile_surface))
            .clickable(onClick = onClick)
            .padding(start = 16.nineSdp, top = 16.nineSdp, bottom = 16.nineSdp)
            .onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInRoot()
                val rootHeight = coordinates.findRootCoordinates().size.height
                visibleInWindow = coordinates.isAttached &&
                    bounds.bottom > 0f &&
                    bounds.top < rootHeight
            }
            .testTag("profile_daily_tasks"),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        QuickCardTitle(
            stringResource(R.string.profile_daily_tasks),
            "profile_daily_tasks_more_icon",
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 8.nineSdp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_land_god),
                contentDescription = null,
                modifier = Modifier
                    .size(16.nineSdp)
                    .testTag("profile_daily_tasks_gem_icon"),
            )
            Spacer(Modifier.width(4.nineSdp))
            // Without the dot the text fills the remaining width. With the dot, fill = false lets
            // the text take only its own width, so the dot sits right after it and the text
            // ellipsizes only when space is short.
            Text(
                modifier = Modifier.weight(1f, fill = !showRedDot),
                text = label,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(R.color.profile_text_secondary),
                fontSize = 14.nineSsp,
                lineHeight = 16.nineSsp,
                fontWeight = FontWeight.Medium,
            )
            if (showRedDot) {
                Spacer(Modifier.width(8.nineSdp))
                Box(
                    modifier = Modifier
                        .size(8.nineSdp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.profile_danger))
                        .testTag("profile_daily_tasks_badge"),
                )
            }
        }
    }
    // Restarts whenever the session key or visibility changes, and calls onVisible only when the
    // new value is visible. The card therefore reports again after scrolling out and back in, or
    // when the key changes while it is on screen, but not on plain recomposition.
    LaunchedEffect(visibilitySessionKey, visibleInWindow) {
        if (visibleInWindow) onVisible()
    }
}

/**
 * Title text followed by a 16-unit arrow icon; the caller chooses the icon's test tag.
 */
@Composable
private fun QuickCardTitle(title: String, iconTestTag: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            color = colorResource(R.color.profile_text_primary),
            fontSize = 14.nineSsp,
            lineHeight = 16.nineSsp,
        )
        Spacer(modifier = Modifier.width(6.nineSdp))
        Icon(
            imageVector = IconPack.backWithPadding,
            contentDescription = null,
            tint = colorResource(R.color.profile_text_primary),
            modifier = Modifier
                .size(16.nineSdp)
                .testTag(iconTestTag),
        )
    }
}

/**
 * Uses sdp and ssp scaling rather than the nineSdp and nineSsp used elsewhere on this screen.
 */
@Composable
private fun ProfileFloatingCreateButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A 104-unit corner radius is more than half the 32-unit height, so the corners are clamped
    // and the button is a full pill.
    val shape = RoundedCornerShape(104.sdp)
    // shadow with clip = false comes before clip, so the shadow is drawn outside the pill while
    // the background and ripple are clipped to it.
    Row(
        modifier = modifier
            .height(32.sdp)
            .shadow(elevation = 4.sdp, shape = shape, clip = false)
            .clip(shape)
            .background(colorResource(R.color.white))
            .clickable(onClick = onClick)
            .padding(start = 11.sdp, end = 11.sdp)
            .testTag("profile_floating_create"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_create_add),
            contentDescription = null,
            modifier = Modifier.size(12.sdp),
        )
        Spacer(modifier = Modifier.width(8.sdp))
        Text(
            text = stringResource(R.string.txt_create),
            color = colorResource(R.color.black_21242b),
            fontSize = 14.ssp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Builds a linear gradient at a CSS-style angle: 0 degrees runs bottom to top and 90 degrees left
 * to right. The start and end points lie on a line through the center, so the first and last stops
 * reach the box's corners. The shader is created per size, so it adapts to whatever it fills.
 */
private fun angledLinearGradient(
    angleDegrees: Float,
    vararg colorStops: Pair<Float, Color>,
): Brush = object : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        // Direction is (sin, -cos) because screen y grows downward; for 90 degrees this gives (1,
        // 0), left to right.
        val radians = Math.toRadians(angleDegrees.toDouble())
        val directionX = sin(radians).toFloat()
        val directionY = -cos(radians).toFloat()
        // Half the length of the box's projection onto the direction. Example: 106 degrees on a
        // 100 by 50 box gives direction about (0.961, 0.276) and halfSpan about (96.1 + 13.8) / 2
        // = 54.95.
        val halfSpan = (
            (abs(size.width * directionX) + abs(size.height * directionY)) / 2f
        )
        val centerX = size.width / 2f
        val centerY = size.height / 2f
        // Continuing the example: from is about (-2.8, 9.8) and to about (102.8, 40.2), a slightly
        // downward left-to-right run. The pairs are split into parallel color and position lists,
        // in the order given.
        return LinearGradientShader(
            from = Offset(
                x = centerX - directionX * halfSpan,
                y = centerY - directionY * halfSpan,
            ),
            to = Offset(
                x = centerX + directionX * halfSpan,
                y = centerY + directionY * halfSpan,
            ),
            colors = colorStops.map { it.second },
            colorStops = colorStops.map { it.first },
        )
    }
}
