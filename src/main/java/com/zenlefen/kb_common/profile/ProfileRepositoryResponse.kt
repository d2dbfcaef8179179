/*
 * Three BaseRepository extensions pass a request block to simpleCall and unwrap the BaseResp it
 * returns. Each one throws IllegalStateException unless responseState is REQUEST_SUCCESS. They
 * differ only in how they treat a null result.
 */
package com.zenlefen.kb_common.profile

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.network.BaseResp

suspend fun <T> BaseRepository.requireProfileResult(
    failureMessage: String,
    block: suspend () -> BaseResp<T>,
): T {
    val response = simpleCall(block)
    if (response.responseState != BaseResp.ResponseState.REQUEST_SUCCESS) {
        // A blank message from the response falls back to failureMessage.
        throw IllegalStateException(response.message.ifBlank { failureMessage })
    }
    // A successful response with a null result still fails, here with requireNotNull's
    // IllegalArgumentException.
    return requireNotNull(response.result) { "$failureMessage: response result is missing" }
}

suspend fun <T : Any> BaseRepository.optionalProfileResult(
    failureMessage: String,
    block: suspend () -> BaseResp<T>,
): T? {
    val response = simpleCall(block)
    if (response.responseState != BaseResp.ResponseState.REQUEST_SUCCESS) {
        throw IllegalStateException(response.message.ifBlank { failureMessage })
    }
    // A null result counts as a valid empty success and goes back to the caller.
    return response.result
}

suspend fun <T : Any> BaseRepository.profileResultOrElse(
    failureMessage: String,
    emptyResult: () -> T,
    block: suspend () -> BaseResp<T>,
): T {
    val response = simpleCall(block)
    if (response.responseState != BaseResp.ResponseState.REQUEST_SUCCESS) {
        throw IllegalStateException(response.message.ifBlank { failureMessage })
    }
    // emptyResult is called only when a successful response carries a null result.
    return response.result ?: emptyResult()
}
