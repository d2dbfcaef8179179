/*
 * Builds a Compose screen for buying gem packages. A fixed top bar sits above a vertically
 * scrolling column holding a balance card, a grid of product cards and an optional promotional
 * banner, and an oversized decorative image is drawn over the top-right corner. GoodScreen holds
 * no state of its own: it reads gemBalance, products and showProBanner from the GoodState it
 * receives and reports taps only through its three callbacks, so what is shown changes only when a
 * new state is passed in. ProductGrid splits the products into rows of three and hands each one to
 * ProductCard. ProductCard picks its artwork from style and its badge from tagV2, and shows a
 * spinner in place of the price while priceLoading is true.
 */
package com.zenlefen.kb_home.ui

import android.graphics.Typeface
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp

/**
 * Draws one pill-shaped tile, 52 tall, with a rounded icon and a label. No width is set, so the
 * tile takes the width its content needs.
 */
@Composable
internal fun FeatureIcon(iconRes: Int, label: String) {
    Row(
       modifier = Modifier
            .height(52.nineSdp())
            .clip(RoundedCornerShape(12.nineSdp()))
            .background(
                color = colorResource(id = R.color.black_ffe8b3)
            )
       ,verticalAlignment = Alignment.CenterVertically) {
        // This wrapper clips the 28 square to 6-radius corners so the image inside gets rounded
        // corners. The 12 start padding is the tile's left inset.
        Row(        modifier = Modifier
            .padding(start = 12.nineSdp())
            .size(28.nineSdp())
            .clip(RoundedCornerShape(6.nineSdp())),verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(28.nineSdp())
            )
        }
        Spacer(modifier = Modifier.width(8.nineSdp()))
        // The 12 end padding mirrors the 12 start inset before the icon. Labels longer than two
        // lines are cut with an ellipsis.
        Text(text = label, fontSize = 12.nineSsp(),lineHeight = 14.nineSsp(),maxLines = 2,overflow = TextOverflow.Ellipsis, color =  colorResource(id = R.color.gems_text_secondary),
            modifier = Modifier.padding(end = 12.nineSdp()))
    }
}


/**
 * The balance header and the tile row are both direct children of one Box and are placed by
 * alignment plus padding, not by a Column. If the header's height changes, the row's 48 top
 * padding must change with it. Both gradients use the same RGB with decreasing alpha, so the card
 * and its outline fade toward the far end.
 */
@Composable
private fun FeatureIconsRow(gemBalance: Long) {
    // 卡片背景渐变
    val cardGradient = Brush.linearGradient(
        colorStops = *arrayOf(
            0.0f to Color(0x335C428D),
            0.29f to Color(0x1A5C428D),
            0.58f to Color(0x005C428D)

        ),
    )

    // 外层边框的渐变效果
    val borderGradient = Brush.linearGradient(
        colorStops = *arrayOf(
            0.0f to Color(0x525C428D),
            0.58f to Color(0x1F5C428D)
        )
    )

    // Padding comes before clip and border, so the 16 horizontal margin lies outside the rounded
    // outline rather than inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.nineSdp())
            .height(112.nineSdp())
            .clip(RoundedCornerShape(16.nineSdp()))
            .border(
                width = 1.nineSdp(),
                brush = borderGradient,
                shape = RoundedCornerShape(16.nineSdp())
            ) // 应用外层边框渐变并设置宽度
            .background(cardGradient)



    ) {
        // Pinned 16 in from the left and 12 down from the top of the card. The tile row below is
        // positioned relative to this offset.
        Row(
            modifier = Modifier.align(Alignment.TopStart).padding(start = 16.nineSdp(), top = 12.nineSdp()),
            verticalAlignment = Alignment.CenterVertically
        ){
            Image(
                painter = painterResource(id = R.drawable.ic_land_god),
                contentDescription = null,
                modifier = Modifier.size(28.nineSdp())
            )
            Spacer(modifier = Modifier.width(8.nineSdp()))
            // The Long balance is turned into display text by StringUtil.formatTokenAmount, not by
            // toString.
            Text(
                text = StringUtil.formatTokenAmount(gemBalance),
                fontSize = 18.nineSsp(), color  = colorResource(id = R.color.gems_text_currency),
                fontWeight = FontWeight.Bold
            )

        }
        Spacer(modifier = Modifier.width(8.nineSdp()))
        // Providing null for LocalOverscrollConfiguration removes the overscroll effect from the
        // LazyRow inside. Dragging past either end then shows no stretch or glow.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // Worked layout: the header starts at 12 and its icon is 28 tall, so it ends near 40,
            // and the row at 48 leaves an 8 gap. A 52-tall tile then spans 48 to 100 of the
            // 112-tall card, leaving 12 below. The 16 content padding lines the first tile up with
            // the header while still letting tiles scroll to the card edges.
            LazyRow(
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(top = 48.nineSdp()),
                contentPadding = PaddingValues(start = 16.nineSdp(), end = 16.nineSdp()),
                horizontalArrangement = Arrangement.spacedBy(8.nineSdp())
            ) {
                // The four tiles are fixed and do not depend on state. Their order here is the
                // order on screen.
                item { FeatureIcon(iconRes = R.drawable.ic_land_1, label = stringResource(id = R.string.txt_ai_good)) }
                item { FeatureIcon(iconRes = R.drawable.ic_land_2, label = stringResource(id = R.string.txt_ai_web3)) }
                item { FeatureIcon(iconRes = R.drawable.ic_land_3, label = stringResource(id = R.string.txt_ai_husbands)) }
                item { FeatureIcon(iconRes = R.drawable.ic_land_4, label = stringResource(id = R.string.txt_ai_influencers)) }
            }
        }
    }
}


