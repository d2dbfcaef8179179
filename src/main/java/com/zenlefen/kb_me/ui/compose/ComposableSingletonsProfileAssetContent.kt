/*
 * Keeps one top-level composable lambda that shows the profile retry string as Text inside a
 * RowScope.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenlefen.kb_common.R

@Suppress("ktlint:standard:property-naming")
internal val `profileRetryLambda`: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(R.string.profile_retry))
}
