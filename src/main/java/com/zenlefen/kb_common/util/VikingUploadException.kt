/*
 * An IOException for a failed upload that says whether to retry, with an optional retry delay.
 */
package com.zenlefen.kb_common.util

import java.io.IOException

class VikingUploadException(
    message: String,
    val retryable: Boolean,
    val retryAfterMillis: Long? = null,
    cause: IOException? = null
) : IOException(message, cause)
