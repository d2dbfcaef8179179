/*
 * Marker payload that rebinds only version-switching and navigation views.
 */
package com.zenlefen.kb_project.adapter

internal object GeneratedVideoVersionSwitchingPayload
