/*
 * Mutable event holding an optional DayGood, null unless the caller supplies one.
 */
package com.zenlefen.kb_common.event

import com.zenlefen.kb_common.bean.DayGood

class DayProGoodRefreshEvent(var dayProGood: DayGood? = null) {
}
