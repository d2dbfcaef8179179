package com.zenlefen.kb_common.event

/**
 * 解锁皮肤成功
 */
class SkinsUnlockSuccessEvent {
}
