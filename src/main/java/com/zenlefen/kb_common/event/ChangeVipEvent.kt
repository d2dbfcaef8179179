package com.zenlefen.kb_common.event

/**
 * Carries no data; as a plain class, each instance equals only itself.
 */
class ChangeVipEvent
