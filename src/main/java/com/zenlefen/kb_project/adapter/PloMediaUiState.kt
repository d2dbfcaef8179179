package com.zenlefen.kb_project.adapter

/**
 * Output of resolvePloMediaUiState: the side, a loading flag and an image flag.
 */
internal data class PloMediaUiState(
    val side: PloMediaSide,
    val showCardLoading: Boolean,
    val showImage: Boolean
)
