package com.zenlefen.kb_common.event

/**
 * Marker event with no payload: the card pages reload their theme data when it arrives.
 */
class RefreshCardEvent
