/*
 * Marker event with no fields, told apart from other bot events by type.
 */
package com.zenlefen.kb_common.event

class RefreshBotNoAutoEvent {
}
