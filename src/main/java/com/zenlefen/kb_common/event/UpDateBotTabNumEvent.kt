package com.zenlefen.kb_common.event

/**
 * 更新bot列表tab个数
 */
class UpDateBotTabNumEvent {
}
