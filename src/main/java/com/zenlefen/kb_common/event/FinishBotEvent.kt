package com.zenlefen.kb_common.event

/**
 * 是否完成bot
 */
class FinishBotEvent {
}
