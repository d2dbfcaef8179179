/*
 * Creates session ids from a prefix that defaults to "iaa", and client trace ids.
 */
package com.lorverel.ai.middleware.iaa

interface IaaIdFactory {
    fun newSessionId(prefix: String = "iaa"): String

    fun newClientTraceId(): String
}
