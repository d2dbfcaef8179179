/*
 * Defines the growth event id for a chat video play.
 */
package com.zenlefen.kb_project.video

/**
 * 聊天页视频播放。
 */
object VideoPlayGrowthEvent {
    const val EVENT_ID = "video_gen_play"
}
