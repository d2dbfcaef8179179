/*
 * Pairs a name with a mutable select flag that starts false.
 */
package com.zenlefen.kb_common.bean

data class ReportBean(val name: String,var select: Boolean = false)
