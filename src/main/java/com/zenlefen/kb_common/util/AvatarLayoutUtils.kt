/*
 * Shows the first count of the four avatar views and sets the same square size on all four.
 */
package com.zenlefen.kb_common.util

import android.view.View
import android.widget.ImageView

/**
 * Lays out a group chat's stacked avatars: as many of the four slots as there are members are
 * shown at [sizePx], the rest hidden.
 */
object AvatarLayoutUtils {
    fun setupAvatarsByCount(first: ImageView, second: ImageView, third: ImageView, fourth: ImageView, count: Int, sizePx: Int) {
        // A count of 2 shows first and second and hides third and fourth; 0 or less hides all
        // four, and 4 or more shows all four.
        listOf(first, second, third, fourth).forEachIndexed { index, view ->
            view.visibility = if (index < count) View.VISIBLE else View.GONE
            // Hidden views are resized too, and assigning layoutParams again makes the view
            // request a new layout.
            view.layoutParams = view.layoutParams.apply {
                width = sizePx
                height = sizePx
            }
        }
    }
}
