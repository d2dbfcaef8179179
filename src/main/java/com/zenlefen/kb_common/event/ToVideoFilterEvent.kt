package com.zenlefen.kb_common.event

/**
 * 语音视频，跳转到筛选
 */
class ToVideoFilterEvent {
}
