/*
 * Reports ANR exits that the system recorded on Android 11 and later as Crashlytics non-fatal
 * events. collect starts a background run that reads the exit history, keeps ANRs newer than a
 * stored timestamp, and hands each one to report. report reads the attached trace and splits it
 * into threads. It then picks a primary stack from the main thread or the watchdog snapshots, and
 * derives metadata and a classification. Finally it sets custom keys, writes chunked logs and
 * records an exception, in that order. The AtomicBoolean keeps runs from overlapping, and the
 * stored timestamp keeps an ANR from being reported twice across launches.
 */
package com.zenlefen.kotlinbox

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenlefen.kb_common.util.CrashlyticsBreadcrumbStore
import com.zenlefen.kb_common.util.KVUtil

import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ANR 采集上报
 * - API 30+ 读取 getHistoricalProcessExitReasons()
 * - reason == ANR 且 timestamp > lastSeen 时上报
 * - 上报 stack + trace 指纹 + custom keys
 */
object AppExitInfoCollector {
    private const val TAG = "AppExitInfoCollector"
    /**
     * Upper bound on trace characters kept in memory: 180 * 1024 = 184,320. readTrace stops there
     * and flags the rest as truncated.
     */
    private const val MAX_TRACE_READ_CHARS = 180 * 1024
    /**
     * With a limit of 1, collectInternal reports only the oldest unseen ANR per call. Newer ones
     * stay above the stored timestamp and are picked up on later calls.
     */
    private const val MAX_REPORT_PER_LAUNCH = 1
    /**
     * Chunk size and chunk count together bound what logDiagnostic writes: 13 * 3500 = 45,500
     * characters. That covers the 44 * 1024 = 45,056 character detail cap plus the 15-character
     * truncation marker.
     */
    private const val LOG_CHUNK_CHARS = 3500
    private const val MAX_LOG_CHUNKS = 13
    /**
     * Cap on the whole diagnostic text, applied once to the trace part and again to the full
     * detail with breadcrumbs and snapshots.
     */
    private const val MAX_DIAGNOSTIC_LOG_CHARS = 44 * 1024
    /**
     * Per-thread budgets inside the diagnostic text. The main thread and each snapshot stack get
     * 12 KiB, and each other selected thread gets 5 KiB. The raw trace gets 14 KiB, but only when
     * no main thread was parsed.
     */
    private const val THREAD_LOG_CHARS = 5 * 1024
    private const val MAIN_THREAD_LOG_CHARS = 12 * 1024
    private const val FALLBACK_TRACE_CHARS = 14 * 1024
    /**
     * Longest value toCustomKeyValue keeps for a custom key.
     */
    private const val CUSTOM_KEY_VALUE_CHARS = 900
    /**
     * Package prefix for the fake stack frames built when no Java frames were parsed, so those
     * reports still group by ANR metadata.
     */
    private const val SYNTHETIC_ANR_PACKAGE = "com.zenlefen.kotlinbox.anr"

    /**
     * Matches a thread header line such as "main" prio=5 tid=1 Native and captures the quoted
     * name. Multiline mode lets ^ anchor at each line start, and an optional daemon word may come
     * before prio=.
     */
    private val threadHeaderRegex = Regex("(?m)^\\s*\"([^\"]+)\"\\s+(?:daemon\\s+)?prio=")
    private val activityNameRegex = Regex("")
    /**
     * Reads the wait time from the exit description, e.g. Waited 5003ms gives 5003.
     */
    private val waitMsRegex = Regex("""Waited\s+(\d+)ms""", RegexOption.IGNORE_CASE)
    /**
     * Captures the action token of MotionEvent(action=DOWN), which parseInputType lowercases into
     * motion_down.
     */
    private val motionActionRegex = Regex("""MotionEvent\(action=([A-Z_]+)\)""")
    /**
     * Captures true or false from FocusEvent(hasFocus=...), which parseInputType maps to
     * focus_gain or focus_loss.
     */
    private val focusEventRegex = Regex("""FocusEvent\(hasFocus=(true|false)\)""")
    private val javaFrameRegex = Regex("")
    /**
     * Name fragments matched case-insensitively with contains, so Binder: selects every binder
     * pool thread.
     */
    private val interestingThreadNames = listOf(
        "main",
        "RenderThread",
        "queued-work-looper",
        "Binder:",
        "DefaultDispatcher",
        "OkHttp",
        "Glide",
        "ARouter",
        "GoogleApiHandler",
        "Firebase",
        "bd_tracker"
    )
    /**
     * Text fragments that make a thread worth logging; isClearlyIdle also lets them override the
     * idle test.
     */
    private val interestingStackNeedles = listOf(
        "",
        "com.fantasia.",
        "android.app.ActivityThread",
        "Input dispatching timed out",
        "BinderProxy.transact",
        "waiting to lock",
        "held by",
        "com.bumptech.glide",
        "",
        "retrofit2.",
        "",
        "SQLite",
        "SharedPreferences"
    )
    /**
     * Frames of a thread parked waiting for work. A thread containing one of these and none of the
     * interesting fragments is dropped as idle.
     */
    private val idleStackNeedles = listOf(
        "LinkedBlockingQueue.take",
        "ArrayBlockingQueue.take",
        "DelayedWorkQueue.take",
        "ThreadPoolExecutor.getTask",
        "nativePollOnce"
    )
    /**
     * Class prefixes counted as framework code. A frame whose class starts with none of them
     * counts as an app frame.
     */
    private val systemPackagePrefixes = listOf(
        "android.",
        "androidx.",
        "com.android.",
        "com.google.android.",
        "com.google.firebase.",
        "com.google.",
        "java.",
        "javax.",
        "",
        "dalvik.",
        "kotlin.",
        "kotlinx.",
        "org.jetbrains.",
        "jdk.",
        "internal."
    )
    /**
     * Fragments searched across the whole trace text, not just the main thread, to flag lock or
     * binder contention.
     */
    private val lockContentionNeedles = listOf(
        "waiting to lock",
        "held by",
        "BinderProxy.transact",
        "WaitHoldingLocks"
    )

