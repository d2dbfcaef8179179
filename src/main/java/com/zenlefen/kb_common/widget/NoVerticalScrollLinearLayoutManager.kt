/*
 * A LinearLayoutManager that reports no vertical scrolling, so a RecyclerView using it does not
 * scroll its content vertically.
 */
package com.zenlefen.kb_common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoVerticalScrollLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollVertically(): Boolean {
        return false
    }

}
