/*
 * Turns a remote A/B config pull into a suspending yes/no answer for the login page variant.
 * refresh registers a data observer, starts the pull, and resumes with the first completion that
 * arrives. A config-ready signal reads the current variant flag, and a failure yields false. A
 * shared claim flag lets only one path resume, and the whole wait is bounded by the request
 * timeout plus a grace period, after which false is returned. The observer is removed in finally
 * on every exit, and every SDK call goes through a replaceable constructor lambda.
 */
package com.zenlefen.kb_common.util

import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.IPullAbTestConfigCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class LoginAbConfigSource(
    private val pullConfigs: (Int, IPullAbTestConfigCallback) -> Unit = { timeoutMs, callback ->
        AppLog.pullAbTestConfigs(timeoutMs, callback)
    },
    private val readLoginVariant: () -> Boolean = {
        AppLog.getAbConfig("ab_login_page_variant", false) == true
    },
    private val addDataObserver: (IDataObserver) -> Unit = { observer ->
        AppLog.addDataObserver(observer)
    },
    private val removeDataObserver: (IDataObserver) -> Unit = { observer ->
        AppLog.removeDataObserver(observer)
    },
    private val requestTimeoutMillis: Long = DEFAULT_REQUEST_TIMEOUT_MS,
    private val callbackGraceMillis: Long = DEFAULT_CALLBACK_GRACE_MS
) {
    // Returns the variant flag once config arrives, or false on pull failure, on timeout, or if
    // reading the flag throws. With the defaults the outer limit is 3,000 + 1,000 = 4,000 ms,
    // while the SDK gets only 3,000 ms, leaving a second for its callbacks to land.
    suspend fun refresh(): Boolean {
        // Declared outside the timeout block so finally can unregister the observer even when the
        // wait times out or is cancelled.
        var registeredObserver: IDataObserver? = null
        return try {
            withTimeoutOrNull(requestTimeoutMillis + callbackGraceMillis) {
                suspendCancellableCoroutine { continuation ->
                    // Only the first completion path may resume the continuation.
                    val completionClaimed = AtomicBoolean(false)
                    // Claiming on cancellation makes late SDK callbacks arriving after the timeout
                    // do nothing.
                    continuation.invokeOnCancellation { completionClaimed.set(true) }

                    fun resumeClaimed(value: Boolean) {
                        if (continuation.isActive) {
                            continuation.resume(value)
                        }
                    }

                    fun complete(value: Boolean) {
                        if (completionClaimed.compareAndSet(false, true)) {
                            resumeClaimed(value)
                        }
                    }

                    // The flag is read only after winning the claim, so a losing callback never
                    // touches the SDK; an exception while reading counts as false.
                    fun completeWithCurrentVariant() {
                        if (completionClaimed.compareAndSet(false, true)) {
                            val ready = runCatching { readLoginVariant() }.getOrDefault(false)
                            resumeClaimed(ready)
                        }
                    }

                    val dataObserver = object : IDataObserver {
                        override fun onIdLoaded(did: String, iid: String, ssid: String) = Unit

                        override fun onRemoteConfigGet(changed: Boolean, config: JSONObject?) = Unit

                        // Fires when fresh A/B config lands, which can happen after the pull
                        // callback has already reported a null config or a timeout.
                        override fun onRemoteAbConfigGet(changed: Boolean, config: JSONObject) {
                            completeWithCurrentVariant()
                        }

                        override fun onAbVidsChange(oldVids: String, newVids: String) = Unit

                        override fun onRemoteIdGet(
                            changed: Boolean,
                            oldDid: String?,
                            newDid: String,
                            oldIid: String,
                            newIid: String,
                            oldSsid: String,
                            newSsid: String
                        ) = Unit
                    }

                    val callback = object : IPullAbTestConfigCallback {
                        override fun onRemoteConfig(config: JSONObject?) {
                            // With an observer registered, a null config is not final: the
                            // observer may still deliver, and otherwise the outer timeout returns
                            // false.
                            if (config != null) {
                                completeWithCurrentVariant()
                            } else if (registeredObserver == null) {
                                complete(false)
                            }
                        }

                        // A throttled pull sends no new request, so the variant already cached is
                        // returned.
                        override fun onThrottle(millisecondsUntilNextRequest: Long) {
                            completeWithCurrentVariant()
                        }

                        override fun onTimeoutError() {
                            if (registeredObserver == null) {
                                complete(false)
                            }
                        }
                    }

                    // Null if registration throws; then only the pull callback's own failure paths
                    // can finish the wait early.
                    registeredObserver = runCatching {
                        addDataObserver(dataObserver)
                    }.map { dataObserver }.getOrNull()
                    // The SDK takes an Int timeout. A synchronous throw while starting the pull
                    // ends the wait with false.
                    runCatching { pullConfigs(requestTimeoutMillis.toInt(), callback) }
                        .onFailure { complete(false) }
                }
            } ?: false
        } finally {
            registeredObserver?.let { observer ->
                runCatching { removeDataObserver(observer) }
            }
        }
    }

    private companion object {
        const val DEFAULT_REQUEST_TIMEOUT_MS = 3_000L
        const val DEFAULT_CALLBACK_GRACE_MS = 1_000L
    }
}
