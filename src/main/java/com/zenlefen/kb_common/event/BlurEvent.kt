package com.zenlefen.kb_common.event

/**
 * Carries no data; its type alone distinguishes it, and equality is identity.
 */
class BlurEvent
