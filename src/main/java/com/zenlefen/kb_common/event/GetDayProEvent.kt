package com.zenlefen.kb_common.event

/**
 * 得到今日商品
 */
class GetDayProEvent(val from: Int) {
}
