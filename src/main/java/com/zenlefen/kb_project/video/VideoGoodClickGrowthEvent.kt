/*
 * Defines the growth event id for a video good-rating click.
 */
package com.zenlefen.kb_project.video

/**
 * 聊天页视频好评点击。
 */
object VideoGoodClickGrowthEvent {
    const val EVENT_ID = "video_good_click"
}
