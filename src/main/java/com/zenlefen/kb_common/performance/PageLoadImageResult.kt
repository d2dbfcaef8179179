/*
 * Maps each overall image phase outcome to the result string written onto the image trace.
 */
package com.zenlefen.kb_common.performance

enum class PageLoadImageResult(val attributeValue: String) {
    SUCCESS(FirebasePageLoadTraceResults.SUCCESS),
    FAILURE(FirebasePageLoadTraceResults.FAILURE),
    TIMEOUT(FirebasePageLoadTraceResults.TIMEOUT),
    NO_IMAGE(FirebasePageLoadTraceResults.NO_IMAGE)
}