/**
 * Renders everything from the given state. Any change to what is displayed must arrive as a new
 * GoodState, because this function keeps nothing between calls.
 */
@Composable
fun GoodScreen(
    state: GoodState,
    onBackClick: () -> Unit,
    onProductClick: (GoodProductItem) -> Unit,
    onProBannerClick: () -> Unit
) {
    // clipToBounds matters because the decorative image added last is offset past the top-right
    // corner and scaled up. Without the clip it could draw outside this screen's bounds.
    Box(modifier = Modifier.fillMaxSize().background(color = colorResource(id = R.color.gems_surface_page) ).clipToBounds(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top bar is outside the scrolling Column, so it stays fixed while the content
            // beneath it scrolls.
            TopBar(onBackClick)
            // The scroll state is remembered, so the scroll position is kept across recompositions
            // of this screen.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState() ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(12.nineSdp()))
                FeatureIconsRow(gemBalance = state.gemBalance)
                Spacer(Modifier.height(16.nineSdp()))
                    // With an empty product list the grid is skipped. The 16 spacer above then
                    // sits directly before the banner or the bottom space.
                    if (state.products.isNotEmpty()) {
                        ProductGrid(items = state.products, onClick = onProductClick)
                    }
                // The spacer is inside the condition so that no extra 16 gap is left behind when
                // the banner is hidden.
                if (state.showProBanner) {
                    Spacer(Modifier.height(16.nineSdp()))
                    ProBanner(onClick = onProBannerClick)
                }
                // The 50 of trailing space lets the last item scroll clear of the bottom edge.
                Spacer(Modifier.height(50.nineSdp()))
            }
        }
        // The image is drawn after the Column, so it paints above the top bar and content.
        // graphicsLayer scaling changes only drawing, about the image's center, and not its layout
        // size. The offset of 150 right and 210 up therefore positions the unscaled box, and the
        // 1.5x enlargement spreads out from there.
        Image(painter = painterResource(id = R.drawable.ic_good_top_bg), contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd).offset(x = 150.nineSdp(), y = (-210).nineSdp())
                .graphicsLayer(scaleX = 1.5f,scaleY = 1.5f))
    }
}

/**
 * The whole 148-tall card is one click target. The "join" button inside has no handler of its own,
 * so a tap anywhere on the banner, button included, calls onClick. borderGradient colors the
 * second title word rather than an outline.
 */
