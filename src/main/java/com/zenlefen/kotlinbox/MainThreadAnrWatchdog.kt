/*
 * Detects a stalled main thread by pairing a heartbeat posted on the main looper every 500 ms with
 * a background coroutine that checks once per second how old the last heartbeat is. A gap of 1.5 s
 * or more captures the main thread's stack as a Snapshot, labelled "anr" at 3.5 s or more and
 * "slow" otherwise. Captures are rate-limited per kind and persisted as a JSON array of at most 12
 * entries in key-value storage. The public snapshot and slowSnapshot methods later read that list
 * back and pick the entry nearest a given exit time. start must be called to begin monitoring, and
 * repeat calls do nothing.
 */
package com.zenlefen.kotlinbox

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.zenlefen.kb_common.util.CrashlyticsBreadcrumbStore
import com.zenlefen.kb_common.util.KVUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs

object MainThreadAnrWatchdog {
    private const val HEARTBEAT_INTERVAL_MS = 500L
    private const val CHECK_INTERVAL_MS = 1_000L
    private const val SLOW_THRESHOLD_MS = 1_500L
    private const val STALL_THRESHOLD_MS = 3_500L
    private const val MIN_SLOW_SNAPSHOT_INTERVAL_MS = 15_000L
    private const val MIN_ANR_SNAPSHOT_INTERVAL_MS = 5_000L

    private const val SNAPSHOT_BREADCRUMB_LINES = 8
    private const val MAX_STACK_FRAMES = 80
    private const val MAX_STACK_TEXT_CHARS = 12_288
    private const val MAX_SNAPSHOTS = 12
    private const val SNAPSHOT_BEFORE_EXIT_WINDOW_MS = 2 * 60 * 1000L
    private const val SNAPSHOT_AFTER_EXIT_WINDOW_MS = 30 * 1000L
    private const val SLOW_SNAPSHOT_BEFORE_EXIT_WINDOW_MS = 30 * 1000L
    private const val CLOSE_ANR_SNAPSHOT_WINDOW_MS = 30 * 1000L

    private const val SNAPSHOT_KIND_SLOW = "slow"
    private const val SNAPSHOT_KIND_ANR = "anr"

    private val started = AtomicBoolean(false)
    /**
     * Seeded when the object is first used, so the first checks measure the gap from then until
     * the first heartbeat runs.
     */
    private val lastHeartbeatUptimeMs = AtomicLong(SystemClock.uptimeMillis())

    /**
     * Wall-clock time of the last stored capture per kind; starting at zero lets the first capture
     * of each kind pass the interval check.
     */
    private val lastSlowSnapshotWallMs = AtomicLong(0L)
    private val lastAnrSnapshotWallMs = AtomicLong(0L)
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Runs on Dispatchers.Default because the main thread being watched cannot measure its own
     * stall, and SupervisorJob keeps one failed child from cancelling the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    data class Snapshot(
        val timestampMs: Long,
        val blockedMs: Long,
        val hash: String,
        val topFrame: String,
        val stackText: String,
        val breadcrumbs: String,
        val kind: String,
    )

