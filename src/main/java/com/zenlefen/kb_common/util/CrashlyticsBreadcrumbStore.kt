/*
 * Keeps up to 50 timestamped lines in a deque, which is filled from the file on first use and
 * written back whole on each record. The query methods filter it by a cutoff time, and every
 * public method holds the object lock.
 */
package com.zenlefen.kb_common.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenlefen.kb_common.base.BaseApplication
import java.io.File

/**
 * The last analytics events as breadcrumbs ("<epoch ms> <event> k=v,..."), logged to Crashlytics
 * and kept in a file, so that an ANR reported at the next start can show what came before it.
 */
object CrashlyticsBreadcrumbStore {
    private const val MAX_LINES = 50
    private const val DEFAULT_SNAPSHOT_LINES = 20

    /**
     * deltaSeconds is the whole number of seconds between the breadcrumb and the cutoff, rounded
     * down.
     */
    data class Breadcrumb(val line: String, val deltaSeconds: Long)

    private val lines = ArrayDeque<Pair<Long, String>>()
    private var loaded = false

    /**
     * Null when BaseApplication.instance cannot be used yet, and then nothing is read or written.
     */
    private val file: File? get() = runCatching { File(BaseApplication.instance.filesDir, "crashlytics_breadcrumbs.txt") }.getOrNull()

    @Synchronized
    fun record(eventName: String, parameters: Map<String, Any?>) {
        load()
        val now = System.currentTimeMillis()
        // Parameters become "k=v" pairs joined by commas, e.g. "open a=1,b=2"; with no parameters
        // the line is just the event name, with the trailing space trimmed.
        val text = "$eventName ${parameters.entries.joinToString(",") { "${it.key}=${it.value}" }}".trim()
        lines.addLast(now to text)
        // The oldest lines are dropped first.
        while (lines.size > MAX_LINES) lines.removeFirst()
        runCatching { FirebaseCrashlytics.getInstance().log(text) }
        // Failures of Crashlytics or of the file are swallowed, so recording never throws to the
        // caller.
        runCatching { file?.writeText(lines.joinToString("\n") { "${it.first} ${it.second}" }) }
    }

    /** The last [maxLines] breadcrumbs at or before [anrTimestampMs], oldest first. */
    @Synchronized
    fun snapshot(anrTimestampMs: Long, maxLines: Int = DEFAULT_SNAPSHOT_LINES): String {
        load()
        // Lines stay in insertion order, so takeLast gives the newest matches.
        return lines.filter { it.first <= anrTimestampMs }.takeLast(maxLines)
            .joinToString("\n") { "${it.first} ${it.second}" }
    }

    @Synchronized
    fun lastBefore(anrTimestampMs: Long): Breadcrumb? {
        load()
        val last = lines.lastOrNull { it.first <= anrTimestampMs } ?: return null
        // A breadcrumb at 10000 ms with a cutoff at 12500 ms gives 2 seconds.
        return Breadcrumb(last.second, (anrTimestampMs - last.first) / 1000)
    }

    @Synchronized
    fun countBefore(anrTimestampMs: Long): Int {
        load()
        return lines.count { it.first <= anrTimestampMs }
    }

    private fun load() {
        if (loaded) return
        // Set before reading, so a failed read is not retried and the store starts empty.
        loaded = true
        runCatching {
            file?.takeIf { it.exists() }?.readLines()?.forEach { line ->
                val time = line.substringBefore(' ').toLongOrNull() ?: return@forEach
                lines.addLast(time to line.substringAfter(' '))
            }
        }
    }
}
