package com.zenlefen.kb_common.event

/**
 * description: 筛选重置事件
 */
class FilterResetEvent
