package com.zenlefen.kb_common.bean

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
修改群设置的实体
 */
@StabilityInferred(parameters = 0)
data class GroupDialogUeBean(
    val backgroundIntro: String,//故事背景简介
    val enableConsistencyGen:Boolean,//开启人物形象紧促
    var maskId:String,
    val chatInfo: String?,//对应bots中的聊天的的信息为一句话
    val name: String?,//对话名称
    val id: String?,//对应dialog中 id
    val bots: List<GroupBotBean>,//bots列表
):Serializable
