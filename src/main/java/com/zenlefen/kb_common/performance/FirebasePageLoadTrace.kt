/*
 * Measures a page load as two consecutive traces: a main trace from start until the main API
 * outcome, then, only after success, an image trace until images finish or the user leaves. Calls
 * must go start, then one main outcome, then imagesFinished or userLeft; each synchronized method
 * returns false when called out of order or after the session closed. Failure, image completion
 * and userLeft close the session. Common attributes are merged into every stop.
 */
package com.zenlefen.kb_common.performance

class FirebasePageLoadTrace(
    mainTraceName: String,
    imageTraceName: String,
    private val commonAttributes: Map<String, String>,
    traceFactory: FirebaseTraceHandleFactory
) {
    private val mainTrace = SingleFirebaseTrace(mainTraceName, traceFactory)
    private val imageTrace = SingleFirebaseTrace(imageTraceName, traceFactory)

    private var sessionStarted = false
    private var mainOutcomeObserved = false
    private var imagePhaseStarted = false
    private var imagePhaseFinished = false
    private var closed = false

    /**
     * Call-specific attributes win on a shared key because they sit right of the plus; for example
     * common chat_type=normal with call chat_type=story yields story. If either side is empty, the
     * other map is returned as is.
     */
    private fun attributesWithCommon(attributes: Map<String, String>): Map<String, String> {
        return when {
            attributes.isEmpty() -> commonAttributes
            commonAttributes.isEmpty() -> attributes
            else -> commonAttributes + attributes
        }
    }

    @Synchronized
    fun imagesFinished(
        result: PageLoadImageResult,
        attributes: Map<String, String> = emptyMap()
    ): Boolean {
        // Needs a running image phase, which only mainApiSucceeded starts.
        if (!sessionStarted || closed || !imagePhaseStarted || imagePhaseFinished) return false
        imagePhaseFinished = true
        imageTrace.stop(result.attributeValue, attributesWithCommon(attributes))
        closed = true
        return true
    }

    @Synchronized
    fun mainApiFailed(attributes: Map<String, String> = emptyMap()): Boolean {
        if (!sessionStarted || closed || mainOutcomeObserved) return false
        mainOutcomeObserved = true
        mainTrace.stop(
            FirebasePageLoadTraceResults.ERROR,
            attributesWithCommon(attributes)
        )
        closed = true
        return true
    }

    @Synchronized
    fun mainApiSucceeded(attributes: Map<String, String> = emptyMap()): Boolean {
        if (!sessionStarted || closed || mainOutcomeObserved) return false
        mainOutcomeObserved = true
        mainTrace.stop(
            FirebasePageLoadTraceResults.SUCCESS,
            attributesWithCommon(attributes)
        )
        // Image timing begins right after the main trace stops, so the two traces cover adjacent
        // intervals.
        imagePhaseStarted = true
        imageTrace.start()
        return true
    }

    @Synchronized
    fun mainApiTimedOut(attributes: Map<String, String> = emptyMap()): Boolean {
        if (!sessionStarted || closed || mainOutcomeObserved) return false
        // Does not mark the outcome or close the session; the return value is whatever the main
        // trace stop reports.
        return mainTrace.stop(
            FirebasePageLoadTraceResults.TIMEOUT,
            attributesWithCommon(attributes)
        )
    }

    @Synchronized
    fun start(): Boolean {
        if (sessionStarted || closed) return false
        sessionStarted = true
        mainTrace.start()
        return true
    }

    @Synchronized
    fun userLeft(attributes: Map<String, String> = emptyMap()): Boolean {
        if (!sessionStarted || closed) return false
        closed = true
        val finalAttributes = attributesWithCommon(attributes)
        // Stops whichever trace is still running, checking the image phase first.
        when {
            imagePhaseStarted && !imagePhaseFinished -> {
                imagePhaseFinished = true
                imageTrace.stop(FirebasePageLoadTraceResults.USER_LEAVE, finalAttributes)
            }

            !mainOutcomeObserved -> {
                mainTrace.stop(FirebasePageLoadTraceResults.USER_LEAVE, finalAttributes)
            }
        }
        return true
    }

    companion object {
        fun create(
            mainTraceName: String,
            imageTraceName: String,
            commonAttributes: Map<String, String> = emptyMap()
        ): FirebasePageLoadTrace {
            return FirebasePageLoadTrace(
                mainTraceName = mainTraceName,
                imageTraceName = imageTraceName,
                commonAttributes = commonAttributes,
                traceFactory = DefaultFirebaseTraceHandleFactory
            )
        }
    }
}
