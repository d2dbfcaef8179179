/*
 * Defines the growth event id for a video bad-rating click.
 */
package com.zenlefen.kb_project.video

/**
 * 聊天页视频差评点击。
 */
object VideoBadClickGrowthEvent {
    const val EVENT_ID = "video_bad_click"
}
