/*
 * Shows a full-width dropdown under an anchor view with two choices: create a group on the left
 * and create a bot on the right. Each showPopup inflates a fresh layout and replaces popupWindow.
 * Every tap checks login first. A logged-in user gets the create screen and a tracking event.
 * Otherwise the user is sent to login with a source tag, and a GlobalState flag is set. The popup
 * then closes, and every close reaches the registered OnPopDismissListener.
 */
package com.zenlefen.kotlinbox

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
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.R as common_R
import kotlin.collections.mapOf

class CreatePopWindow(private val activity: Activity,private val canCreateBot: Boolean) {
    private lateinit var popupWindow: PopupWindow

    private var listener: OnPopDismissListener? = null
    // 关闭弹窗
    fun dismissPopup() {
        // popupWindow exists only after the first showPopup, so calling this earlier does nothing.
        if (::popupWindow.isInitialized) {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }

    // 设置消失监听
    fun setOnDismissListener(listener: OnPopDismissListener) {
        // The listener is read when the popup closes, so setting it after showPopup still takes
        // effect.
        this.listener = listener
    }

    // 显示弹窗
    @SuppressLint("InflateParams", "MissingInflatedId", "SetTextI18n")
    fun showPopup(anchorView: View) {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_group_choose, null)
        // Measuring with zero specs, which mean UNSPECIFIED, gives the content's natural height,
        // and that height becomes the window height.
        view.measure(0, 0)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = view.measuredHeight

        popupWindow = PopupWindow(view, width, height, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With a transparent background set, a touch outside the popup closes it.
            isOutsideTouchable = true
            animationStyle = com.zenlefen.kb_project.R.style.imageFolderAnimator
        }

        val rl_left = view.findViewById<RelativeLayout>(R.id.rl_left)
        val rl_right = view.findViewById<RelativeLayout>(R.id.rl_right)

        rl_right.setOnClickListener {
            val isLogin = CheckUtil.isLogin()
            if (isLogin) {
                // A logged-in user without canCreateBot is sent to ARouterUtil.toPro(12) instead
                // of the create screen.
                if(canCreateBot){
                    ARouter.getInstance().build("/kb_home/ui/CreateBotActivity").navigation()
                    StringUtils.getString(common_R.string.create_bot_click).adjustTrackEvent()
                }else{
                    ARouterUtil.toPro(12)
                }

            } else {
                ARouterUtil.toLogin("createBot")
                GlobalState.mainToCreateBot = true
            }
            popupWindow.dismiss()
        }

        rl_left.setOnClickListener {
            val isLogin = CheckUtil.isLogin()
            if (isLogin) {
                ARouter.getInstance().build("/kb_home/ui/CreateGroupActivity").navigation()
                StringUtils.getString(common_R.string.group_chat_click).adjustTrackEvent(params = mapOf("from" to "create") )
            } else {
                ARouterUtil.toLogin("createGroup")
                GlobalState.mainToCreateGroup = true
            }
            popupWindow.dismiss()
        }

        // 显示弹窗
        anchorView.post {
            popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
        // 设置消失监听
        popupWindow.setOnDismissListener { listener?.onDismiss() }
    }

    // 消失监听接口
    interface OnPopDismissListener {
        fun onDismiss()
    }
}
