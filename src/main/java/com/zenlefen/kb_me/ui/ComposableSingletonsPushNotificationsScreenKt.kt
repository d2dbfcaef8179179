/*
 * Keeps one shared lazy-list item lambda that adds only vertical space, a height of 24 scaled
 * through sdp.
 */
package com.zenlefen.kb_me.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenlefen.kb_common.util.sdp

internal object ComposableSingletonsPushNotificationsScreenKt {
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(sdp(24)))
    }
}
