/*
 * Ties a tab name to its fragment; only count is mutable and starts at zero.
 */
package com.zenlefen.kb_common.bean

import androidx.fragment.app.Fragment

data class TabInfo(val name: String, var count: Int = 0, val fragment: Fragment)
