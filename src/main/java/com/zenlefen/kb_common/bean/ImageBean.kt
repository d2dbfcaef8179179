package com.zenlefen.kb_common.bean

import androidx.compose.runtime.internal.StabilityInferred

/**
 *@param reason 场景独白生成原因[0:正常 1:设定更改 2：人物更改 3：剧情更改 4：不想看了][图片模式采用]
 */
@StabilityInferred(parameters = 1)
data class ImageBean(
    val id: Int,
    val imageUrl: String,
    val reason: Int
)
