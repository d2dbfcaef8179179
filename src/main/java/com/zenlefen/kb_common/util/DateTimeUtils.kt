/*
 * Every formatter is created within the call that uses it, so no formatter is shared between
 * calls. parse is the common reader behind the two display formatters.
 */
package com.zenlefen.kb_common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as the app shows and sends them. Server times come as ISO-8601 (with Z or an offset), as
 * "yyyy-MM-dd HH:mm:ss" or as epoch milliseconds; local message times use the latter text form.
 */
object DateTimeUtils {
    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    /** Milliseconds left until local midnight. */
    val remainingMillisToFinishDay: Long get() = getTimeUntilMidnight()

    /**
     * Uses the local time zone, with the US locale so the digits stay ASCII.
     */
    fun getCurrentTime(): String = SimpleDateFormat(DATE_TIME, Locale.US).format(Date())

    fun getToday(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    fun getCurrentTimeZone(): String = TimeZone.getDefault().id

    fun getTimeUntilMidnight(): Long {
        val midnight = Calendar.getInstance().apply {
            // Tomorrow at 00:00:00.000 local time; at 23:30 the result is 1800000 ms.
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return midnight.timeInMillis - System.currentTimeMillis()
    }

    /** From December 24 to 26. */
    fun dateInChristmas(): Boolean {
        val now = Calendar.getInstance()
        // Covers December 24, 25 and 26, both ends included.
        return now.get(Calendar.MONTH) == Calendar.DECEMBER && now.get(Calendar.DAY_OF_MONTH) in 24..26
    }

    /** The date part, "yyyy-MM-dd"; text that is no known time is shown as it is. */
    fun formatDate(time: String?): String {
        // Text that is empty or cannot be parsed comes back unchanged, and null comes back as an
        // empty string.
        val date = parse(time) ?: return time.orEmpty()
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    /** "HH:mm" for today, "MM-dd HH:mm" for this year, else "yyyy-MM-dd". */
    fun formatLastMessageAt(time: String?): String {
        val date = parse(time) ?: return time.orEmpty()
        val then = Calendar.getInstance().apply { this.time = date }
        val now = Calendar.getInstance()
        // The year check comes first, so the same day of the year in another year is not taken as
        // today.
        val pattern = when {
            then.get(Calendar.YEAR) != now.get(Calendar.YEAR) -> "yyyy-MM-dd"
            // Earlier today becomes e.g. "09:05"; another day this year becomes "03-14 09:05".
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) -> "HH:mm"
            else -> "MM-dd HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    private fun parse(time: String?): Date? {
        val text = time?.trim().orEmpty()
        if (text.isEmpty()) return null
        // Any all-digit string is taken as epoch milliseconds, including a compact date written
        // without separators.
        text.toLongOrNull()?.let { return Date(it) }
        val patterns = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", DATE_TIME, "yyyy-MM-dd"
        )
        // The patterns are tried longest first because SimpleDateFormat.parse accepts a match on a
        // prefix: the last pattern, "yyyy-MM-dd", would also match a full timestamp and drop its
        // time. Patterns without a zone read the text in the device's time zone.
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US)
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over.
            format.isLenient = false
            runCatching { format.parse(text) }.getOrNull()?.let { return it }
        }
        return null
    }
}
