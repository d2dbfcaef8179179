/*
 * Serializable wrapper around a reassignable list of DayGood entries, each itself Serializable.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class DayProGoodBean(
    var list: List<DayGood>
) : Serializable