    /**
     * Reposts itself, so while the main looper is blocked the next run is delayed and the
     * timestamp stops advancing.
     */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            lastHeartbeatUptimeMs.set(SystemClock.uptimeMillis())
            mainHandler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
        }
    }

    /**
     * Looks from 30 s before to 30 s after the exit, nearest first, then longest block; for an
     * exit at 100000 with slow entries at 80000 and 125000, the one at 80000 (20 s away) wins over
     * 25 s away.
     */
    fun slowSnapshot(exitTimestampMs: Long): Snapshot? {
        val minTs = exitTimestampMs - SLOW_SNAPSHOT_BEFORE_EXIT_WINDOW_MS
        val maxTs = exitTimestampMs + CLOSE_ANR_SNAPSHOT_WINDOW_MS
        return readSnapshots()
            .filter { it.kind == SNAPSHOT_KIND_SLOW && it.timestampMs in minTs..maxTs }
            .minWithOrNull(
                compareBy<Snapshot> { abs(it.timestampMs - exitTimestampMs) }
                    .thenByDescending { it.blockedMs },
            )
    }

    /**
     * An ANR snapshot within 30 s of the exit wins even over a closer slow one, so with a slow
     * entry 1 s before the exit and an ANR 20 s before, the ANR is returned.
     */
    fun snapshot(exitTimestampMs: Long): Snapshot? {
        val minTs = exitTimestampMs - SNAPSHOT_BEFORE_EXIT_WINDOW_MS
        val maxTs = exitTimestampMs + SNAPSHOT_AFTER_EXIT_WINDOW_MS
        val candidates = readSnapshots().filter { it.timestampMs in minTs..maxTs }

        val closeAnr = candidates
            .filter { it.kind == SNAPSHOT_KIND_ANR && abs(it.timestampMs - exitTimestampMs) <= CLOSE_ANR_SNAPSHOT_WINDOW_MS }
            .minWithOrNull(
                compareBy<Snapshot> { abs(it.timestampMs - exitTimestampMs) }
                    .thenByDescending { it.blockedMs },
            )
        if (closeAnr != null) return closeAnr

        // The fallback window is 2 min before to 30 s after; on equal distance an ANR is ranked
        // ahead, then the longer block.
        return candidates.minWithOrNull(
            compareBy<Snapshot> { abs(it.timestampMs - exitTimestampMs) }
                .thenBy { if (it.kind == SNAPSHOT_KIND_ANR) 0 else 1 }
                .thenByDescending { it.blockedMs },
        )
    }


    /**
     * Non-object items and entries with a blank stack are skipped, and any parse failure yields an
     * empty list, so a corrupt store reads as empty and the next store replaces it.
     */
    private fun readSnapshots(): List<Snapshot> {
        val raw = KVUtil.getString("anr_main_thread_snapshots", "") ?: ""
        if (raw.isBlank()) return emptyList()
        return runCatching {
            val array = JSONArray(raw)
            buildList {
                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i) ?: continue
                    val stackText = obj.optString("stackText")
                    if (stackText.isBlank()) continue
                    add(
                        Snapshot(
                            timestampMs = obj.optLong("timestampMs"),
                            blockedMs = obj.optLong("blockedMs"),
                            hash = obj.optString("hash"),
                            topFrame = obj.optString("topFrame"),
                            stackText = stackText,
                            breadcrumbs = obj.optString("breadcrumbs"),
                            kind = obj.optString("kind").ifBlank {
                                // Entries saved without a kind are classified from their blocked
                                // duration.
                                inferSnapshotKind(obj.optLong("blockedMs"))
                            },
                        ),
                    )
                }
            }
        }.getOrElse { emptyList() }
    }

    private fun inferSnapshotKind(blockedMs: Long): String {
        return if (blockedMs >= STALL_THRESHOLD_MS) SNAPSHOT_KIND_ANR else SNAPSHOT_KIND_SLOW
    }

    /**
     * Capture a main-thread stack if the heartbeat has not advanced recently.
     */
    private fun captureIfMainThreadStalled() {
        val now = SystemClock.uptimeMillis()
        val blockedMs = now - lastHeartbeatUptimeMs.get()
        if (blockedMs < SLOW_THRESHOLD_MS) return

        val kind = inferSnapshotKind(blockedMs)
        val nowWall = System.currentTimeMillis()
        val lastSnapshotAt = if (kind == SNAPSHOT_KIND_ANR) lastAnrSnapshotWallMs else lastSlowSnapshotWallMs
        val minInterval = if (kind == SNAPSHOT_KIND_ANR) MIN_ANR_SNAPSHOT_INTERVAL_MS else MIN_SLOW_SNAPSHOT_INTERVAL_MS
        val previous = lastSnapshotAt.get()
        // Enforces 5 s between ANR captures and 15 s between slow ones; compareAndSet lets only
        // one of two racing checks claim the slot.
        if (nowWall - previous < minInterval || !lastSnapshotAt.compareAndSet(previous, nowWall)) {
            return
        }

        val mainThread = Looper.getMainLooper().thread
        // Read from the background thread while the main thread may still be blocked, so the
        // frames show where it is stuck; capped at 80 frames, then 12288 characters.
        val stackText = mainThread.stackTrace
            .take(MAX_STACK_FRAMES)
            .joinToString("\n") { frame -> frame.toTraceLine() }
            .limitWithMarker(MAX_STACK_TEXT_CHARS)
        if (stackText.isBlank()) return

        val snapshot = Snapshot(
            timestampMs = nowWall,
            blockedMs = blockedMs,
            hash = sha256Short(stackText),
            topFrame = firstRelevantFrame(stackText),
            stackText = stackText,
            breadcrumbs = "",
            kind = kind,
        )

        // Saved first without breadcrumbs so the stack is kept even if fetching breadcrumbs
        // throws.
        storeSnapshot(snapshot)
        // Same timestamp, hash and kind as the first store, so the filter in storeSnapshot drops
        // that entry and this one replaces it.
        storeSnapshot(
            snapshot.copy(
                breadcrumbs = CrashlyticsBreadcrumbStore.snapshot(
                    nowWall,
                    SNAPSHOT_BREADCRUMB_LINES,
                ),
            ),
        )
    }

    /**
     * Returns the first trimmed line containing either package prefix, else the first trimmed line
     * of the text.
     */
    private fun firstRelevantFrame(stackText: String): String {
        return stackText.lineSequence()
            .map { it.trim() }
            .firstOrNull { line -> line.contains("com.zenlefen.") || line.contains("com.fantasia.") }
            ?: stackText.lineSequence().firstOrNull()?.trim().orEmpty()
    }

    /**
     * The result can exceed maxChars by the length of the marker.
     */
    private fun String.limitWithMarker(maxChars: Int): String {
        if (length <= maxChars) return this
        return take(maxChars) + "\n...[truncated]"
    }

    private fun StackTraceElement.toTraceLine(): String = "at $this"

    /**
     * Keeps the first 8 digest bytes, giving a 16-character lowercase hex string.
     */
    private fun sha256Short(text: String): String {
        val bytes = MessageDigest.getInstance("SHA-256")
            .digest(text.toByteArray(Charsets.UTF_8))
        return bytes.take(8).joinToString("") { "%02x".format(it) }
    }

    /**
     * Synchronized keeps the read, merge and write in one step, so two stores in this process
     * cannot overwrite each other's entries.
     */
    @Synchronized
    private fun storeSnapshot(snapshot: Snapshot) {
        // takeLast keeps the 12 most recently appended entries, not the 12 latest timestamps.
        val merged = (readSnapshots()
            .filterNot {
                it.timestampMs == snapshot.timestampMs &&
                    it.hash == snapshot.hash &&
                    it.kind == snapshot.kind
            } + snapshot)
            .takeLast(MAX_SNAPSHOTS)
        val array = JSONArray()
        merged.forEach { row ->
            array.put(
                JSONObject()
                    .put("timestampMs", row.timestampMs)
                    .put("blockedMs", row.blockedMs)
                    .put("hash", row.hash)
                    .put("topFrame", row.topFrame)
                    .put("stackText", row.stackText)
                    .put("breadcrumbs", row.breadcrumbs)
                    .put("kind", row.kind),
            )
        }
        KVUtil.put("anr_main_thread_snapshots", array.toString())
    }

    fun start() {
        // Only the first call flips the flag and starts the heartbeat and the check loop.
        if (!started.compareAndSet(false, true)) return
        mainHandler.post(heartbeatRunnable)
        scope.launch {
            while (isActive) {
                delay(CHECK_INTERVAL_MS)
                // runCatching keeps a failed check from ending the loop.
                runCatching { captureIfMainThreadStalled() }
            }
        }
    }
}
