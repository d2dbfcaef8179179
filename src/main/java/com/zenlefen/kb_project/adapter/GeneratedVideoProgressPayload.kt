/*
 * Marker payload for progress-bar-only rebinds, matched by identity.
 */
package com.zenlefen.kb_project.adapter

internal object GeneratedVideoProgressPayload
