/*
 * Makes RecyclerView items overlap: every item after adapter position 0 gets a negative left
 * offset of overlapWidth pixels, pulling it over the previous item.
 */
package com.zenlefen.kb_common.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OverlapDecoration(private val overlapWidth: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition != 0) {
            outRect.left = -overlapWidth
        }
    }
}
