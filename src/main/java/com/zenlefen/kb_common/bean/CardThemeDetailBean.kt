/*
 * Holds theme counts and a must-have-SR flag; only lockedCards may be null.
 */
package com.zenlefen.kb_common.bean

data class CardThemeDetailBean(
    /** 剩餘免費次數 */
    val dailyFreeOneTimes: Int,
    /** 十次優惠 */
    val discountTenTimes: Int,
    val lockedCards: Long?,
    /** 是否必出SR */
    val mustHaveSR: Boolean,
)
