/*
 * Keeps the shared Compose lambdas for the task center list as object fields, so each caller
 * passes the same instance instead of building a new lambda at every use. They give a fixed-height
 * spacer, an empty content slot and a centered icon; the last two ignore their String argument.
 */
package com.zenlefen.kb_navigation.ui.task

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_navigation.R

internal object TaskCenterScreenSingletons {
    // Lazy list item: vertical spacer of nineSdp(16)
    internal val itemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(nineSdp(16)))
    }

    // Content that draws nothing for the given string
    internal val emptyStringLambda: @Composable (String) -> Unit = {}

    // Centered ic_land_god icon filling the available space
    internal val imageBoxLambda: @Composable (String) -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The icon keeps its nineSdp(14) size while the Box fills the parent, so it sits
            // centered instead of being stretched.
            Image(
                painter = painterResource(R.drawable.ic_land_god),
                contentDescription = null,
                modifier = Modifier.size(nineSdp(14))
            )
        }
    }
}
