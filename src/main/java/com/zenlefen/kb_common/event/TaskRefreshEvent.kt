/*
 * Marker event with no fields, carrying no state beyond its type.
 */
package com.zenlefen.kb_common.event

class TaskRefreshEvent {
}
