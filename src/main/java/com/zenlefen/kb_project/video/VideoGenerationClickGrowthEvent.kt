/*
 * Defines the growth event id for a video generation click.
 */
package com.zenlefen.kb_project.video

/**
 * 文生视频链路点击埋点。
 */
object VideoGenerationClickGrowthEvent {
    const val EVENT_ID = "video_gen_click"
}
