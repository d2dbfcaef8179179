/*
 * Holds one media item read by Gson: video and cover links, greeting image, unlock cost and flag,
 * and optional video-generation progress fields.
 */
package com.zenlefen.kb_common.bean

import com.google.gson.annotations.SerializedName

data class MediaBean(
    @SerializedName(value = "video", alternate = ["videoCdnUrl"])
    var video: String,

    var greetingImage: String,
    
    val cost: Int,

    var unlocked: Boolean = false, // 解锁标识

    @SerializedName(value = "videoCover", alternate = ["videoCoverCdnUrl"])
    var videoCover: String,

    var userBotVideoId: String = "",

    // 视频生成状态相关字段
    var videoGenerateRecordId: String? = null,
    var status: String? = null,
    var estimatedDurationSeconds: Int? = null,
    var errorCode: String? = null,

    var feedbackType: Int = 0, // 反馈类型

    var passedSeconds: Long? = null,

    var sourceMessageId: String? = null,
)
