/*
 * Adds one step after the standard LinearLayoutManager layout: when the list has exactly one item,
 * that item is moved to the centre.
 */
package com.zenlefen.kb_project.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterSingleItemLinearLayoutManager(
    context: Context
) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A lone item is shifted so it sits vertically centred inside the padded area.
        if (!state.isMeasuring && !state.isPreLayout && state.itemCount == 1) {
            val child = getChildAt(0) ?: return
            val availableHeight = height - paddingTop - paddingBottom
            // For height 1000, padding 50/50 and a child of 300: (900-300)/2 = 300. A child taller
            // than the space gets 0 and is pinned to the top padding.
            val topOffset = ((availableHeight - child.height) / 2).coerceAtLeast(0)
            offsetChildrenVertical((paddingTop + topOffset) - child.top)
        }
    }
}
