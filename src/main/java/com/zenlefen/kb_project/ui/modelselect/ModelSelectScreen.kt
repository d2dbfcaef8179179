/*
 * Identifies the flow's pages; Detail holds the shown model's id.
 */
package com.zenlefen.kb_project.ui.modelselect

/**
 * 模型选择流程内的页面：列表 / 详情。
 */
sealed interface ModelSelectScreen {
    data object List : ModelSelectScreen
    data class Detail(val modelId: Int) : ModelSelectScreen
}
