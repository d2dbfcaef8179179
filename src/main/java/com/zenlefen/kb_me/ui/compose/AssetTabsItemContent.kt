/*
 * Draws one tab of a lazy list of profile asset tabs. The asset at the given index becomes a box
 * with the Tab role, and clicking it passes that asset to onSelect. Whether it is selected is
 * worked out by equality with selectedAsset, and that one flag sets the label's colour, size and
 * weight.
 */
package com.zenlefen.kb_me.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight

import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_me.profile.ProfileAssetType

class AssetTabsItemContent(
    private val items: List<ProfileAssetType>,
    private val selectedAsset: ProfileAssetType,
    private val onSelect: (ProfileAssetType) -> Unit,
) {
    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        // items[index] throws if the index is outside the list, so callers must pass an index
        // within items.
        val asset = items[index]
        // This uses equality, not identity, so any duplicate of the selected asset in items is
        // also shown as selected.
        val isSelected = asset == selectedAsset
        // The test tags include asset.name, for example profile_tab_X for an asset named X, so
        // tests can find each tab by name.
        Box(
            contentAlignment = Alignment.TopCenter, modifier = Modifier
                .height(32.nineSdp())
                .selectable(
                    selected = isSelected,
                    onClick = { onSelect(asset) },
                    role = Role.Tab,
                ).testTag("profile_tab_${asset.name}")
        ) {
            val textColor = when {
                isSelected -> colorResource(R.color.profile_text_primary)
                else -> colorResource(R.color.profile_text_secondary)
            }
            // The selected label is 16 scaled units against 14 for the others, while the line
            // height stays at 20 in both cases.
            val textSize = when {
                isSelected -> 16.nineSsp()
                else -> 14.nineSsp()
            }
            val lineHeight = 20.nineSsp()
            val fontWeight = when {
                isSelected -> FontWeight.Bold
                else -> FontWeight.Normal
            }
            Text(
                text = stringResource(
                    id = labelResource(asset)
                ),
                modifier = Modifier.testTag("profile_tab_label_${asset.name}"),
                color = textColor,
                fontSize = textSize,
                fontWeight = fontWeight,
                lineHeight = lineHeight
            )
        }
    }
}
