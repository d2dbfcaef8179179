package com.zenlefen.kb_common.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * AB experiment flags
 */
data class AbTestBean(
    //皮肤tab控制
    var skinTabVisible: Boolean? = false,
    var homePageLayoutOptimized: Boolean? = false,
    var cli_newLandingFlow:Boolean?=null,//新版首页
    var homePageVariant: String? = null,
    var newSubscriptionPage: Boolean? = null,
    @field:SerializedName("cli_chatProButtonVisible")
    @field:JsonAdapter(value = StrictNullableBooleanAdapter::class, nullSafe = false)
    var chatProButtonVisible: Boolean? = null,
    @field:SerializedName("cli_chatUiRefreshEnabled")
    @field:JsonAdapter(value = StrictNullableBooleanAdapter::class, nullSafe = false)
    var chatUiRefreshEnabled: Boolean? = null,
    @field:SerializedName("cli_chatFunctionBarVisible")
    @field:JsonAdapter(value = StrictNullableBooleanAdapter::class, nullSafe = false)
    var chatFunctionBarVisible: Boolean? = null,
)
