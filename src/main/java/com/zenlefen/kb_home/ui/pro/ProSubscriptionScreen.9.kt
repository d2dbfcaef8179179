package com.zenlefen.kb_home.ui.pro

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource

/**
 * Alpha 0xB3 is about 70% opacity, so the backdrop still shows through the tint, with or without
 * blur.
 */
private val SheetBackground = Color(0xB358473B)

@Composable
private fun SubscriptionPlanSheet(
    state: ProSubscriptionUiState,
    hazeState: HazeState,
    onPlanSelected: (String) -> Unit,
    onPurchase: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the top corners are rounded because the sheet sits at the bottom edge of the screen.
    val sheetShape = RoundedCornerShape(topStart = 24.nineSdp(), topEnd = 24.nineSdp())
    // Blur is applied only where the platform supports it; otherwise just the tinted background.
    val sheetBackground = if (HazeDefaults.blurEnabled()) {
        // The sheet is both a haze source and a haze effect on the same state; zIndex 2 places it
        // above lower sources so the effect picks up what lies beneath.
        Modifier
            .hazeSource(hazeState, zIndex = 2f)
            .hazeEffect(
                state = hazeState,
                style = HazeStyle(
                    backgroundColor = Color.Transparent,
                    tint = null,
                    blurRadius = 16.nineSdp(),
                    noiseFactor = 0f
                )
            ) {
                // Unbounded lets the blur sample beyond the sheet's edges, so the blurred edge
                // does not fade to transparent at the rounded border.
                blurredEdgeTreatment = BlurredEdgeTreatment.Unbounded
                // Content drawn behind the blur keeps the sheet's own text and buttons sharp while
                // only the backdrop is blurred.
                drawContentBehind = true
            }
            .background(SheetBackground)
    } else {
        Modifier.background(SheetBackground)
    }
    // Clip runs before the border and background so both follow the rounded top corners;
    // navigation bar padding comes after the background so the tint extends under the system bar.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(sheetShape)
            .border(width = 1.nineSdp(), color = Color(0x1AFFDCA0), shape = sheetShape)
            .then(sheetBackground)
            .navigationBarsPadding()
            .padding(top = 24.nineSdp(), bottom = 16.nineSdp()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.pro_compose_choose_plan),
            color = Color.White,
            fontSize = 18.nineSsp(),
            fontWeight = FontWeight.SemiBold,
            lineHeight = 24.nineSsp(),
        )

        Spacer(Modifier.height(16.nineSdp()))

        PlanRow(
            plans = state.plans,
            selectedPlanId = state.selectedPlanId,
            saveLabel = state.saveLabel,
            onSelect = onPlanSelected,
        )

        Spacer(Modifier.height(16.nineSdp()))

        // Purchase is enabled only when a plan is selected, nothing is loading, and the state
        // allows purchase; any one failing disables the button.
        PurchaseButton(
            enabled = state.selectedPlan != null && !state.isLoading && state.isPurchaseAllowed,
            label = state.purchaseButtonFallback,
            onClick = onPurchase,
        )

        Spacer(Modifier.height(16.nineSdp()))

        LegalText(
            html = state.legalHtml,
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
        )
    }
}

@Composable
private fun SubscriptionTopBar(
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
) {
    // Status bar padding is applied before the fixed height, so the 52-unit bar sits below the
    // inset instead of being squeezed by it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(52.nineSdp())
            .padding(horizontal = 8.nineSdp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 40-unit circular box gives the 14-unit close icon a larger touch target with a round
        // ripple.
        Box(
            modifier = Modifier
                .size(40.nineSdp())
                .clip(CircleShape)
                .clickable(onClick = onBackClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(com.zenlefen.kb_home.R.drawable.ic_close_pro),
                contentDescription = stringResource(com.zenlefen.kb_common.R.string.txt_close),
                modifier = Modifier.size(14.nineSdp()),
                tint = Color.White.copy(alpha = 0.6f),
            )
        }
        // The weighted spacer pushes the title action to the far end of the row, whatever the
        // title's length.
        Spacer(Modifier.weight(1f))
        Text(
            text = title,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onActionClick)
                .padding(horizontal = 12.nineSdp(), vertical = 10.nineSdp()),
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 14.nineSsp(),
            lineHeight = 16.nineSsp(),
        )
    }
}
