package com.zenlefen.kb_common.event

/**
 * 更新钻石数量
 */
class UpdateGemsEvent {
}
