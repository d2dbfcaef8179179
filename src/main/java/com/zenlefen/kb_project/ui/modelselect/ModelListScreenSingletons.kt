/*
 * Holds one shared lazy-list item lambda that emits a 12-unit vertical spacer, so a single
 * instance can be passed as an item's content.
 */
package com.zenlefen.kb_project.ui.modelselect

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenlefen.kb_common.util.nineSdp

internal object ModelListScreenSingletons {
    val lambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(nineSdp(12)))
    }
}
