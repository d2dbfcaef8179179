package com.zenlefen.kb_common.event

/**
 * Asks the profile screens to reload their header and lists.
 */
class ProfileRefreshEvent
