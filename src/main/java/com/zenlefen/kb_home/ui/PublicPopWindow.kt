/*
 * Shows a tip popup inflated from pop_public_tip below and centered on an anchor view. Each
 * showPopup call inflates a fresh view and stores a new PopupWindow in the popupWindow field.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.zenlefen.kb_home.R

class PublicPopWindow(private val activity: Activity) {

    private lateinit var popupWindow: PopupWindow

    @SuppressLint("InflateParams", "MissingInflatedId", "SetTextI18n")
    fun showPopup(anchorView: View) {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popView = inflater.inflate(R.layout.pop_public_tip, null)

        popView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        ) // 提前测量，有需要可以不要
        // The size comes from the sw_132dp and sw_242dp dimension resources, not from the measured
        // view, so content larger than that is clipped.
        val popMeasuredHeight = activity.resources.getDimension(R.dimen.sw_132dp).toInt()
        val popMeasuredWidth = activity.resources.getDimension(R.dimen.sw_242dp).toInt()


        popupWindow = PopupWindow(
            popView,
            popMeasuredWidth,
            popMeasuredHeight,
            true // 这里如果设置true，点击外部或返回会让弹窗立即关闭
        ).apply {
            // A non-null background is needed for outside-touch dismissal on older platform
            // versions. Transparent keeps the layout's own look.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
        }

        // Posting waits until the anchor is attached, which avoids a missing window token error
        // when this is called during setup.
        anchorView.post {
            popupWindow.showAsDropDown(
                anchorView,
                0, // x 偏移量
                0, // y 偏移量，根据需要调整
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )

        }
    }


}
