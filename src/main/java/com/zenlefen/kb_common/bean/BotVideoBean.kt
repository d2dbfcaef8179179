package com.zenlefen.kb_common.bean

/*  hasNext	boolean

page	integer($int32)

records	[
VideoBo{...}]
size	integer($int32)
* * * */

data class BotVideoBean(
    val hasNext: Boolean,
    val page: Int,
    val records: List<VideoBean>,
    val size: Int
)
