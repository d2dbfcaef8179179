/*
 * Shows a popup listing the given bot entries across the bottom of the activity's window and
 * reports which entry the user taps. The caller sets the listeners, then calls showPopup, and each
 * call builds a fresh PopupWindow. A tap marks the entry selected and redraws the list. After 150
 * ms it reports the entry's name, clears the mark and closes the window, which then fires the
 * dismiss listener.
 */
package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ChatGroupBotATAdapter

class GroupChatATPopwindow(private val activity: Activity, private val data: MutableList<GroupBotBean>) {
    /**
     * Null until showPopup first runs, so dismissPopup does nothing before then.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Read only when an item is tapped, so setting it after showPopup still takes effect.
     */
    private var listener: OnPopupItemClickListener? = null
    private var dismissListener: OnDismissListener? = null

    interface OnPopupItemClickListener {
        fun onPopupItemClick(bot: String)
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    fun dismissPopup() {
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        this.dismissListener = listener
    }

    fun setOnPopupItemClickListener(listener: OnPopupItemClickListener) {
        this.listener = listener
    }

    @SuppressLint("InflateParams", "MissingInflatedId", "SetTextI18n")
    fun showPopup(anchorView: View) {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_group_bot_at, null)
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Width fills the screen and height comes from a dimension resource; the final true makes
        // the window focusable so it receives touches and back presses.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT
            , activity.resources.getDimensionPixelSize(R.dimen.sw_452dp), true)

        // 设置PopupWindow的背景样式
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 设置PopupWindow的点击外部消失属性
        popupWindow?.isOutsideTouchable = true

        // 添加动画效果
        popupWindow?.animationStyle = R.style.imageFolderAnimator

        // 设置PopupWindow的销毁回调
        popupWindow?.setOnDismissListener { dismissListener?.onDismiss() }

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_group_bot)
        val adapter = ChatGroupBotATAdapter(data)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        // 设置条目的点击事件
        adapter.setOnItemClickListener { _, v, position ->
            adapter.data[position].select = true //选中
            // Redraws the list so the selected state is visible during the 150 ms delay before the
            // window closes.
            adapter.notifyDataSetChanged()

            // 延迟隐藏弹出窗口
            v.postDelayed({
                v.isPressed = false
                listener?.onPopupItemClick(adapter.getItem(position).name.toString())
                // Clears the flag so the entry is not shown as selected the next time this list is
                // displayed.
                adapter.data[position].select = false //取消选中
                // Closing here also runs the window's dismiss callback, so the dismiss listener
                // fires after the item click listener.
                dismissPopup()
            }, 150)
        }

        // 在底部居中显示弹出窗口
        popupWindow?.showAtLocation(anchorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }
}
