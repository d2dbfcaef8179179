/*
 * Shows a full-screen popup that lists an "all" option followed by the given genders, with the
 * menu panel placed just under the right edge of an anchor view. show inflates the layout, builds
 * one text row per option and displays the popup over the window's decor view. It then waits for
 * layout to place the panel before making it visible. Tapping a row passes its gender, or null for
 * "all", to the callback and dismisses. Tapping the mask only dismisses.
 */
package com.zenlefen.kb_home.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.bean.Gender

internal class HomeGenderPopupWindow(
    private val activity: Activity,
    private val genders: List<Gender>,
    private val selectedGenderId: Int?,
    private val onGenderSelected: (Gender?) -> Unit
) {
    /**
     * Holds the popup currently shown; it is cleared on dismiss so a later show can open a new
     * one.
     */
    private var popupWindow: PopupWindow? = null

    fun show(anchorView: View) {
        // Calling show while a popup is visible does nothing.
        if (popupWindow?.isShowing == true) return

        val popupView = LayoutInflater.from(activity)
            .inflate(R.layout.pop_home_gender_filter, activity.window.decorView as? ViewGroup, false)
        val maskView = popupView.findViewById<View>(R.id.gender_popup_mask)
        val listContainer = popupView.findViewById<LinearLayout>(R.id.ll_gender_options)
        // A focusable popup covers the whole window so the mask can catch every tap around the
        // menu.
        val popup = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches are not used to close it, because the full-screen mask's click listener
        // handles closing.
        popup.isOutsideTouchable = false
        popupWindow = popup

        bindOptions(listContainer, popup)
        // The panel stays hidden until positioned, so it never appears at its default layout spot.
        listContainer.visibility = View.INVISIBLE

        maskView.setOnClickListener { popup.dismiss() }
        // This empty listener stops taps on the panel from reaching the mask behind it, which
        // would dismiss the popup.
        listContainer.setOnClickListener { /* consume backdrop taps within the menu panel */ }
        popup.setOnDismissListener {
            // The field is cleared only while it still refers to this popup, so a late dismiss of
            // an older popup cannot drop a newer one.
            if (popupWindow === popup) {
                popupWindow = null
            }
        }
        popup.showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, 0, 0)
        // On-screen locations and sizes exist only after the popup is laid out, so positioning is
        // posted; it is skipped if the popup was already dismissed.
        popupView.post {
            if (!popup.isShowing) return@post
            positionMenu(anchorView, popupView, listContainer)
            listContainer.visibility = View.VISIBLE
        }
    }

    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun bindOptions(container: LinearLayout, popup: PopupWindow) {
        // Rows are ordered female, male, non-binary, then any other ids. sortedBy is stable, so
        // unknown ids keep their input order.
        val orderedGenders = genders.sortedBy {
            when (it.id) {
                GENDER_ID_FEMALE -> 0
                GENDER_ID_MALE -> 1
                GENDER_ID_NON_BINARY -> 2
                else -> 3
            }
        }
        // The leading null entry stands for the "all" option.
        val options = mutableListOf<Gender?>().apply {
            add(null)
            addAll(orderedGenders)
        }
        val itemHeight = activity.resources.getDimensionPixelSize(R.dimen.sw_20dp)
        val itemSpacing = activity.resources.getDimensionPixelSize(R.dimen.sw_20dp)
        val textSize = activity.resources.getDimension(R.dimen.sw_14sp)

        options.forEachIndexed { index, gender ->
            val isSelected = gender?.id == selectedGenderId || (gender == null && selectedGenderId == null)
            val textView = TextView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight
                ).apply {
                    // The spacing goes only between rows, never above the first row.
                    if (index > 0) {
                        topMargin = itemSpacing
                    }
                }
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                maxLines = 1
                text = gender?.name ?: activity.getString(R.string.txt_all)
                // Both colours are white; selected rows use alpha 230 and the others use 153.
                setTextColor(if (isSelected) Color.argb(230, 255, 255, 255) else Color.argb(153, 255, 255, 255))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                typeface = Typeface.create(if (isSelected) "sans-serif-medium" else "sans-serif", Typeface.NORMAL)
                setOnClickListener {
                    onGenderSelected(gender)
                    popup.dismiss()
                }
            }
            container.addView(textView)
        }
    }

    /**
     * Converts the anchor's bottom-right corner into popup-root coordinates, aligns the panel's
     * end edge with it and sets the panel's top a small gap below it. For example, with a root
     * width of 1080 and the anchor's right edge at 1000, marginEnd is 80.
     */
    private fun positionMenu(anchorView: View, popupView: View, menuView: View) {
        val anchorLocation = IntArray(2)
        val rootLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        popupView.getLocationOnScreen(rootLocation)
        val rightInRoot = anchorLocation[0] - rootLocation[0] + anchorView.width
        val bottomInRoot = anchorLocation[1] - rootLocation[1] + anchorView.height
        // Positioning is applied only when the panel's parent uses FrameLayout params; otherwise
        // the panel keeps its inflated placement.
        val layoutParams = menuView.layoutParams as? FrameLayout.LayoutParams ?: return
        layoutParams.gravity = Gravity.TOP or Gravity.END
        // If the anchor extends past the root's right edge, the margin is clamped to 0.
        layoutParams.marginEnd = (popupView.width - rightInRoot).coerceAtLeast(0)
        layoutParams.topMargin = bottomInRoot + activity.resources.getDimensionPixelSize(R.dimen.sw_2dp)
        menuView.layoutParams = layoutParams
    }

    private companion object {
        private const val GENDER_ID_NON_BINARY = 1
        private const val GENDER_ID_MALE = 2
        private const val GENDER_ID_FEMALE = 3
    }
}
