/*
 * Suspending sink that sends one event id with a map of non-null parameters.
 */
package com.zenlefen.kb_iaa

interface FantasiaIaaVolcanoReporter {
    suspend fun report(eventId: String, params: Map<String, Any>)
}
