/*
 * Reads the current time in milliseconds; as a fun interface, a lambda can implement it.
 */
package com.lorverel.ai.middleware.iaa

internal fun interface IaaClock {
    fun nowMs(): Long
}
