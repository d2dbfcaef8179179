package com.zenlefen.kb_common.event

/**
 * 收藏/取消收藏bot事件
 */
class LikeChangeEvent {
}
