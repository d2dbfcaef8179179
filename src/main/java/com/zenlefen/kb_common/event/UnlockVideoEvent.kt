package com.zenlefen.kb_common.event

/**
 * 解锁视频/语音
 */
class UnlockVideoEvent {
}
