/*
 * Shows a dialog anchored to the bottom of the screen where the user picks at most one gender and
 * any number of search tags, then sends the chosen filter back. onCreateDialog builds and styles
 * the window. initView then binds the views, deep-copies the incoming FilterBean into bean and
 * gives its lists to the two adapters, and setClick wires up the buttons. Selection changes, reset
 * and tag toggles all edit only bean, so the caller's filterBean stays untouched until Apply
 * passes bean to sendBackListener; Close only dismisses. The adapters hold the same list objects
 * as bean, so flipping select and calling notify is enough to redraw.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DialogFragment
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_home.R
import com.zenlefen.kb_home.bean.FilterBean
import com.zenlefen.kb_home.bean.Gender
import com.zenlefen.kb_home.bean.SearchTag
import com.zenlefen.kb_home.bean.SearchTagType
import com.zenlefen.kb_home.ui.adapter.FilterGenderAdapter
import com.zenlefen.kb_home.ui.adapter.FilterTagAdapter
import com.zenlefen.kb_common.util.closeIfRecreated

@SuppressLint("ValidFragment")
class FilterDialogFragment(
    private val filterBean: FilterBean,
    private val isNewHomeUi: Boolean,
    private val sendBackListener: ClickFilterListener
) : DialogFragment(), FilterTagAdapter.OnTagClickListener {

    /**
     * The framework re-creates fragments through a no-argument constructor; this one supplies an
     * empty bean and a listener that does nothing.
     */
    constructor() : this(FilterBean(mutableListOf(), mutableListOf()), false, {})

    @Deprecated("Deprecated in Java")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRecreated(savedInstanceState)
    }

    private lateinit var dialog: Dialog

    /**
     * Filter Item
     */
    private lateinit var bean: FilterBean

    /**
     * Rv
     */
    private lateinit var mRvgender: RecyclerView

    /**
     * Rv
     */
    private lateinit var mRvtag: RecyclerView

    /**
     * close btn
     */
    private lateinit var mClose: ImageView

    /**
     * Reset Filter btn
     */
    private lateinit var mBtnreset: TextView

    /**
     * Apply Filter btn
     */
    private lateinit var mBtnapply: TextView

    /**
     * Adapter
     */
    private lateinit var mGenderAdapter: FilterGenderAdapter

    /**
     * Adapter
     */
    private lateinit var mTagAdapter: FilterTagAdapter

    /**
     * InitView
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun initView(contentView: View) {
        mClose = contentView.findViewById(R.id.iv_close)
        mRvgender = contentView.findViewById(R.id.genderlist)
        mRvtag = contentView.findViewById(R.id.taglist)
        mBtnreset = contentView.findViewById(R.id.bt_reset)
        mBtnapply = contentView.findViewById(R.id.bt_apply)

        // 新UI下隐藏性别选择
        if (isNewHomeUi) {
            contentView.findViewById<View>(R.id.rl_gender).visibility = View.GONE
        }

        // Each gender item and each tag's type list is copied, not just the outer lists, because
        // select is mutable on the items and a shallow copy would still share them with
        // filterBean.
        val genderList = filterBean.genderList.map { it.copy() }.toMutableList()
        val searchTagList = filterBean.searchTags.map { searchTag ->
            val typeList = searchTag.searchTagTypeList.map { it.copy() }.toMutableList()
            searchTag.copy(searchTagTypeList = typeList)
        }.toMutableList()

        // 拷贝一份 防止修改原数据
        bean = filterBean.copy(genderList = genderList, searchTags = searchTagList)

        mRvgender.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mGenderAdapter = FilterGenderAdapter(bean.genderList)
        mRvgender.adapter = mGenderAdapter

        mRvtag.layoutManager = LinearLayoutManager(context)
        mTagAdapter = FilterTagAdapter(bean.searchTags)
        mRvtag.adapter = mTagAdapter

        // This must run after both adapters exist, since setClick registers a listener on
        // mGenderAdapter.
        setClick()
    }

    /**
     * 重置筛选条件
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun resetFilters() {
        // In the new UI the gender row is hidden, so gender selections are kept as they came in
        // and only tags are cleared.
        if (!isNewHomeUi) {
            for (genderData in bean.genderList) {
                genderData.select = false
            }
        }
        bean.searchTags.forEach { searchTag ->
            searchTag.searchTagTypeList.forEach { searchTagType ->
                searchTagType.select = false
            }
        }
        if (!isNewHomeUi) {
            mGenderAdapter.notifyDataSetChanged()
        }
        mTagAdapter.notifyDataSetChanged()
    }

    /**
     * BtnClick
     */
    private fun setClick() {
        mClose.setOnClickListener {
            // buriedPoint
            adjustTrackEvent(StringUtils.getString(string.filter_page_cancel))
            dismiss()
        }

        mBtnapply.setOnClickListener {
            sendBackListener.toBackFilter(bean)
            dismiss()
        }

        mBtnreset.setOnClickListener {
            // buriedPoint
            adjustTrackEvent(StringUtils.getString(string.filter_page_reset))
            resetFilters()
        }

        mGenderAdapter.setOnItemClickListener() { _, _, position ->
            updateGenderSelection(position)
        }
    }

    /**
     * 更新性别选择状态
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateGenderSelection(position: Int) {
        // 单选
        if (bean.genderList[position].select) {
            // Tapping the selected gender clears it and leaves none selected; tapping another
            // clears all and selects that one. For example, with index 1 selected, a tap on 2
            // leaves only 2 selected, and a second tap on 2 leaves none.
            bean.genderList[position].select = false
        } else {
            bean.genderList.forEach { it.select = false }
            bean.genderList[position].select = true
        }
        // The whole list is refreshed because up to two rows can change.
        mGenderAdapter.notifyDataSetChanged()
    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("InflateParams")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog can only be built while the fragment is attached to an activity.
        dialog = Dialog(activity!!, R.style.Comment_Dialog)
        //去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets only the inflated layout draw.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val contentView = activity?.layoutInflater?.inflate(R.layout.dialogfragment_bot_filter, null)
        contentView?.let { dialog.setContentView(it) }
        // 设置点击空白消失
        dialog.setCanceledOnTouchOutside(true)
        val win = dialog.window
        win?.attributes?.windowAnimations = R.style.imageFolderAnimator
        val params = win?.attributes
        params?.gravity = Gravity.BOTTOM
        // 对话框默认的透明度
        params?.alpha = 1f
        // 背景变暗程度
        params?.dimAmount = 0.5f
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The attributes are written back so the gravity, alpha, dim and width changes take effect
        // on the window.
        win?.attributes = params
        // 背景变暗
        win?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Views are bound only when inflation returned a view.
        contentView?.let { initView(it) }
        return dialog
    }

    fun interface ClickFilterListener {
        /**
         * 回赠 Filter
         */
        fun toBackFilter(filterBean: FilterBean)
    }

    override fun onTagClick(item: SearchTag, tag: SearchTagType, position: Int) {
        // Flips the tapped tag, then copies the new state onto the entry in bean matched by
        // tagType and tagName, so bean holds the change even if tag is a different object from
        // that entry.
        tag.select = !tag.select
        val searchTag = bean.searchTags.firstOrNull { it.tagType == item.tagType }
        searchTag?.let {
            val currentTag = it.searchTagTypeList.firstOrNull { it.tagName == tag.tagName }
            currentTag?.let {
                it.select = tag.select
            }
        }
        // Only the row at position is redrawn.
        mTagAdapter.notifyItemChanged(position)
    }
}
