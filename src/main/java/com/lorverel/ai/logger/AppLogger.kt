/*
 * Defines the app's logging interface and connects it to Kermit. The companion object is itself a
 * KermitAppLogger over Kermit's global Logger, and withTag wraps a tagged copy of that logger
 * through kermitAppLogger. Messages are passed as lambdas. initLogger sets the global writers and
 * the minimum severity, so it should run before logging starts.
 */
package com.lorverel.ai.logger

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.NoTagFormatter
import co.touchlab.kermit.Severity
import co.touchlab.kermit.platformLogWriter

interface AppLogger {
    fun d(tag: String, message: () -> String)
    fun e(tag: String, throwable: Throwable, message: () -> String)
    fun i(tag: String, message: () -> String)
    fun w(tag: String, throwable: Throwable, message: () -> String)
    fun d(message: () -> String)
    fun e(tag: String, message: () -> String)
    fun i(message: () -> String)
    fun w(tag: String, message: () -> String)
    fun e(message: () -> String)
    fun w(message: () -> String)
    fun e(throwable: Throwable?, message: () -> String)
    fun w(throwable: Throwable?, message: () -> String)

    companion object : KermitAppLogger {
        override val logger = Logger

        fun withTag(tag: String): AppLogger {
            return kermitAppLogger(logger.withTag(tag))
        }

        // Sets up Kermit's log writers and the minimum severity
        fun initLogger(debug: Boolean) {
            // setLogWriters replaces any writers added earlier, so addLogWriter calls must come
            // after initLogger or they are lost.
            Logger.setLogWriters(platformLogWriter(NoTagFormatter))
            if (debug) {
                Logger.setMinSeverity(Severity.Verbose)
            } else {
                // Non-debug builds keep only Warn and higher. Debug builds keep everything from
                // Verbose up.
                Logger.setMinSeverity(Severity.Warn)
            }
        }


        fun addLogWriter(logWriter: LogWriter) {
            Logger.addLogWriter(logWriter)
        }

    }
}
