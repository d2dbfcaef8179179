/*
 * Builds ids from random UUIDs; session ids are the prefix, an underscore, then the UUID.
 */
package com.lorverel.ai.middleware.iaa

import java.util.UUID

object UuidIaaIdFactory : IaaIdFactory {
    override fun newClientTraceId(): String = UUID.randomUUID().toString()

    override fun newSessionId(prefix: String): String = "${prefix}_${UUID.randomUUID()}"
}
