package com.zenlefen.kb_project.ui.generatedvideo

import android.content.Intent
import android.os.Bundle

import com.zenlefen.kb_common.bean.GeneratedVideoSelection
import com.zenlefen.kb_common.bean.GeneratedVideoVersion

private const val STATE_SELECTION = "generated_video_gallery_selection"

private const val STATE_TASK_IDS = "generated_video_gallery_task_ids"

private const val STATE_URLS = "generated_video_gallery_urls"

private const val STATE_COVERS = "generated_video_gallery_covers"

private const val STATE_CACHE_KEYS = "generated_video_gallery_cache_keys"

private const val STATE_INDICES = "generated_video_gallery_indices"

fun generatedVideoSelectionFromIntent(intent: Intent): GeneratedVideoSelection? {
    return intent.getSerializableExtra("ar_generated_video_selection") as? GeneratedVideoSelection
}

internal fun generatedVideoSelectionFromSavedState(savedInstanceState: Bundle?): GeneratedVideoSelection? {
    return savedInstanceState?.getSerializable(STATE_SELECTION) as? GeneratedVideoSelection
}

fun generatedVideoVersionsFromIntent(intent: Intent): List<GeneratedVideoVersion> {
    return generatedVideoVersionsFromValues(
        taskIds = intent.getStringArrayListExtra("ar_generated_video_task_ids").orEmpty(),
        urls = intent.getStringArrayListExtra("ar_generated_video_urls").orEmpty(),
        covers = intent.getStringArrayListExtra("ar_generated_video_covers").orEmpty(),
        cacheKeys = intent.getStringArrayListExtra("ar_generated_video_cache_keys").orEmpty(),
        indices = intent.getIntegerArrayListExtra("ar_generated_video_indices").orEmpty()
    )
}

internal fun generatedVideoVersionsFromSavedState(savedInstanceState: Bundle?): List<GeneratedVideoVersion> {
    return generatedVideoVersionsFromValues(
        taskIds = savedInstanceState?.getStringArrayList(STATE_TASK_IDS).orEmpty(),
        urls = savedInstanceState?.getStringArrayList(STATE_URLS).orEmpty(),
        covers = savedInstanceState?.getStringArrayList(STATE_COVERS).orEmpty(),
        cacheKeys = savedInstanceState?.getStringArrayList(STATE_CACHE_KEYS).orEmpty(),
        indices = savedInstanceState?.getIntegerArrayList(STATE_INDICES).orEmpty()
    )
}

private fun generatedVideoVersionsFromValues(
    taskIds: List<String>,
    urls: List<String>,
    covers: List<String>,
    cacheKeys: List<String>,
    indices: List<Int>
): List<GeneratedVideoVersion> {
    // Parallel lists are matched by position with urls as the driver; entries with a blank URL are
    // dropped, and missing cover, cache key or index fall back to empty or 0.
    return urls.mapIndexedNotNull { index, videoUrl ->
        if (videoUrl.isBlank()) {
            null
        } else {
            val taskId = taskIds.getOrNull(index).orEmpty()
            GeneratedVideoVersion(
                taskId = taskId.ifBlank { "legacy-${videoUrl.hashCode()}" },
                videoUrl = videoUrl,
                coverUrl = covers.getOrNull(index).orEmpty(),
                cacheKey = cacheKeys.getOrNull(index).orEmpty(),
                index = indices.getOrNull(index) ?: 0
            )
        }
    }.distinctBy { it.taskId }
}

fun mergeGeneratedVideoVersion(
    versions: List<GeneratedVideoVersion>,
    version: GeneratedVideoVersion
): List<GeneratedVideoVersion> {
    return (
        versions.filterNot {
            // The new version replaces any entry with the same task id, and also any entry in the
            // same positive slot; index 0 never evicts another entry.
            it.taskId == version.taskId ||
                (version.index > 0 && it.index == version.index)
        } + version
    ).sortedWith(
        compareBy<GeneratedVideoVersion> { if (it.index > 0) it.index else Int.MAX_VALUE }.thenBy { it.taskId }
    )
}

fun normalizeGeneratedVideoVersionIndices(
    versions: List<GeneratedVideoVersion>,
    selectedTaskId: String,
    selectedIndex: Int,
    versionCount: Int
): List<GeneratedVideoVersion> {
    // Computed over all versions, so one out-of-range index turns this off for every entry.
    val allHaveValidIndex = versions.all { it.index in 1..versionCount }
    return versions.mapIndexed { pageIndex, version ->
        val normalizedIndex = when {
            version.index in 1..versionCount -> version.index
            version.taskId == selectedTaskId -> selectedIndex
            allHaveValidIndex -> version.index
            // With exactly versionCount entries, page order supplies the slot, e.g. page 2 becomes
            // index 3.
            versions.size == versionCount -> pageIndex + 1
            else -> 0
        }
        GeneratedVideoVersion(
            version.taskId,
            version.videoUrl,
            version.coverUrl,
            version.cacheKey,
            normalizedIndex
        )
    }
}
