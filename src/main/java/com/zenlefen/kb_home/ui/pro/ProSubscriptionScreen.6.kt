package com.zenlefen.kb_home.ui.pro

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

private val Gold = Color(0xFFFAE6A0)
private val SelectedPlanBorder = Color(0xFFFED32C)

@Composable
private fun PlanRow(
    plans: List<ProPlanUi>,
    discountLabel: String,
    selectedId: String,
    onSelect: (String) -> Unit
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(nineSdp(8)),
        contentPadding = PaddingValues(horizontal = nineSdp(20))
    ) {
        // Keys must be unique per plan id, or LazyRow throws. Stable keys keep each card's state
        // tied to its plan when the list changes.
        items(plans, key = { it.id }, contentType = { it.period }) { plan ->
            PlanCard(
                ui = plan,
                discountLabel = discountLabel,
                selected = plan.id == selectedId,
                onClick = { onSelect(plan.id) }
            )
        }
    }
}

@Composable
private fun PlanCard(
    ui: ProPlanUi,
    selected: Boolean,
    discountLabel: String,
    onClick: () -> Unit
) {
    // The box is 151 tall but the card is 140 and bottom-aligned, so the top 11 stays free and the
    // discount badge at TopCenter sits over the card's upper edge.
    Box(
        modifier = Modifier
            .width(nineSdp(106))
            .height(nineSdp(151)),
        contentAlignment = Alignment.TopStart
    ) {
        // The order matters here. Clipping before the background and click keeps both inside the
        // rounded shape. Padding after clickable leaves the whole 106×140 area tappable.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .width(nineSdp(106))
                .height(nineSdp(140))
                .clip(RoundedCornerShape(nineSdp(20)))
                .background(
                    if (selected) {
                        Gold.copy(alpha = 0.20f)
                    } else {
                        Color.White.copy(alpha = 0.10f)
                    }
                )
                .then(
                    if (selected) {
                        // The border is drawn only when selected, and it uses the same 20 corner
                        // radius as the clip so it follows the rounded edge.
                        Modifier.border(
                            width = nineSdp(2),
                            color = SelectedPlanBorder,
                            shape = RoundedCornerShape(nineSdp(20))
                        )
                    } else {
                        // The plain Modifier adds nothing to the chain for unselected cards.
                        Modifier
                    }
                )
                .clickable(onClick = onClick)
                .padding(horizontal = nineSdp(8), vertical = nineSdp(23)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A null or blank configured name falls back to the plan's string resource, so the
            // title is never empty.
            Text(
                text = ui.configuredName?.takeIf { it.isNotBlank() } ?: stringResource(ui.nameRes),
                color = Color.White,
                fontSize = nineSsp(14),
                fontWeight = FontWeight.Normal,
                lineHeight = nineSsp(20),
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(nineSdp(20)))
            // The price shrinks from 24 sp down to 14 sp so long localized prices fit the card
            // width.
            AutoResizePriceText(
                text = ui.price,
                color = Gold,
                maxFontSize = nineSsp(24),
                minFontSize = nineSsp(14),
                lineHeight = nineSsp(30),
                weight = FontWeight.Black,
                modifier = Modifier.fillMaxWidth()
            )
            // This second line appears only when a comparison price exists. For lifetime plans it
            // is struck through, like an original price. For other plans it is wrapped in the
            // per-week string.
            ui.comparisonPrice?.let { comparisonPrice ->
                Spacer(modifier = Modifier.height(nineSdp(4)))
                val isLifetime = ui.period == ProPlanPeriod.LIFETIME
                AutoResizePriceText(
                    text = if (isLifetime) {
                        comparisonPrice
                    } else {
                        stringResource(R.string.pro_compose_per_week, comparisonPrice)
                    },
                    color = Color.White.copy(alpha = 0.86f),
                    maxFontSize = nineSsp(14),
                    minFontSize = nineSsp(10),
                    lineHeight = nineSsp(20),
                    weight = FontWeight.SemiBold,
                    decoration = if (isLifetime) TextDecoration.LineThrough else TextDecoration.None,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // The badge shows only when a discount exists. A blank label gives the plain "save" text.
        // Otherwise the label is followed by the percent, with "%" added here, e.g. 30 becomes
        // "30%".
        ui.discountPercent?.let { discountPercent ->
            Text(
                text = if (discountLabel.isBlank()) {
                    stringResource(R.string.pro_compose_save, discountPercent)
                } else {
                    stringResource(R.string.pro_compose_discount_with_label, discountLabel, "$discountPercent%")
                },
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .clip(RoundedCornerShape(nineSdp(8)))
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(Color(0xFFFF553B), Color(0xFFFF1212))
                        )
                    )
                    .padding(horizontal = nineSdp(8), vertical = nineSdp(2)),
                color = Color.White,
                fontSize = nineSsp(12),
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = nineSsp(18)
            )
        }
    }
}
