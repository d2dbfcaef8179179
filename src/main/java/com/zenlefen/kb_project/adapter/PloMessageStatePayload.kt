package com.zenlefen.kb_project.adapter

/**
 * A singleton with no members, whose only value is its own identity.
 */
internal object PloMessageStatePayload
