/*
 * Defines the growth event id for a video download click.
 */
package com.zenlefen.kb_project.video

/**
 * 聊天页视频下载按钮点击。
 */
object VideoDownloadClickGrowthEvent {
    const val EVENT_ID = "video_download_click"
}
