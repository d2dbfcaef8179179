package com.zenlefen.kb_common.event

/**
 * 设置mask
 */
class FinishMaskEvent {
}
