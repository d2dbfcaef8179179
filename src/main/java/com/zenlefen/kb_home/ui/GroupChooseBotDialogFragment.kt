/*
 * Shows a bottom-anchored dialog with two tabbed pages of bots, each page a child fragment that
 * reports the chosen bots through a callback. onCreateDialog styles the window, inflates the
 * layout and then calls initView, which wires up the pager, the tabs and a swipe-down gesture on
 * the top area. A selection on either page sets selectionConfirmed, passes the list to the
 * listener given to newInstance, and dismisses the dialog. onDismiss then sends an empty list only
 * when nothing was confirmed, so a close without a selection reaches the listener as an empty
 * list.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_home.R
import com.zenlefen.kb_common.R as CommonR
import kotlin.math.abs

class GroupChooseBotDialogFragment : DialogFragment() {

    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: DslTabLayout
    /**
     * Tab titles in the same order as fragmentList: the title at index i labels the page at index
     * i.
     */
    private var stringList: MutableList<String> = ArrayList()
    private lateinit var dialog: Dialog
    private var fragmentList: MutableList<Fragment> = java.util.ArrayList()
    private lateinit var bg: LinearLayout
    private var clickListener: ClickChooseBotsListener? = null
    /**
     * Written by the page callbacks before dismiss() and read by onDismiss.
     */
    private var selectionConfirmed = false  // 标记是否已确认选择

    interface ClickChooseBotsListener {
        fun toChoose(item: List<GroupBotBean>)
    }

    companion object {
        /**
         * The listener is kept only in this field, and newInstance is the only shown code that
         * sets it.
         */
        fun newInstance(listener: ClickChooseBotsListener): GroupChooseBotDialogFragment {
            val instance = GroupChooseBotDialogFragment()
            instance.clickListener = listener
            return instance
        }
    }

    // 实现回调接口
    private val fragmentCallback = object : GroupCreatedFragment.BotSelectionCallback {
        override fun onBotsSelected(bots: List<GroupBotBean>) {
            selectionConfirmed = true  // 标记已确认
            clickListener?.toChoose(bots)
            dismiss()
        }
    }
    private val fragmentChatCallback = object : GroupCreatedChatedFragment.BotSelectionCallback {
        override fun onBotsSelected(bots: List<GroupBotBean>) {
            selectionConfirmed = true  // 标记已确认
            clickListener?.toChoose(bots)
            dismiss()
        }
    }

    /**
     * 创建界面
     * @param [contentView]
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initView(contentView: View) {
        viewPager = contentView.findViewById(R.id.view_pager)
        tabLayout = contentView.findViewById(R.id.tablayout)
        bg = contentView.findViewById(R.id.rl_top)
        // 添加标题
        stringList.add(getString(CommonR.string.txt_chatted_bot))
        stringList.add(getString(CommonR.string.txt_created_bot))

        // 创建 GestureDetector
        gestureDetector = GestureDetector(requireActivity(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                // 需要返回 true 以接收后续手势
                return true
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // distanceX 和 distanceY 是自上次事件以来的滚动距离
                // 向下滚动时 distanceY 为负值，向上滚动时为正值
                if (abs(distanceY) > abs(distanceX) && distanceY < 0){
                    Log.d("TAG", "onScroll: ${abs(distanceY)}  ${abs(distanceX)}")
                    // 向下滑动距离超过阈值时关闭弹窗
                    if (abs(distanceY) > resources.getDimension(R.dimen.sw_15dp)) {
                        dismiss()
                    }
                }
                // The false result is what the touch listener returns for scroll events.
                return false
            }
        })
        // The listener returns the detector's result; onDown returning true lets this view keep
        // receiving the rest of the gesture.
        bg.setOnTouchListener { _, event ->
            // 将触摸事件传递给 GestureDetector
            gestureDetector.onTouchEvent(event)
        }
        // 添加页面
        val chatted = GroupCreatedChatedFragment().apply {
            // 设置回调
            setSelectionCallback(fragmentChatCallback)
        }
        val created = GroupCreatedFragment().apply {
            // 设置回调
            setSelectionCallback(fragmentCallback)
        }
        // Page order is fixed here: the chatted page at 0 and the created page at 1, matching the
        // title order.
        fragmentList.add(chatted)
        fragmentList.add(created)
        // 1. 设置适配器
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = fragmentList[position]
            override fun getItemCount(): Int = fragmentList.size
        }

        // 2. 添加标签，均分宽度
        tabLayout.setDrawIndicator(true)
        tabLayout.removeAllViews()
        stringList.forEach {
            tabLayout.addView(TextView(tabLayout.context).apply {
                // A width of 0 with weight 1 gives each tab an equal share; with two titles, each
                // tab takes half the width.
                layoutParams = DslTabLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f // 核心：让每个标签平分宽度
                    gravity = Gravity.CENTER_VERTICAL // 垂直居中
                }
                text = it
                // The dimension is in px, and the textSize setter expects sp, so the value is
                // converted back first.
                textSize = AppUtil.pxToSp(context,resources.getDimension(R.dimen.sw_14sp)).toFloat() // 设置字号为14sp
                gravity = Gravity.CENTER // 文字在标签内居中
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            })
        }
        tabLayout.updateTabLayout()

        // 3. 配置标签选中样式
        tabLayout.configTabLayoutConfig {
            it.setTabEnableTextColor(true) // 根据选中状态切换文字颜色
            it.setTabEnableTextBold(true)  // 选中时文字加粗
        }

        // 4. 将 ViewPager2 绑定到 DslTabLayout
        ViewPager2Delegate.install(viewPager, tabLayout)

        // 5. 监听 ViewPager2 的页面切换回调
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    /**
     * 创建 一个触摸 监听器，用于处理 触摸事件
     */
    private lateinit var gestureDetector: GestureDetector

    /**
     * 创建对话框
     * @param [savedInstanceState] 保存实例状态
     * @return [Dialog]
     */
    @Deprecated("Deprecated in Java")
    @SuppressLint("InflateParams")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // FEATURE_NO_TITLE is requested before setContentView, which Android requires for window
        // features.
        dialog = Dialog(requireActivity(), R.style.Comment_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view: View? = activity?.layoutInflater?.inflate(R.layout.fragment_group_choose,
            null)
        // When inflation gives null, the dialog has no content and initView is skipped, so the
        // pager, tabs and gesture are never set up.
        if (view != null) {
            dialog.setContentView(view)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.attributes?.windowAnimations = R.style.imageFolderAnimator
        val window = dialog.window
        val lp = window?.attributes
        // The dialog is pinned to the bottom at full width, with the area behind it dimmed by 0.7.
        lp?.gravity = Gravity.BOTTOM
        lp?.alpha = 1f
        lp?.dimAmount = 0.7f
        lp?.width = MATCH_PARENT
        window?.setAttributes(lp)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        if (view != null) {
            initView(view)
        }

        return dialog
    }

    /**
     * Runs on every dismissal, whether from a selection, an outside touch or the swipe-down
     * gesture.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 如果未确认选择，通知用户选择被取消
        if (!selectionConfirmed) {
            clickListener?.toChoose(arrayListOf())
        }
    }
}
