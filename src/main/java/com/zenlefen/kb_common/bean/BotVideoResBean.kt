package com.zenlefen.kb_common.bean

/*bot对应视频返回实体
*
* videoCover	string
必填
封面

video	string
【必填】视频*/

data class BotVideoResBean(
    var videoCover: String,
    var video: String
)
