/*
 * Pairs a list of Good items with an integer style value.
 */
package com.zenlefen.kb_common.bean

data class Page(val goods: List<Good>, val style: Int)
