/*
 * Writes the whole bot list as one object under the important_bot_index key in MmkvStore.
 */
package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.util.MmkvStore

private fun saveImportantBotIndex(records: List<BotBean>) {
    MmkvStore.getInstance().putObject("important_bot_index", records)
}
