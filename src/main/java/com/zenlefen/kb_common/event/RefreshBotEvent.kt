package com.zenlefen.kb_common.event

/**
 * 刷新bot列表
 */
class RefreshBotEvent {
}
