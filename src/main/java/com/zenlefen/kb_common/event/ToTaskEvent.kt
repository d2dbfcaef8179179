package com.zenlefen.kb_common.event

/**
 * 跳转任务
 */
class ToTaskEvent {
}
