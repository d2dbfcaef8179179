/*
 * Two status values, each paired with its lowercase wireName string.
 */
package com.lorverel.ai.middleware.iaa

enum class IaaSsvStatus(val wireName: String) {
    Success("success"),
    AsyncRetry("async_retry")
}
