/*
 * Shared default for the estimated video generation time, used by VideoGenerateConfigBean.
 */
package com.zenlefen.kb_common.bean

const val DEFAULT_VIDEO_GENERATION_ESTIMATED_SECONDS = 225
