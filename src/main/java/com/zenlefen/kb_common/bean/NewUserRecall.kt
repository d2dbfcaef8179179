/*
 * Both fields default to zero, though goodIds may also be null.
 */
package com.zenlefen.kb_common.bean

data class NewUserRecall(val goodIds: Int? = 0, val recallTimes: Int = 0)
