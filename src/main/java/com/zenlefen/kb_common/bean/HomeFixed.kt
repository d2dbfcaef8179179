/*
 * Stores an integer front-page type in index alongside that page's title text.
 */
package com.zenlefen.kb_common.bean

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class HomeFixed (
    /**
     * 扉页类型
     */
     val index:Int,
    /**
     * 扉页标题
     */
     val title:String
)
