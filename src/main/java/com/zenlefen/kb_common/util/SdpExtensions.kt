/*
 * Turns an integer size into a Compose Dp or TextUnit by looking up a dimension resource whose
 * name is built from that number, and falls back to the plain number when the app has no such
 * resource. Two naming patterns are supported, "sw_<n>dp"/"sw_<n>sp" and
 * "sw_390<n>dp"/"sw_390<n>sp", each with a Dp and a TextUnit variant. The Int extension properties
 * and functions only forward to these four composables. The resource id is remembered per input
 * value, so the name lookup is not repeated on every recomposition.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun sdp(dp: Int): Dp {
    val context = LocalContext.current
    // getIdentifier returns 0 when no dimen of that name exists in the package; for example,
    // sdp(12) looks up "sw_12dp".
    val resourceId = remember(dp) {
        context.resources.getIdentifier("sw_" + dp + "dp", "dimen", context.packageName)
    }

    return if (resourceId != 0) {
        // getDimension yields pixels, and dividing by the density turns them back into dp: a 24 px
        // resource at density 2.0 gives 12.dp.
        val px = context.resources.getDimension(resourceId)
        (px / context.resources.displayMetrics.density).dp
    } else {
        dp.dp
    }
}

@Composable
fun ssp(sp: Int): TextUnit {
    val context = LocalContext.current
    val density = LocalDensity.current
    
    val resourceId = remember(sp) {
        context.resources.getIdentifier("sw_" + sp + "sp", "dimen", context.packageName)
    }

    return if (resourceId != 0) {
        val px = context.resources.getDimension(resourceId)
        // The pixel value is converted to sp with the composition's density and font scale.
        with(density) { px.toSp() }
    } else {
        sp.sp
    }
}

@Composable
fun nineSdp(dp: Int): Dp {
    val context = LocalContext.current
    val resourceId = remember(dp) {
        // There is no separator between the prefix and the number, so nineSdp(12) looks up
        // "sw_39012dp".
        context.resources.getIdentifier("sw_390" + dp + "dp", "dimen", context.packageName)
    }

    return if (resourceId != 0) {
        val px = context.resources.getDimension(resourceId)
        (px / context.resources.displayMetrics.density).dp
    } else {
        dp.dp
    }
}

@Composable
fun nineSsp(sp: Int): TextUnit {
    val context = LocalContext.current
    val density = LocalDensity.current
    
    val resourceId = remember(sp) {
        context.resources.getIdentifier("sw_390" + sp + "sp", "dimen", context.packageName)
    }

    return if (resourceId != 0) {
        val px = context.resources.getDimension(resourceId)
        with(density) { px.toSp() }
    } else {
        sp.sp
    }
}

val Int.sdp: Dp
    @Composable get() = sdp(this)

val Int.ssp: TextUnit
    @Composable get() = ssp(this)

val Int.nineSdp: Dp
    @Composable get() = nineSdp(this)

val Int.nineSsp: TextUnit
    @Composable get() = nineSsp(this)

/**
 * Without the JvmName, this extension and the top-level nineSdp(Int) would compile to the same JVM
 * signature.
 */
@Composable
@JvmName("nineSdpOf")
fun Int.nineSdp(): Dp = nineSdp(this)

@Composable
@JvmName("nineSspOf")
fun Int.nineSsp(): TextUnit = nineSsp(this)
