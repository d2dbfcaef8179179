/*
 * Holds composable lambdas that each draw one text label, kept as fixed vals so every caller
 * shares one instance. Most take RowScope as receiver, so they fit slots that expect row content.
 */
package com.zenlefen.kb_me.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDevPanelKt {
    /**
     * The object is set up on first access, and this lambda is built once then.
     */
    val dismissLabelLambda: @Composable RowScope.() -> Unit = {
        Text("Dismiss")
    }

    /**
     * This is the only lambda here without a RowScope receiver, so it fits a plain composable slot
     * instead of a row content slot.
     */
    val chatRoundsBeforeAdLambda: @Composable () -> Unit = {
        Text("每次广告前的聊天轮数")
    }

    val appChatRoundsLambda: @Composable RowScope.() -> Unit = {
        Text("应用聊天轮数")
    }

    val adFreeBannerPreviewLambda: @Composable RowScope.() -> Unit = {
        Text("免广告 Banner 预览")
    }

    val openAdInspectorLambda: @Composable RowScope.() -> Unit = {
        Text("Open Ad Inspector")
    }

    val openChatSettingsSheetLambda: @Composable RowScope.() -> Unit = {
        Text("打开聊天设置 Sheet UI 预览")
    }

    val refreshConsentInfoLambda: @Composable RowScope.() -> Unit = {
        Text("Refresh consent info")
    }

    val clearTestProgressLambda: @Composable RowScope.() -> Unit = {
        Text("清零测试进度")
    }

    val chatAdSheetPreviewLambda: @Composable RowScope.() -> Unit = {
        Text("聊天广告 Sheet 预览")
    }
}
