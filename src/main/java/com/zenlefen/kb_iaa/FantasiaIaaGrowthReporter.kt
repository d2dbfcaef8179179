/*
 * Contract for sending a growth event for a given user id.
 */
package com.zenlefen.kb_iaa

interface FantasiaIaaGrowthReporter {
    suspend fun report(
        userId: String,
        event: FantasiaIaaGrowthEvent,
    )
}
