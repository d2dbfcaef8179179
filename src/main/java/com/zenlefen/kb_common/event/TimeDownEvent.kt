package com.zenlefen.kb_common.event

/**
 * 倒计时
 */
class TimeDownEvent {
}
