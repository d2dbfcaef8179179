/*
 * Provides one shared row-content lambda that draws the Dev Panel title in the white_f5 color
 * resource, with font size 16 scaled through nineSsp.
 */
package com.zenlefen.kb_me.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_me.R

internal object ComposableSingletonsSetActivityKt {
    val devPanelTitleLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Dev Panel",
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.white_f5),
            fontSize = nineSsp(16),
        )
    }
}
