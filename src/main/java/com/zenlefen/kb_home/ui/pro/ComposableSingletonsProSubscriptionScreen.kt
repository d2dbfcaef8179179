/*
 * A shared composable lambda that draws the ic_land_god drawable at nineSdp(16); its String
 * argument is ignored, so it fits slots that expect text-taking content.
 */
package com.zenlefen.kb_home.ui.pro

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.util.nineSdp

internal val landGodImageLambda: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(CommonR.drawable.ic_land_god),
        contentDescription = null,
        modifier = Modifier.size(nineSdp(16)),
    )
}
