package com.zenlefen.kb_common.bean

/**
 * A card-archive template: where each small image sits on it, by template id.
 */
data class ArchiveDataBean(
    val id: Int = 0,
    val value: List<ArchivePosition> = emptyList()
)

/**
 * One slot of an archive template, as fractions of the template's container (0.25 = a quarter):
 * x is the top offset, a share of its height, and y the left offset, a share of its width.
 */
data class ArchivePosition(
    val x: Double = 0.0,
    val y: Double = 0.0
)
