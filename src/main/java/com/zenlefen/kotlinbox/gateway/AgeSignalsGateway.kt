/*
 * Queries the Play age signals API in two suspending stages and reports failures of either call
 * inside an AgeSignalsOutcome instead of throwing them, while still letting cancellation
 * propagate. Access is requested first, and if that fails the outcome carries a payload mapped
 * from a null status plus the error. Otherwise the raw status is mapped, and only status 1 goes on
 * to a timed checkAgeSignals call whose result replaces the payload. If that check fails or times
 * out, the outcome keeps the status-only payload and adds the error.
 */
package com.zenlefen.kotlinbox.gateway

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.AgeSignalsAccessRequest
import com.zenlefen.kb_common.bean.AgeSignalsPayload
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object AgeSignalsGateway {
    private const val CHECK_TIMEOUT_MILLIS = 5_000L

    /**
     * Bridges a Play Services Task to a coroutine: success resumes with the result, failure
     * resumes by throwing the error, and a cancelled task cancels the waiting coroutine.
     */
    private suspend fun <T> Task<T>.awaitTask(): T = suspendCancellableCoroutine { continuation ->
        addOnSuccessListener { result -> continuation.resume(result) }
        addOnFailureListener { error -> continuation.resumeWithException(error) }
        addOnCanceledListener { continuation.cancel() }
    }

    suspend fun request(activity: Activity): AgeSignalsOutcome {
        val manager = AgeSignalsManagerFactory.create(activity.applicationContext)
        val ageSignals = try {
            val request = AgeSignalsAccessRequest.builder()
                .setActivity(activity)
                .build()
            manager.requestAgeSignalsAccess(request).awaitTask()
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed by the generic Exception
            // branch below.
            throw e
        } catch (e: Exception) {
            return AgeSignalsOutcome(
                payload = AgeSignalsPayload(
                    ageSignalsStatus = AgeSignalsValueMapper.ageSignalsStatus(null),
                ),
                throwable = e,
            )
        }
        val userStatus = ageSignals.ageSignalsStatus()
        val status = AgeSignalsValueMapper.ageSignalsStatus(userStatus)
        val payload = AgeSignalsPayload(ageSignalsStatus = status)
        // Only a status of 1 goes on to the full age signals check
        if (userStatus != 1) {
            return AgeSignalsOutcome(payload)
        }
        val signalsResult = try {
            Result.success(
                withTimeoutOrNull(CHECK_TIMEOUT_MILLIS) {
                    // withTimeoutOrNull yields null once 5,000 ms pass, and the elvis turns that
                    // null into a TimeoutException so it reaches the failure branch.
                    manager.checkAgeSignals(AgeSignalsRequest.builder().build()).awaitTask()
                } ?: throw TimeoutException("checkAgeSignals timed out")
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        return signalsResult.fold(
            onSuccess = { AgeSignalsOutcome(AgeSignalsPayloadMapper.from(it, status)) },
            onFailure = { AgeSignalsOutcome(payload, it) },
        )
    }
}
