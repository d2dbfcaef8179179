package com.zenlefen.kb_common.event

/**
 * 刷新聊天记录
 */
class RefreshChatEvent {
}
