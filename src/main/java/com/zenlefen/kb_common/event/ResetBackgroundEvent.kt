package com.zenlefen.kb_common.event

/**
 * 重新设置背景
 */
class ResetBackgroundEvent {
}