@Composable
private fun ProBanner(onClick: () -> Unit) {
    val borderGradient = Brush.linearGradient(
        colors = listOf(Color(0xFFFFF8E7), Color(0xFFFFDB94))
    )
    val ctaGradient = Brush.linearGradient(
        colors = listOf(Color(0xFFFFFCBA), Color(0xFFFAE6A0), Color(0xFFF4BD69))
    )
    // clip comes before clickable, so the press ripple stays inside the rounded shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.nineSdp())
            .height(148.nineSdp()).clip(shape = RoundedCornerShape(16.nineSdp()))
            .clickable { onClick() }
    ) {
        // FillBounds stretches the background art to the box and ignores its aspect ratio. Because
        // it is the first child, the text and button draw over it.
        Image(painter = painterResource(R.drawable.ic_good_pro), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds )
        // Left content
        Column(
            modifier = Modifier.align(Alignment.TopStart).padding(start = 20.nineSdp(), top = 20.nineSdp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.txt_fantasia), color = Color.White, fontSize = 22.nineSsp(), fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(4.nineSdp()))
                // A brush in TextStyle fills the glyphs themselves with the gradient instead of a
                // flat color.
                Text(
                    text = stringResource(R.string.txt_pro),
                    style = TextStyle(brush = borderGradient, fontSize = 22.nineSsp(), fontWeight = FontWeight.Bold))
            }
            Spacer(modifier = Modifier.height(10.nineSdp()))
            // The two check-mark rows share icon size, spacing and text style, and differ only in
            // their string resource.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(R.drawable.ic_good_right), contentDescription = null, modifier = Modifier.size(16.nineSdp()))
                Spacer(modifier = Modifier.width(6.nineSdp()))
                Text(text = stringResource(R.string.txt_unlimited_messages), color = colorResource(id = R.color.white_ccf0f0f0), fontSize = 13.nineSsp())
            }
            Spacer(modifier = Modifier.height(4.nineSdp()))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(R.drawable.ic_good_right), contentDescription = null, modifier = Modifier.size(16.nineSdp()))
                Spacer(modifier = Modifier.width(6.nineSdp()))
                Text(text = stringResource(R.string.txt_claim_1000_gems_instantly), color =  colorResource(id = R.color.white_ccf0f0f0), fontSize = 13.nineSsp())
            }
        }
        // CTA button
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 20.nineSdp(), bottom = 16.nineSdp())
                .width(130.nineSdp())
                .height(38.nineSdp())
                .clip(RoundedCornerShape(12.nineSdp()))
                .background(ctaGradient),
            contentAlignment = Alignment.Center
        ) {
            // This is only a visual button. The tap is handled by the enclosing banner's
            // clickable.
            Text(text = stringResource(R.string.txt_join_now), color =  colorResource(id = R.color.black_83460a), fontSize = 16.nineSsp(), fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * A plain Column is used because the grid sits inside the screen's verticalScroll. A vertically
 * scrolling lazy list there would be given unbounded height.
 */
@Composable
private fun ProductGrid(
    items: List<GoodProductItem>,
    onClick: (GoodProductItem) -> Unit
) {
    // chunked(3) splits the list into rows. For example, 7 items give rows of 3, 3 and 1.
    androidx.compose.foundation.layout.Column(
        modifier = Modifier.padding(horizontal = 12.nineSdp()),
        verticalArrangement = Arrangement.spacedBy(8.nineSdp()))  {
        // 逐行绘制，每行最多3个卡片
        items.chunked(3).forEach { rowItems ->
            Row(modifier = Modifier.fillMaxWidth(),horizontalArrangement = Arrangement.spacedBy(8.nineSdp()), verticalAlignment = Alignment.Top) {
                // 本行的商品卡片
                rowItems.forEach { item ->
                    ProductCard(
                        item = item,
                        onClick = { onClick(item) },
                        modifier = Modifier.weight(1f)
                    )
                }
                // 本行剩余空位填充透明占位，保证每张卡片宽度一致
                repeat(3 - rowItems.size) {
                    // Each missing slot gets an equal-weight filler. For a row of 1, two spacers
                    // are added, so the lone card stays one third wide like the others. A full row
                    // repeats zero times.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Lays out one product as a 164-tall card. The tag strip and the corner badge are drawn as
 * siblings after the card so they appear on top of it.
 */
@Composable
private fun ProductCard(item: GoodProductItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Matches anywhere in tagV2 and ignores case, so "best value" and "Best Value!" both count. A
    // null tag gives false.
    val isBestValue = item.tagV2 != null && item.tagV2.contains("Best Value", ignoreCase = true)
    // Because showTagV2 excludes isBestValue, a card shows at most one of the top strip and the
    // corner badge.
    val showTagV2 = StringUtil.isValidString(item.tagV2) && !isBestValue
    // The orange outline goes with the orange tag strip, and purple is used otherwise. Both fade
    // to transparent toward the bottom.
    val borderGradient = if (showTagV2) {
        Brush.verticalGradient(listOf(Color(0xFFFF7640), Color(0x00FF7640)))
    } else {
        Brush.verticalGradient(listOf(Color(0xFF573281), Color(0x00573281)))
    }
    val cardGradient = Brush.verticalGradient(
        listOf(Color(0x66573281), Color(0xFF161718))
    )
    val bottomGradient = Brush.verticalGradient(
        0.0f to Color(0x66573281),
        0.8f to Color(0xFF161718)
    )
    val topGradient = Brush.horizontalGradient(
        listOf(Color(0xFFFF7640), Color(0xFFFF2176))
    )

    val context = LocalContext.current
    // remember with no keys loads the typeface once for each card in composition, not on every
    // recomposition. Each card still loads its own copy.
    val beatValueFontFamily = remember {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-BoldItalic.ttf")
        FontFamily(androidx.compose.ui.text.font.Typeface(typeface))
    }
    // This font is used only for the rotated best-value badge text.
    val borderPrice =  remember {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/SansitaOne.ttf")
        FontFamily(androidx.compose.ui.text.font.Typeface(typeface))
    }
    // Styles 1 through 6 map to their own artwork. Any other value, including 0 or a negative
    // number, falls back to ic_god_item_1.
    val iconRes =  when (item.style) {
        1-> com.zenlefen.kb_home.R.drawable.ic_good_item_1
        2-> com.zenlefen.kb_home.R.drawable.ic_good_item_2
        3-> com.zenlefen.kb_home.R.drawable.ic_good_item_3
        4-> com.zenlefen.kb_home.R.drawable.ic_good_item_4
        5-> com.zenlefen.kb_home.R.drawable.ic_good_item_5
        6-> com.zenlefen.kb_home.R.drawable.ic_good_item_6
        else -> com.zenlefen.kb_home.R.drawable.ic_god_item_1
    }

    // The caller's modifier, the row weight from ProductGrid, is applied here so the overlays can
    // align against the same bounds as the card.
    Box(modifier = modifier) {
        // clip comes before clickable, so taps and the ripple are limited to the rounded card. The
        // overlays drawn later sit outside this clickable Box.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(18.nineSdp()))
                .border(1.nineSdp(), borderGradient, RoundedCornerShape(18.nineSdp()))// >>> 卡片内描边
                .background(brush = cardGradient)
                .clickable { onClick() }
        ) {
            // The fixed 164 height together with the weighted Spacer below keeps the price pill at
            // the card's bottom, whatever is above it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(164.nineSdp())
                    .background(bottomGradient),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(104.nineSdp())
                )
                // The offset moves only drawing, not layout, so the gem count overlaps the lower
                // 20 of the 104 artwork. The bonus text below moves up 16 rather than 20, which
                // widens the gap between them by 4.
                Row(
                    modifier = Modifier.offset(y = (-20).nineSdp()),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_land_god),
                        contentDescription = null,
                        modifier = Modifier.size(12.nineSdp())
                    )
                    Spacer(modifier = Modifier.width(2.nineSdp()))
                    Text(text = item.gems.toString(), fontSize = 16.nineSsp(), fontWeight = FontWeight.Bold, color =  colorResource(id = R.color.white_f5))
                }
                // An empty Text is kept instead of being skipped, so cards with and without a
                // bonus keep the same vertical layout.
                Text(
                    text = if (item.bonusGems > 0) "+${item.bonusGems}" else "",
                    fontSize = 12.nineSsp(),
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.tellow_fed32c),
                    modifier = Modifier.offset(y = (-16).nineSdp())
                )
                Spacer(modifier = Modifier.weight(1f))
                // The border is drawn with its own 22 shape before the clip, and the fill follows
                // the clip. Both share the same rounded outline.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.nineSdp())
                        .height(28.nineSdp())
                        .border(1.nineSdp(), brush = Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.2f),Color.White.copy(alpha = 0.0f))), RoundedCornerShape(22.nineSdp()) )
                        .clip(RoundedCornerShape(22.nineSdp()))
                        .background(color = Color(0xFF573281)),
                    contentAlignment = Alignment.Center
                ) {
                    // The transition exists only while this branch is composed. It turns the icon
                    // 0 to 360 degrees every 1000 ms linearly, one full turn per second, and is
                    // dropped as soon as priceLoading turns false.
                    if (item.priceLoading) {
                        val infinite = rememberInfiniteTransition(label = "gems_loading")
                        val rotateAnimation = infinite.animateFloat(
                            initialValue = 0f,
                            targetValue = 360f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(durationMillis = 1000, easing = LinearEasing),

                            ), label = "gems_loading_rotation"
                        )
                        Image(
                            painter = painterResource(id = com.zenlefen.kb_home.R.drawable.ic_gems_loading),
                            contentDescription = null,
                            modifier = Modifier
                                .size(14.nineSdp())
                                    .rotate(rotateAnimation.value)
                        )
                    } else {
                        // The price string is shown exactly as given, with no formatting here.
                        Text(item.price, color = Color.White, fontSize = 12.nineSsp())
                    }
                }

                Spacer(modifier = Modifier.height(4.nineSdp()))
            }
        }
        // The strip is 24 tall and only its top corners are rounded, at the card's 18 radius, so
        // it sits flush over the card's top edge.
        if (showTagV2) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.nineSdp())
                        .align(Alignment.TopCenter)
                        .clip(RoundedCornerShape(topStart = 18.nineSdp(), topEnd = 18.nineSdp()))
                        .background(brush = topGradient)
                ) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_good_fire),
                            contentDescription = null,
                            modifier = Modifier.size(14.nineSdp())
                        )
                        Spacer(modifier = Modifier.width(2.nineSdp()))
                        // Text is limited to one line in the bold-italic asset font. A long tag is
                        // not shortened with an ellipsis.
                        Text(
                            text = item.tagV2 ?: "",
                            fontSize = 12.nineSsp(),
                            color =  colorResource(id = R.color.white_f5),
                            fontFamily = beatValueFontFamily,
                            maxLines = 1
                        )
                    }
                }
            }
        // The 78 badge is moved 22 right and 14 up from the card's top-right corner, so it hangs
        // outside the card. Nothing in this card or in its grid row clips it, so it can overlap
        // neighbors.
        if (isBestValue) {
            // 右上角 Best Value 角标
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(78.nineSdp())
                    .offset(22.nineSdp(), (-14).nineSdp()),
                contentAlignment = Alignment.Center
            ) {
                Image(painter = painterResource(R.drawable.ic_good_beatvalue), contentDescription = null, modifier = Modifier
                    .fillMaxSize())
                // Spaces become line breaks, so "Best Value" becomes "Best" over "Value". A line
                // height equal to the 10 font size stacks the lines tightly, and the 15-degree
                // rotation tilts the text clockwise to sit on the badge art.
                Text(
                    text = item.tagV2?.replace(" ", "\n") ?: "",
                    fontSize = 10.nineSsp(),
                    color = Color.White,
                    fontFamily = borderPrice,
                    textAlign = TextAlign.Center,
                    lineHeight = 10.nineSsp(),
                    modifier = Modifier.rotate(15.0f)
                )
            }
        }
    }
}

/**
 * The status bar inset is read in pixels and converted to dp, then used as top padding. The 42 bar
 * therefore starts below the status bar, and the total height is the inset plus 42.
 */
@Composable
private fun TopBar(onBackClick: () -> Unit) {
            val statusTop = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = statusTop )
                .height(42.nineSdp()),
            contentAlignment = Alignment.TopStart,
        ) {
            // Unspecified tint keeps the drawable's own colors. clickable comes after padding and
            // size, so the touch area is only the 17 square and not the 16 margin before it.
            Icon(
                painter = painterResource(id = R.drawable.ic_white_back),
                contentDescription = null,
                tint =  Color.Unspecified,
                modifier = Modifier.align(Alignment.CenterStart)
                    .padding(start =  16.nineSdp())
                    .size(17.nineSdp())
                    .clickable { onBackClick() }
            )
            // The title is centered across the full bar width, independent of where the back icon
            // sits.
            Text(
                text = stringResource(id = R.string.txt_gems),
                color =  colorResource(id = R.color.gems_text_primary),
                fontSize = 16.nineSsp(),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.Center)
            )
    }

}
