package com.zenlefen.kb_project.ui.modelselect

/** 详情态底栏高度。 */
const val DETAIL_APPLY_BAR_HEIGHT_DP = 196
/** 列表态底栏高度。 */
const val LIST_APPLY_BAR_HEIGHT_DP = 136
/** 列表卡片圆角。 */
const val MODEL_SHEET_CORNER_RADIUS_DP = 32
/** 顶部留白。 */
const val MODEL_SHEET_TOP_OFFSET_DP = 97

/** 列表卡片标题头高度。 */
const val MODEL_LIST_HEADER_HEIGHT_DP = 70
/** 详情态滚动顶边留白。 */
const val DETAIL_SCROLL_TOP_OFFSET_DP = 166
