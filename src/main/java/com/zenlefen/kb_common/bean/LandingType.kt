package com.zenlefen.kb_common.bean

/*
* 登陆着陆页类型
* */

data class LandingType(
    var name: String = "",
    var url: String = "",
    var select: Boolean = false,
)
