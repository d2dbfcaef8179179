/*
 * Computes image generation progress from monotonic millisecond timestamps stored on a
 * MessageBean. beginImageGenerationCompletion freezes the current percent and stamps the
 * completion time. After that, imageGenerationProgressPercent follows the completion curve from
 * the frozen percent instead of the estimated-duration curve. isImageGenerationCompleting reports
 * the window in which that finish is still playing.
 */
package com.zenlefen.kb_project.widget

import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.util.calculateGeneratedVideoCompletionPercent
import com.zenlefen.kb_common.util.calculateGeneratedVideoProgressPercent

/**
 * 图片生成进度：预计时长 30s，完成阶段动画 300ms。
 */
internal const val IMAGE_GENERATION_ESTIMATED_DURATION_MILLIS = 30_000L
internal const val IMAGE_GENERATION_COMPLETION_DURATION_MILLIS = 300L
/**
 * Extra time after the completion animation during which the item still counts as completing.
 */
internal const val IMAGE_GENERATION_COMPLETION_HOLD_MILLIS = 32L

fun beginImageGenerationCompletion(
    item: MessageBean,
    startedAtMonotonicMillis: Long = item.imageGenerationStartedAtMonotonicMillis,
    nowMonotonicMillis: Long = imageGenerationNowMillis(),
) {
    // The percent is read from the normal curve before the completion time is stamped, and a zero
    // start gives zero elapsed time.
    item.imageGenerationCompletionStartPercent =
        imageGenerationProgressPercent(
            startedAtMonotonicMillis = startedAtMonotonicMillis.takeIf { it != 0L } ?: nowMonotonicMillis,
            nowMonotonicMillis = nowMonotonicMillis,
        )
    item.imageGenerationCompletionStartedAtMonotonicMillis = nowMonotonicMillis
}

/**
 * Derived from nanoTime, so values are meaningful only as differences within one process run, not
 * as wall-clock times.
 */
fun imageGenerationNowMillis(): Long = System.nanoTime() / 1_000_000L

fun imageGenerationProgressPercent(
    startedAtMonotonicMillis: Long,
    completionStartedAtMonotonicMillis: Long = 0L,
    completionStartPercent: Float = 0f,
    nowMonotonicMillis: Long,
): Float {
    // Any nonzero completion stamp takes precedence over the start time.
    return when {
        completionStartedAtMonotonicMillis != 0L -> calculateGeneratedVideoCompletionPercent(
            startPercent = completionStartPercent,
            elapsedMillis = nowMonotonicMillis - completionStartedAtMonotonicMillis,
            durationMillis = IMAGE_GENERATION_COMPLETION_DURATION_MILLIS,
        )
        else -> calculateGeneratedVideoProgressPercent(
            elapsedMillis = nowMonotonicMillis - startedAtMonotonicMillis,
            estimatedDurationMillis = IMAGE_GENERATION_ESTIMATED_DURATION_MILLIS,
        )
    }
}

fun MessageBean.isImageGenerationCompleting(
    nowMonotonicMillis: Long = imageGenerationNowMillis(),
): Boolean {
    // With a stamp at 1000, the result is true up to 1331 and false from 1332, since 300 + 32 =
    // 332.
    return imageGenerationCompletionStartedAtMonotonicMillis != 0L &&
        nowMonotonicMillis - imageGenerationCompletionStartedAtMonotonicMillis <
        IMAGE_GENERATION_COMPLETION_DURATION_MILLIS + IMAGE_GENERATION_COMPLETION_HOLD_MILLIS
}
