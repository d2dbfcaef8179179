/*
 * Implements every AppLogger overload by forwarding it to logger with named arguments, so an
 * implementer supplies only the Kermit logger.
 */
package com.lorverel.ai.logger

import co.touchlab.kermit.Logger

/**
 * [AppLogger] backed by a Kermit [logger]; calls without a tag use the logger's own tag.
 */
interface KermitAppLogger : AppLogger {
    val logger: Logger

    /**
     * Message lambdas are handed on unevaluated, so Kermit builds the string only when that
     * severity is actually logged.
     */
    override fun d(tag: String, message: () -> String) = logger.d(tag = tag, message = message)
    override fun e(tag: String, throwable: Throwable, message: () -> String) =
        logger.e(throwable = throwable, tag = tag, message = message)
    override fun i(tag: String, message: () -> String) = logger.i(tag = tag, message = message)
    override fun w(tag: String, throwable: Throwable, message: () -> String) =
        logger.w(throwable = throwable, tag = tag, message = message)
    override fun d(message: () -> String) = logger.d(message = message)
    override fun e(tag: String, message: () -> String) = logger.e(tag = tag, message = message)
    override fun i(message: () -> String) = logger.i(message = message)
    override fun w(tag: String, message: () -> String) = logger.w(tag = tag, message = message)
    override fun e(message: () -> String) = logger.e(message = message)
    override fun w(message: () -> String) = logger.w(message = message)
    /**
     * A null throwable is passed straight through, and Kermit then logs the message without a
     * stack trace.
     */
    override fun e(throwable: Throwable?, message: () -> String) = logger.e(throwable = throwable, message = message)
    override fun w(throwable: Throwable?, message: () -> String) = logger.w(throwable = throwable, message = message)
}