    /**
     * True while a collection run is in flight. compareAndSet lets only one caller start a run,
     * and the finally block clears the flag even when the run throws.
     */
    private val collecting = AtomicBoolean(false)

    /**
     * Returns at once, with the work running on Dispatchers.IO in a new scope. Calls below API 30,
     * or calls made while a run is active, do nothing.
     */
    fun collect(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        if (!collecting.compareAndSet(false, true)) return
        // The coroutine captures only the application context, so the caller's context is not held
        // while the run works.
        val app = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            try {
                collectInternal(app)
            } catch (e: Throwable) {
                Log.w(TAG, "collect historical ANR failed", e)
            } finally {
                collecting.set(false)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun collectInternal(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        // Timestamp of the newest ANR already handled. It is 0 on the first run, so every recorded
        // ANR qualifies.
        val lastTs = KVUtil.getLong("last_exit_info_ts", 0L)
        val pkg = context.packageName

        // Passing pid 0 and a max of 0 asks for every recorded exit of this package. The results
        // are filtered to ANRs newer than the stored timestamp and sorted oldest first.
        val list = am.getHistoricalProcessExitReasons(pkg, 0, 0)
            .asSequence()
            .filter { it.reason == ApplicationExitInfo.REASON_ANR }
            .filter { it.timestamp > lastTs }
            .sortedBy { it.timestamp }
            .toList()

        if (list.isEmpty()) return

        // latestTs starts at the stored value, so the stored timestamp only ever moves forward.
        var latestTs = lastTs
        var reported = 0

        for (info in list) {
            if (reported >= MAX_REPORT_PER_LAUNCH) break
            // The timestamp advances before report runs, so an ANR whose report throws is still
            // marked seen and is not retried on the next launch.
            if (info.timestamp > latestTs) {
                latestTs = info.timestamp
            }

            reported += 1
            try {
                report(info)
            } catch (t: Throwable) {
                Log.w(TAG, "report historical ANR failed: timestamp=${info.timestamp}", t)
            }
        }

        // Written only when something new was handled. E.g. with 1000 stored and ANRs at 2500 and
        // 3000, only 2500 is reported and stored, and 3000 stays pending.
        if (latestTs > lastTs) {
            KVUtil.put("last_exit_info_ts", latestTs)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun report(info: ApplicationExitInfo) {
        // Trace parsing runs first because its hash, thread list and main thread feed the report
        // id, metadata, exception and logs.
        val trace = readTrace(info)
        val traceReport = buildTraceReport(trace)
        val breadcrumbSnapshot = CrashlyticsBreadcrumbStore.snapshot(anrTimestampMs = info.timestamp)

        val mainFrames = traceReport.mainThread?.let { parseJavaFrames(it.text) }.orEmpty()
        val watchdogSnapshot = MainThreadAnrWatchdog.snapshot(exitTimestampMs = info.timestamp)
        val slowSnapshot = MainThreadAnrWatchdog.slowSnapshot(exitTimestampMs = info.timestamp)
            ?.takeUnless { isSameSnapshot(it, watchdogSnapshot) }
        val watchdogFrames = watchdogSnapshot?.let { parseJavaFrames(it.stackText) }.orEmpty()
        val slowFrames = slowSnapshot?.let { parseJavaFrames(it.stackText) }.orEmpty()
        // The primary frames become the exception's stack and drive classifyAnr, so Crashlytics
        // groups reports by them.
        val primaryStack = selectPrimaryStack(mainFrames, watchdogFrames)
        val primaryFrames = primaryStack.frames
        val anrMetadata = buildAnrMetadata(info, trace, traceReport)
        val anrClassification = classifyAnr(trace.text, primaryFrames)
        val exception = buildAnrException(info, traceReport, primaryFrames, anrMetadata)
        // The report id joins the exit timestamp and the short trace hash with an underscore, e.g.
        // timestamp 1712 and hash ab12 give 1712_ab12.
        val reportId = "${info.timestamp}_${traceReport.hash}"
        val lastBreadcrumb = CrashlyticsBreadcrumbStore.lastBefore(anrTimestampMs = info.timestamp)
        val mainHasAppFrame = hasAppFrame(mainFrames)
        val watchdogHasAppFrame = hasAppFrame(watchdogFrames)
        val slowHasAppFrame = hasAppFrame(slowFrames)

        val crashlytics = FirebaseCrashlytics.getInstance()
        // Missing snapshot, breadcrumb or wait values are written as -1 or empty strings, so the
        // same keys appear on every report. Free text goes through toCustomKeyValue to fit the
        // length cap.
        val customKeys = CustomKeysAndValues.Builder()
            .putString("anr_report_id", reportId)
            .putString("exit_reason", "")
            .putInt("exit_importance", info.importance)
            .putLong("exit_timestamp", info.timestamp)
            .putString("exit_description", info.description.orEmpty().toCustomKeyValue())
            .putString("exit_process", info.processName.orEmpty())
            .putInt("historical_anr_trace_chars", trace.text.length)
            .putBoolean("historical_anr_trace_truncated", trace.truncated)
            .putInt("historical_anr_thread_count", traceReport.threadCount)
            .putBoolean("historical_anr_has_main", traceReport.hasMainThread)
            .putString("historical_anr_main_top", traceReport.mainTopFrame.toCustomKeyValue())
            .putString("historical_anr_threads", traceReport.interestingThreadNames.toCustomKeyValue())
            .putInt("historical_anr_main_java_frames", mainFrames.size)
            .putInt("historical_anr_suppressed_threads", exception.suppressed.size)
            .putString("historical_anr_stack_source", primaryStack.source)
            .putString("historical_anr_primary_top", primaryFrames.firstOrNull()?.toString().orEmpty().toCustomKeyValue())
            .putBoolean("historical_anr_main_has_app_frame", mainHasAppFrame)
            .putBoolean("anr_watchdog_snapshot", watchdogSnapshot != null)
            .putLong("anr_watchdog_blocked_ms", watchdogSnapshot?.blockedMs ?: -1L)
            .putLong("anr_watchdog_age_ms", watchdogSnapshot?.let { info.timestamp - it.timestampMs } ?: -1L)
            .putString("anr_watchdog_top", watchdogSnapshot?.topFrame.orEmpty().toCustomKeyValue())
            .putString("anr_watchdog_stack_hash", watchdogSnapshot?.hash.orEmpty())
            .putString("anr_watchdog_kind", watchdogSnapshot?.kind.orEmpty())
            .putString("anr_watchdog_breadcrumbs", watchdogSnapshot?.breadcrumbs.orEmpty().toCustomKeyValue())
            .putInt("anr_watchdog_java_frames", watchdogFrames.size)
            .putBoolean("anr_watchdog_has_app_frame", watchdogHasAppFrame)
            .putBoolean("anr_slow_snapshot", slowSnapshot != null)
            .putLong("anr_slow_blocked_ms", slowSnapshot?.blockedMs ?: -1L)
            .putLong("", slowSnapshot?.let { info.timestamp - it.timestampMs } ?: -1L)
            .putString("anr_slow_top", slowSnapshot?.topFrame.orEmpty().toCustomKeyValue())
            .putString("anr_slow_stack_hash", slowSnapshot?.hash.orEmpty())
            .putString("anr_slow_breadcrumbs", slowSnapshot?.breadcrumbs.orEmpty().toCustomKeyValue())
            .putBoolean("anr_slow_has_app_frame", slowHasAppFrame)
            .putString("anr_activity", anrMetadata.activity.toCustomKeyValue())
            .putString("anr_input_type", anrMetadata.inputType.toCustomKeyValue())
            .putInt("", anrMetadata.waitMs ?: -1)
            .putString("anr_wait_bucket", anrMetadata.waitBucket)
            .putString("anr_process_state", anrMetadata.processState)
            .putString("anr_trace_format", anrMetadata.traceFormat)
            .putString("anr_trace_hash", traceReport.hash)
            .putString("anr_group_key", anrMetadata.groupKey.toCustomKeyValue())
            .putBoolean("anr_main_has_app_frame", anrClassification.hasAppFrame)
            .putBoolean("anr_lock_contention", anrClassification.lockContention)
            .putBoolean("anr_main_idle", anrClassification.mainIdle)
            .putInt("historical_anr_breadcrumb_count", CrashlyticsBreadcrumbStore.countBefore(anrTimestampMs = info.timestamp))
            .putString("historical_anr_last_breadcrumb", lastBreadcrumb?.line.orEmpty().toCustomKeyValue())
            .putLong("historical_anr_last_breadcrumb_delta_s", lastBreadcrumb?.deltaSeconds ?: -1L)
            .build()

        // Keys are set before the logs and recordException so that the recorded non-fatal carries
        // this report's keys and log lines.
        crashlytics.setCustomKeys(customKeys)
        logDiagnostic(
            crashlytics = crashlytics,
            reportId = reportId,
            traceReport = traceReport,
            breadcrumbSnapshot = breadcrumbSnapshot,
            watchdogSnapshot = watchdogSnapshot,
            slowSnapshot = slowSnapshot
        )
        // Recorded as a non-fatal event, after the keys and logs are in place.
        crashlytics.recordException(exception)
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun readTrace(info: ApplicationExitInfo): TraceReadResult {
        // Any failure, including a missing stream, yields the placeholder text, which traceFormat
        // later maps to no_trace.
        return try {
            val stream = info.traceInputStream ?: return TraceReadResult(
                text = "(no trace available)",
                truncated = false
            )
            stream.bufferedReader().use { reader ->
                val buffer = CharArray(8 * 1024)
                val out = StringBuilder()
                while (out.length < MAX_TRACE_READ_CHARS) {
                    val read = reader.read(buffer, 0, minOf(buffer.size, MAX_TRACE_READ_CHARS - out.length))
                    if (read == -1) break
                    out.appendRange(buffer, 0, read)
                }
                // One extra read after the loop tells whether text remained beyond the cap. A
                // blank trace is replaced with the placeholder.
                TraceReadResult(
                    text = out.toString().ifBlank { "(no trace available)" },
                    truncated = reader.read() != -1
                )
            }
        } catch (_: Throwable) {
            TraceReadResult(text = "(no trace available)", truncated = false)
        }
    }

    /**
     * Builds everything derived from the trace once, so the report, the logs and the metadata
     * share the same hash and thread split.
     */
    private fun buildTraceReport(trace: TraceReadResult): TraceReport {
        val threads = parseThreads(trace.text)
        val mainThread = threads.firstOrNull { it.name == "main" }
        // When there is no main thread, the label tells a dump with no parsable threads apart from
        // a dump that simply lacks main.
        val mainTopFrame = mainThread?.let { firstRelevantFrame(it.text) }
            ?: if (threads.isEmpty()) "thread dump missing" else "main thread missing"
        val selectedThreads = selectInterestingThreads(threads, mainThread)
        val selectedNames = selectedThreads.joinToString(",") { it.name }.ifBlank { "none" }
        // The hash covers the full text that was read, so an identical trace always yields the
        // same hash and report id suffix.
        val hash = sha256Short(trace.text)
        val summary = buildString {
            appendLine("hash=$hash")
            appendLine("trace_chars=${trace.text.length}, read_truncated=${trace.truncated}, thread_count=${threads.size}")
            appendLine("main_top=$mainTopFrame")
            appendLine("interesting_threads=$selectedNames")
        }
        return TraceReport(
            hash = hash,
            threadCount = threads.size,
            hasMainThread = mainThread != null,
            mainTopFrame = mainTopFrame,
            interestingThreadNames = selectedNames,
            mainThread = mainThread,
            interestingThreads = selectedThreads,
            summary = summary,
            diagnostic = buildDiagnosticText(trace, summary, mainThread, selectedThreads)
        )
    }

    /**
     * Each thread's text runs from its header to the next header, or to the end for the last
     * thread. E.g. headers at 0 and 400 in a 900-character trace give slices 0-400 and 400-900.
     * Text before the first header is dropped.
     */
    private fun parseThreads(trace: String): List<TraceThread> {
        val matches = threadHeaderRegex.findAll(trace).toList()
        if (matches.isEmpty()) return emptyList()
        return matches.mapIndexed { index, match ->
            val start = match.range.first
            val end = matches.getOrNull(index + 1)?.range?.first ?: trace.length
            TraceThread(
                name = match.groupValues[1],
                text = trace.substring(start, end).trim()
            )
        }.filter { it.name.isNotBlank() && it.text.isNotBlank() }
    }

    /**
     * Keeps the main thread plus any thread matching a name or stack fragment, and drops idle
     * non-main threads. It then removes duplicate names, keeping the first, and caps the list at 8
     * in trace order.
     */
    private fun selectInterestingThreads(
        threads: List<TraceThread>,
        mainThread: TraceThread?
    ): List<TraceThread> {
        return threads
            .filter { thread ->
                thread == mainThread ||
                    interestingThreadNames.any { needle -> thread.name.contains(needle, ignoreCase = true) } ||
                    interestingStackNeedles.any { needle -> thread.text.contains(needle, ignoreCase = true) }
            }
            .filter { thread -> thread == mainThread || !isClearlyIdle(thread) }
            .distinctBy { it.name }
            .take(8)
    }

    /**
     * Prefers the first frame line with an app marker, then any frame line, then the first line of
     * the thread text, so the result is never null.
     */
    private fun firstRelevantFrame(text: String): String {
        val frames = text.lineSequence()
            .map { it.trim() }
            .filter { it.startsWith("") || it.startsWith("native:") }
            .toList()
        return frames.firstOrNull { frame ->
            frame.contains("") || frame.contains("com.fantasia.")
        } ?: frames.firstOrNull() ?: text.lineSequence().firstOrNull().orEmpty().trim()
    }

    /**
     * The main thread gets the larger budget, and the other selected threads follow without
     * repeating main. Main at 12 KiB plus seven others at 5 KiB makes 47 KiB, over the 44 KiB cap,
     * so the final limit can cut the last threads.
     */
    private fun buildDiagnosticText(
        trace: TraceReadResult,
        summary: String,
        mainThread: TraceThread?,
        interestingThreads: List<TraceThread>
    ): String {
        return buildString {
            appendLine("HistoricalANR summary")
            appendLine(summary)
            mainThread?.let { appendThread(it, MAIN_THREAD_LOG_CHARS) }
            interestingThreads
                .filter { it.name != mainThread?.name }
                .forEach { appendThread(it, THREAD_LOG_CHARS) }
            // The raw trace is included only when no main thread was found, so traces in unparsed
            // formats still reach the logs.
            if (mainThread == null) {
                appendLine("----- trace fallback -----")
                appendLine(trace.text.limitWithMarker(FALLBACK_TRACE_CHARS))
            }
        }.limitWithMarker(MAX_DIAGNOSTIC_LOG_CHARS)
    }

    private fun StringBuilder.appendThread(thread: TraceThread, limit: Int) {
        appendLine("----- thread: ${thread.name} -----")
        appendLine(thread.text.limitWithMarker(limit))
        appendLine()
    }

    /**
     * The output can exceed the limit by the marker length, which is why the log chunk budget
     * leaves room for the marker.
     */
    private fun String.limitWithMarker(limit: Int): String {
        return if (length <= limit) this else take(limit) + "\n...[truncated]"
    }

    /**
     * Caps the detail text, splits it into fixed-size chunks and logs each chunk with an
     * index/total header. The short summary is then logged as its own entry.
     */
    private fun logDiagnostic(
        crashlytics: FirebaseCrashlytics,
        reportId: String,
        traceReport: TraceReport,
        breadcrumbSnapshot: String,
        watchdogSnapshot: MainThreadAnrWatchdog.Snapshot?,
        slowSnapshot: MainThreadAnrWatchdog.Snapshot?
    ) {
        val detail = buildString {
            appendLine("HistoricalANR report_id=$reportId")
            appendLine("HistoricalANR breadcrumbs")
            appendLine(breadcrumbSnapshot)
            appendLine()
            watchdogSnapshot?.let { appendSnapshot("watchdog", it) }
            slowSnapshot?.let { appendSnapshot("slow_snapshot_before_anr", it) }
            append(traceReport.diagnostic)
        }.limitWithMarker(MAX_DIAGNOSTIC_LOG_CHARS)

        // Each chunk becomes a separate log entry. take only matters if the detail were longer
        // than the cap allows.
        val chunks = detail.chunked(LOG_CHUNK_CHARS)
            .take(MAX_LOG_CHUNKS)
        chunks.forEachIndexed { index, chunk ->
            crashlytics.log(
                "HistoricalANR[$reportId] detail ${index + 1}/${chunks.size}\n$chunk"
            )
        }
        crashlytics.log("HistoricalANR[$reportId] summary\n${traceReport.summary}")
    }

    /**
     * Snapshot stacks use the main-thread budget, and breadcrumbs are written as captured at
     * snapshot time.
     */
    private fun StringBuilder.appendSnapshot(
        source: String,
        snapshot: MainThreadAnrWatchdog.Snapshot
    ) {
        appendLine("HistoricalANR $source")
        appendLine("kind=${snapshot.kind}, timestamp=${snapshot.timestampMs}, blocked_ms=${snapshot.blockedMs}, hash=${snapshot.hash}")
        appendLine("top=${snapshot.topFrame}")
        appendLine("breadcrumbs_at_snapshot")
        appendLine(snapshot.breadcrumbs)
        appendLine(snapshot.stackText.limitWithMarker(MAIN_THREAD_LOG_CHARS))
        appendLine()
    }

    /**
     * Keeps only the first 8 digest bytes, so the short hash carries 64 bits. The text is encoded
     * with Kotlin's default UTF-8.
     */
    private fun sha256Short(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
        return digest.take(8).joinToString("") { "".format(it) }
    }

    /**
     * Normalizes free text for a custom key, then trims it and cuts it to 900 characters.
     */
    private fun String.toCustomKeyValue(): String {
        return replace(Regex(""), " ")
            .trim()
            .take(CUSTOM_KEY_VALUE_CHARS)
    }

    /**
     * The message carries the group key, trace hash and importance. The stack is the primary
     * frames or, when none parsed, two synthetic frames. Each selected non-main thread with parsed
     * Java frames is attached as a suppressed exception, at most eight since selection caps at
     * eight.
     */
    private fun buildAnrException(
        info: ApplicationExitInfo,
        traceReport: TraceReport,
        primaryFrames: List<StackTraceElement>,
        metadata: AnrMetadata
    ): Throwable {
        val exception = HistoricalAnrException(
            "Historical ANR: ${metadata.groupKey} trace=${traceReport.hash} importance=${info.importance}"
        )
        exception.stackTrace = primaryFrames.toTypedArray().ifEmpty { buildSyntheticFrames(metadata) }

        traceReport.interestingThreads
            .filter { it.name != traceReport.mainThread?.name }
            .forEach { thread ->
                val frames = parseJavaFrames(thread.text)
                if (frames.isNotEmpty()) {
                    val suppressed = AnrThreadException(thread.name)
                    suppressed.stackTrace = frames.toTypedArray()
                    exception.addSuppressed(suppressed)
                }
            }
        return exception
    }

    /**
     * The group key joins activity, input type, wait bucket, process state and trace format with
     * underscores. E.g. unknown, input_dispatch, wait_5s, foreground and java_thread_dump give
     * unknown_input_dispatch_wait_5s_foreground_java_thread_dump.
     */
    private fun buildAnrMetadata(
        info: ApplicationExitInfo,
        trace: TraceReadResult,
        traceReport: TraceReport
    ): AnrMetadata {
        val description = info.description.orEmpty()
        val activity = parseActivityName(description)
        val inputType = parseInputType(description)
        // A missing or non-numeric wait leaves null, which waitBucket turns into wait_unknown.
        val waitMs = waitMsRegex.find(description)?.groupValues?.getOrNull(1)?.toIntOrNull()
        val waitBucket = waitBucket(waitMs)
        val processState = processState(info.importance)
        val traceFormat = traceFormat(trace, traceReport)
        val groupKey = listOf(activity, inputType, waitBucket, processState, traceFormat).joinToString("_") { it }
        return AnrMetadata(
            activity = activity,
            inputType = inputType,
            waitMs = waitMs,
            waitBucket = waitBucket,
            processState = processState,
            traceFormat = traceFormat,
            groupKey = groupKey
        )
    }

    /**
     * Keeps the simple class name: com.x.MainActivity gives MainActivity, and com.x.Outer$Inner
     * gives Inner. Without a match, the focused-window text maps to no_focused_window and anything
     * else to unknown.
     */
    private fun parseActivityName(description: String): String {
        val activity = activityNameRegex.find(description)?.groupValues?.getOrNull(1)
            ?.substringAfterLast('.')
            ?.substringAfterLast('$')
        return activity?.takeIf { it.isNotBlank() }
            ?: when {
                description.contains("Application does not have a focused window", ignoreCase = true) -> "no_focused_window"
                else -> "unknown"
            }
    }

    /**
     * A focus event returns focus_gain or focus_loss before any motion action is tried. The plain
     * text checks run only when neither regex matches, in the order shown, since a description can
     * mention more than one of them.
     */
    private fun parseInputType(description: String): String {
        focusEventRegex.find(description)?.groupValues?.getOrNull(1)?.let { value ->
            return if (value == "true") "focus_gain" else "focus_loss"
        }
        motionActionRegex.find(description)?.groupValues?.getOrNull(1)?.let { action ->
            return "motion_${action.lowercase()}"
        }
        return when {
            description.contains("Application does not have a focused window", ignoreCase = true) -> "no_focused_window"
            description.contains("MotionEvent", ignoreCase = true) -> "motion_event"
            description.contains("FocusEvent", ignoreCase = true) -> "focus_event"
            description.contains("Input dispatching timed out", ignoreCase = true) -> "input_dispatch"
            description.contains("", ignoreCase = true) -> ""
            else -> "unknown"
        }
    }

    /**
     * Matches that fail to parse are skipped, so the list can be shorter than the number of
     * matches.
     */
    private fun parseJavaFrames(threadText: String): List<StackTraceElement> {
        return javaFrameRegex.findAll(threadText).mapNotNull { match ->
            parseJavaFrame(match)
        }.toList()
    }

    /**
     * Group 3 is the location text and group 4 the optional line number. Native method maps to
     * line -2, which StackTraceElement treats as a native method. Unknown source, and missing or
     * bad line numbers, map to -1.
     */
    private fun parseJavaFrame(match: MatchResult): StackTraceElement? {
        val declaringClass = match.groupValues[1].trim()
        val methodName = match.groupValues[2].trim()
        val locationText = match.groupValues[3].trim()
        val lineText = match.groupValues.getOrNull(4)
        if (declaringClass.isEmpty() || methodName.isEmpty()) return null
        val locationLower = locationText.lowercase()
        val fileName: String?
        val lineNumber: Int
        when {
            locationLower == "native method" -> {
                fileName = null
                lineNumber = -2
            }
            locationLower == "unknown source" -> {
                fileName = null
                lineNumber = -1
            }
            else -> {
                fileName = locationText
                lineNumber = lineText?.toIntOrNull() ?: -1
            }
        }
        // A construction error drops this frame instead of failing the whole report.
        return runCatching {
            StackTraceElement(declaringClass, methodName, fileName, lineNumber)
        }.getOrNull()
    }

    /**
     * Called with the primary frames, which may come from the watchdog. Lock contention scans the
     * whole trace. mainIdle is set only when there is neither an app frame nor a contention
     * fragment.
     */
    private fun classifyAnr(traceText: String, mainFrames: List<StackTraceElement>): AnrClassification {
        val hasAppFrame = mainFrames.any { !isSystemClass(it.className) }
        val lockContention = lockContentionNeedles.any { traceText.contains(it, ignoreCase = true) }
        return AnrClassification(
            hasAppFrame = hasAppFrame,
            lockContention = lockContention,
            mainIdle = !hasAppFrame && !lockContention
        )
    }

    /**
     * A prefix test only, so a class in any unlisted package counts as app code.
     */
    private fun isSystemClass(className: String): Boolean {
        return systemPackagePrefixes.any { prefix -> className.startsWith(prefix) }
    }

    private fun hasAppFrame(frames: List<StackTraceElement>): Boolean {
        return frames.any { !isSystemClass(it.className) }
    }

    /**
     * Preference order: main frames with an app frame, watchdog frames with an app frame, any main
     * frames, any watchdog frames, else empty with synthetic_fallback. E.g. main frames all under
     * android. plus watchdog frames with an app class pick the watchdog stack.
     */
    private fun selectPrimaryStack(
        mainFrames: List<StackTraceElement>,
        watchdogFrames: List<StackTraceElement>
    ): PrimaryStack {
        val mainHasApp = hasAppFrame(mainFrames)
        val watchdogHasApp = hasAppFrame(watchdogFrames)
        return when {
            mainHasApp -> PrimaryStack(mainFrames, "main_thread")
            watchdogHasApp -> PrimaryStack(watchdogFrames, "watchdog_main_thread_app_frame")
            mainFrames.isNotEmpty() -> PrimaryStack(mainFrames, "main_thread")
            watchdogFrames.isNotEmpty() -> PrimaryStack(watchdogFrames, "watchdog_main_thread")
            else -> PrimaryStack(emptyList(), "synthetic_fallback")
        }
    }

    /**
     * Lower importance numbers mean more important, so the thresholds are tested in ascending
     * order. E.g. 125 fails the foreground test (100) but passes visible (200), giving visible.
     */
    private fun processState(importance: Int): String {
        return when {
            importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND -> "foreground"
            importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE -> "visible"
            importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE -> "perceptible"
            importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE -> "service"
            else -> "background"
        }
    }

    /**
     * Null or non-positive waits are unknown, under 7000 ms gives wait_5s, and under 12000 ms
     * gives wait_10s. Longer waits use wait_ plus whole seconds capped at 60, e.g. 15400 uses 15
     * and 90000 uses 60.
     */
    private fun waitBucket(waitMs: Int?): String {
        return when {
            waitMs == null || waitMs <= 0 -> "wait_unknown"
            waitMs < 7_000 -> "wait_5s"
            waitMs < 12_000 -> "wait_10s"
            else -> "wait_${(waitMs / 1000).coerceAtMost(60)}" + ""
        }
    }

    /**
     * Checks run in order: placeholder text, then any parsed threads, then waiting-channel text,
     * else unparsed_trace. The placeholder compared here must match the one readTrace writes.
     */
    private fun traceFormat(trace: TraceReadResult, traceReport: TraceReport): String {
        return when {
            trace.text == "(no trace available)" -> "no_trace"
            traceReport.threadCount > 0 -> "java_thread_dump"
            trace.text.contains("Waiting Channels", ignoreCase = true) ||
                trace.text.contains("", ignoreCase = true) -> "waiting_channels"
            else -> "unparsed_trace"
        }
    }

    /**
     * An interesting fragment always keeps a thread; otherwise a parked-for-work frame marks it
     * idle. A thread matching neither is kept.
     */
    private fun isClearlyIdle(thread: TraceThread): Boolean {
        if (interestingStackNeedles.any { needle -> thread.text.contains(needle, ignoreCase = true) }) {
            return false
        }
        return idleStackNeedles.any { needle -> thread.text.contains(needle, ignoreCase = true) }
    }

    /**
     * Equal only when timestamp, hash and kind all match. A null other never matches.
     */
    private fun isSameSnapshot(
        snapshot: MainThreadAnrWatchdog.Snapshot,
        other: MainThreadAnrWatchdog.Snapshot?
    ): Boolean {
        return other != null &&
            snapshot.timestampMs == other.timestampMs &&
            snapshot.hash == other.hash &&
            snapshot.kind == other.kind
    }

    /**
     * Builds two fake frames in the synthetic package. The first is named after the activity, with
     * a method built from input type, wait bucket and process state. The second sits under
     * TraceFormat with the trace format as its method. Frame line numbers 1 and 2 keep their order
     * fixed.
     */
    private fun buildSyntheticFrames(metadata: AnrMetadata): Array<StackTraceElement> {
        val activity = metadata.activity.toSyntheticClassSegment()
        val reason = listOf(metadata.inputType, metadata.waitBucket, metadata.processState)
            .joinToString("_")
            .toSyntheticMethodName()
        val traceFormat = metadata.traceFormat.toSyntheticMethodName()
        return arrayOf(
            StackTraceElement(
                "$SYNTHETIC_ANR_PACKAGE.$activity",
                reason,
                "HistoricalAnrFallback.kt",
                1
            ),
            StackTraceElement(
                "$SYNTHETIC_ANR_PACKAGE.TraceFormat",
                traceFormat,
                "HistoricalAnrFallback.kt",
                2
            )
        )
    }

    /**
     * Sanitizes text for use as a class name segment; a blank result becomes Unknown.
     */
    private fun String.toSyntheticClassSegment(): String {
        val segment = replace(Regex(""), "_").trim(*charArrayOf())
        return segment.ifBlank { "Unknown" }
    }

    /**
     * Lowercases and sanitizes text for use as a method name; a blank result becomes unknown.
     */
    private fun String.toSyntheticMethodName(): String {
        val name = lowercase().replace(Regex(""), "_").trim(*charArrayOf())
        return name.ifBlank { "unknown" }
    }

    /**
     * One thread of the dump: the name from its header and the trimmed text from that header to
     * the next.
     */
    private data class TraceThread(
        val name: String,
        val text: String
    )

        /**
         * Result of one trace parse. summary is the short text logged on its own, diagnostic is
         * the capped long text, and interestingThreadNames is comma-joined or none.
         */
        private data class TraceReport(
        val hash: String,
        val threadCount: Int,
        val hasMainThread: Boolean,
        val mainTopFrame: String,
        val interestingThreadNames: String,
        val mainThread: TraceThread?,
        val interestingThreads: List<TraceThread>,
        val summary: String,
        val diagnostic: String
    )

    /**
     * truncated is true when characters remained after the read cap.
     */
    private data class TraceReadResult(
        val text: String,
        val truncated: Boolean
    )

    /**
     * source names which stack was chosen and is written as historical_anr_stack_source.
     */
    private data class PrimaryStack(
        val frames: List<StackTraceElement>,
        val source: String
    )

    /**
     * Flags written as custom keys; mainIdle is derived from the other two.
     */
    private data class AnrClassification(
        val hasAppFrame: Boolean,
        val lockContention: Boolean,
        val mainIdle: Boolean
    )

    /**
     * waitMs stays null when the description has no wait, while the string fields are always set.
     */
    private data class AnrMetadata(
        val activity: String,
        val inputType: String,
        val waitMs: Int?,
        val waitBucket: String,
        val processState: String,
        val traceFormat: String,
        val groupKey: String
    )

    /**
     * Top-level non-fatal type recorded for each reported ANR.
     */
    private class HistoricalAnrException(message: String) : Exception(message)

    /**
     * Carries one non-main thread's frames as a suppressed exception.
     */
    private class AnrThreadException(threadName: String) : Exception("ANR thread: $threadName")
}
