/*
 * After 500 ms for type 1 or 2000 ms for any other type, asks the common view model to enter a
 * dialogue with the target bot.
 */
package com.zenlefen.kotlinbox

import com.zenlefen.kb_common.bean.RequestEnterDialogue
import kotlinx.coroutines.delay

internal suspend fun MainActivity.enterDialogueAfterDelay(type: Int, targetBotId: String) {
    val delay = if (type == 1) {
        500L
    }else {
        2000L
    }
    delay(delay)
    commonViewModel.enterDialogue(
        RequestEnterDialogue(targetBotId, "", 1)
    )
}
