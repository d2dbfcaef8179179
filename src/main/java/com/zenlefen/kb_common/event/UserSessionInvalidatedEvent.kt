/*
 * Marker event that UserSessionInvalidationNotifier posts after resetting session-bound
 * GlobalState values.
 */
package com.zenlefen.kb_common.event

class UserSessionInvalidatedEvent
