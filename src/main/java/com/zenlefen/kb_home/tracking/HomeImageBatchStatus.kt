/*
 * Overall result of an image batch, each paired with its analytics string.
 */
package com.zenlefen.kb_home.tracking

enum class HomeImageBatchStatus(val analyticsValue: String) {
    SUCCESS("success"),
    FAILURE("failure"),
    TIMEOUT("timeout"),
}
