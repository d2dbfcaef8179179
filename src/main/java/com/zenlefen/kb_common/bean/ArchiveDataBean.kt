package com.zenlefen.kb_common.bean

/**
 * A card-archive template: where each small image sits on it, by template id.
 */
data class ArchiveDataBean(
    val id: Int = 0,
    val value: List<ArchivePosition> = emptyList()
)

/** One slot of an archive template, in percent of the template's width (x) and height (y). */
data class ArchivePosition(
    val x: Double = 0.0,
    val y: Double = 0.0
)
