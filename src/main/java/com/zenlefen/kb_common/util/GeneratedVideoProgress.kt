/*
 * Maps elapsed time to a simulated percentage while a generated video is being prepared. A
 * separate completion curve eases from any start percent up to 100 over a short duration.
 */
package com.zenlefen.kb_common.util

private const val GENERATED_VIDEO_PREPARE_PROGRESS_SECONDS = 2f

private const val GENERATED_VIDEO_PROVIDER_PROGRESS_LIMIT = 98f

const val GENERATED_VIDEO_ESTIMATED_DURATION_MILLIS = 225_000L

const val GENERATED_VIDEO_COMPLETION_DURATION_MILLIS = 300L

fun calculateGeneratedVideoProgressPercent(
    elapsedMillis: Long,
    estimatedDurationMillis: Long = GENERATED_VIDEO_ESTIMATED_DURATION_MILLIS
): Float {
    val elapsedSeconds = elapsedMillis.coerceAtLeast(0L) / 1_000f
    // Clamping to 2001 ms keeps the estimate above the 2 s prepare phase, so generationDuration
    // below is never zero.
    val estimatedDurationSeconds = estimatedDurationMillis.coerceAtLeast(2_001L) / 1_000f
    // With the 225 s default: 1 s gives 12.5, 2 s gives 25, 113.5 s gives 25 + 111.5*60/223 = 55,
    // and 225 s gives 85. Overtime then adds 0.5 per second until it caps at 98, reached at 251 s.
    val rawProgress = when {
        elapsedSeconds <= GENERATED_VIDEO_PREPARE_PROGRESS_SECONDS -> {
            elapsedSeconds * 25f / GENERATED_VIDEO_PREPARE_PROGRESS_SECONDS
        }

        elapsedSeconds <= estimatedDurationSeconds -> {
            val generationDuration = estimatedDurationSeconds - GENERATED_VIDEO_PREPARE_PROGRESS_SECONDS
            25f + (elapsedSeconds - GENERATED_VIDEO_PREPARE_PROGRESS_SECONDS) * 60f / generationDuration
        }

        else -> {
            val overtimeProgress = 85f + (elapsedSeconds - estimatedDurationSeconds) * 0.5f
            overtimeProgress.coerceAtMost(GENERATED_VIDEO_PROVIDER_PROGRESS_LIMIT)
        }
    }

    return rawProgress.coerceIn(0f, GENERATED_VIDEO_PROVIDER_PROGRESS_LIMIT)
}

fun calculateGeneratedVideoCompletionPercent(
    startPercent: Float,
    elapsedMillis: Long,
    durationMillis: Long = GENERATED_VIDEO_COMPLETION_DURATION_MILLIS
): Float {
    val clampedStartPercent = startPercent.coerceIn(0f, 100f)
    val progress = elapsedMillis.coerceAtLeast(0L).toFloat() / durationMillis.coerceAtLeast(1L).toFloat()
    // This is a linear blend: a start of 90 with 150 of 300 ms elapsed gives 90 + 10*0.5 = 95. A
    // zero duration is treated as 1 ms.
    return clampedStartPercent + (100f - clampedStartPercent) * progress.coerceIn(0f, 1f)
}
