/*
 * Runtime exception carrying an IaaErrorCode so callers can branch on the failure reason.
 */
package com.lorverel.ai.middleware.iaa

class IaaException(
    val code: IaaErrorCode,
    override val message: String,
) : RuntimeException(message)
