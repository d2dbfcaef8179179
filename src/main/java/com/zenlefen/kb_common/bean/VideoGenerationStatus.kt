package com.zenlefen.kb_common.bean

enum class VideoGenerationStatus {
    PENDING,
    PROCESSING,
    SUCCEEDED,
    FAILED,
    /**
     * UNKNOWN is the fallback for any status string with no match.
     */
    UNKNOWN;

    companion object {
        // Case-insensitive lookup; unmatched or null values map to UNKNOWN
        fun from(value: String?): VideoGenerationStatus {
            // Uppercases the input before matching, so "succeeded" and "Succeeded" both map to
            // SUCCEEDED.
            return entries.find { it.name == value?.uppercase() } ?: UNKNOWN
        }
    }
}
