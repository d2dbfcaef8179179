/*
 * Shows a bottom-anchored dialog where the user picks one or more reasons for reporting a chat
 * message, then returns the chosen reason names through ReportListener. onCreateDialog builds and
 * styles the window, inflates the layout and then calls initView. initView picks the reason list
 * by message type, preselects reasons from an earlier report stored on the MessageBean, and wires
 * the item and button clicks. Selection lives in each ReportBean's select flag, and checkReport
 * re-reads mList after every change to turn the confirm button on or off. Confirming passes the
 * selected names, whether an earlier report was found, and that report's id.
 */
package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DialogFragment
import android.graphics.Color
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
import com.zenlefen.kb_common.R.color
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.adapter.ReportBotAdapter
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.bean.ReportBean
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_project.R.drawable
import com.zenlefen.kb_project.R.id
import com.zenlefen.kb_project.R.layout
import com.zenlefen.kb_project.R.style
import com.zenlefen.kb_common.util.closeIfRecreated

/**
 * 举报对话框
 */
@SuppressLint("ValidFragment")
class MsgReportDialogFragment(
    private val type: Int,
    private val botId: String,
    private val messageBean: MessageBean,
    private val mListener: ReportListener,
) : DialogFragment() {

    /**
     * The no-argument constructor lets the framework create the fragment without arguments; it
     * supplies type 0, an empty bot id, a blank MessageBean and a listener that ignores every
     * call.
     */
    constructor() : this(0, "", MessageBean(), object : ReportListener {
        override fun toReport(list: List<String>, isUpdate: Boolean, reportId: Long) = Unit
    })

    @Deprecated("Deprecated in Java")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android passes a non-null savedInstanceState only when the fragment is being restored,
        // and that state is handed on to closeIfRecreated.
        closeIfRecreated(savedInstanceState)
    }

    private lateinit var dialog: Dialog
    private lateinit var mIvClose: ImageView
    private lateinit var mTvConfirm: TextView
    private lateinit var mRvReport: RecyclerView
    private lateinit var mList: MutableList<ReportBean>
    /**
     * Set from the constructor's type in initView and compared against MessageType values to
     * choose the reason list and the earlier report to load.
     */
    private var mType = 0

    /**
     * 标记是否有历史记录
     */
    private var isUpdate = false

    /**
     * 历史的举报记录id
     */
    private var reportid = 0L
    private lateinit var reportAdapter: ReportBotAdapter

    /**
     * 检测是否有选择举报
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun checkReport() {
        // Enables the button as soon as the first selected bean is found, then returns. An empty
        // list, or one with nothing selected, falls through to disable it. For example, if only
        // the last of the 14 text reasons is selected, the loop reaches it and enables the button.
        if (mList.isNotEmpty()) {
            for (bean in mList) {
                if (bean.select) {
                    mTvConfirm.isEnabled = true
                    mTvConfirm.background = resources.getDrawable(drawable.shape_email_login_select)
                    return
                }
            }
        }
        mTvConfirm.isEnabled = false
        mTvConfirm.background = resources.getDrawable(drawable.shape_email_login_normal)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun initView(contentView: View) {
        // Sends a display tracking event tagged with the bot id each time the view is built.
        val displaysStr = StringUtils.getString(string.feedback_page_show)
        adjustTrackEvent(displaysStr, mapOf("bot_id" to botId))

        mType = type
        mIvClose = contentView.findViewById(com.zenlefen.kb_project.R.id.iv_close)
        mTvConfirm = contentView.findViewById(com.zenlefen.kb_project.R.id.tv_create)
        mRvReport = contentView.findViewById(com.zenlefen.kb_project.R.id.rv_report)

        // The button starts disabled, and only checkReport enables it.
        mTvConfirm.isEnabled = false

        // Text messages get 14 reasons and generated videos get 5. Any other type falls to the 10
        // image reasons. These names are also what the stored reportReason is matched against
        // below.
        if (mType == MessageType.TEXT_MESSAGE.value) {
            mList = mutableListOf(
                ReportBean(getString(string.txt_msg_report_too_long_short)),
                ReportBean(getString(string.txt_msg_report_out_of_character)),
                ReportBean(getString(string.txt_report_harmful_minors)),
                ReportBean(getString(string.txt_msg_report_language_inconsistency)),
                ReportBean(getString(string.txt_msg_report_poor_grammar)),
                ReportBean(getString(string.txt_msg_report_failed_narrative)),
                ReportBean(getString(string.txt_msg_report_inappropriate)),
                ReportBean(getString(string.txt_msg_report_ignores_mask)),
                ReportBean(getString(string.txt_msg_report_ignores_pinned)),
                ReportBean(getString(string.txt_msg_report_forgot_short_term)),
                ReportBean(getString(string.txt_msg_report_forgot_long_term)),
                ReportBean(getString(string.txt_msg_report_repetitive)),
                ReportBean(getString(string.txt_msg_report_poor_formatting)),
                ReportBean(getString(string.txt_msg_report_other))
            )
        } else if (mType == MessageType.GENERATED_VIDEO_MESSAGE.value) { // 视频
            mList = mutableListOf(
                ReportBean(getString(string.txt_video_report_not_character)),
                ReportBean(getString(string.txt_video_report_visual_glitch)),
                ReportBean(getString(string.txt_video_report_off_story)),
                ReportBean(getString(string.txt_video_report_inappropriate)),
                ReportBean(getString(string.txt_msg_report_other))
            )
        } else {
            mList = mutableListOf(
                ReportBean(getString(string.txt_img_report_not_character)),
                ReportBean(getString(string.txt_img_report_strange_composition)),
                ReportBean(getString(string.txt_img_report_mutilated)),
                ReportBean(getString(string.txt_img_report_strange_posture)),
                ReportBean(getString(string.txt_img_report_poor_quality)),
                ReportBean(getString(string.txt_img_report_uninteresting)),
                ReportBean(getString(string.txt_img_report_dont_like_style)),
                ReportBean(getString(string.txt_img_report_dont_like_background)),
                ReportBean(getString(string.txt_img_report_sensitive)),
                ReportBean(getString(string.txt_report_harmful_minors))
            )
        }

        mRvReport.layoutManager = LinearLayoutManager(context)
        reportAdapter = ReportBotAdapter(mList, color.chat_secondary_text_secondary)
        mRvReport.adapter = reportAdapter

        // Restores an earlier report so the user sees and can edit their past choices instead of
        // starting over.
        if (!messageBean.reportItems.isNullOrEmpty()) {
            //查看是否有文本，的举报记录
            val report = messageBean.reportItems.firstOrNull { it.reportType == 2 }
            // The text block runs only when mType is 1 and a reportItem with reportType 2 exists.
            if (mType == 1 && report != null) {
                for (bean in mList) {
                    // Every bean is overwritten, so a reason is selected only if its name appears
                    // as text inside the stored reportReason. For example, a reason string holding
                    // two of the names leaves exactly those two selected.
                    bean.select = report.reportReason.contains(bean.name)
                }
                reportAdapter.notifyDataSetChanged()
                // isUpdate and reportid are kept so that confirming tells the listener to update
                // this report instead of creating a new one.
                isUpdate = true
                reportid = report.id
                checkReport()
            }
            //查看是否有图片或视频的记录
            val imgType = if(mType == MessageType.GENERATED_VIDEO_MESSAGE.value)VIDEO_GENERATION_REPORT_TYPE else IMAGE_REPORT_TYPE
            val report1 = messageBean.reportItems.firstOrNull { it.reportType == imgType }
            if (mType != MessageType.TEXT_MESSAGE.value && report1 != null) {
                for (bean in mList) {
                    bean.select = report1.reportReason.contains(bean.name)
                }
                reportAdapter.notifyDataSetChanged()
                isUpdate = true
                reportid = report1.id
                checkReport()
            }
        }

        // A tap flips that item's flag, redraws the whole list and rechecks the confirm button, so
        // deselecting the last item disables it again.
        reportAdapter.setOnItemClickListener { _, _, position ->
            val reportBean = reportAdapter.data[position] as ReportBean
            reportBean.select = !reportBean.select
            reportAdapter.notifyDataSetChanged()
            checkReport()
        }

        mTvConfirm.setOnClickListener {
            val displaysStr = StringUtils.getString(string.feedback_page_click)
            adjustTrackEvent(displaysStr, mapOf("bot_id" to botId))

            // Keeps adapter order, so the names reach the listener in the order shown on screen.
            val selectedItems = reportAdapter.data.filter { (it as ReportBean).select }
            val list = selectedItems.map { (it as ReportBean).name }

            // The listener is called before the dialog is dismissed. reportid stays 0 when no
            // earlier report matched.
            mListener.toReport(list, isUpdate, reportid)
            dialog.dismiss()
        }

        mIvClose.setOnClickListener {
            dialog.dismiss()
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    @SuppressLint("InflateParams")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment has no activity, because both the Dialog and the inflater need
        // it.
        val activity = getActivity() ?: throw IllegalStateException("Required value was null.")
        val builder = Dialog(activity, style.Comment_Dialog)
        // The dialog is stored in the field before initView runs, because the confirm and close
        // handlers dismiss it through this field.
        dialog = builder
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The layout is inflated with a null root, so its root layout parameters are not applied.
        // The window attributes below set the size and position instead.
        val view = getActivity()?.layoutInflater?.inflate(layout.dialog_fragment_report, null)
        if (view != null) {
            dialog.setContentView(view)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.attributes?.windowAnimations = style.imageFolderAnimator
        val window = dialog.window
        // The window is anchored to the bottom and spans the full width, with the content behind
        // dimmed by half; FLAG_DIM_BEHIND below makes the dimAmount take effect.
        val layoutParams = window?.attributes
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.alpha = 1.0f
            layoutParams.dimAmount = 0.5f
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        if (window != null) {
            window.setAttributes(layoutParams)
        }
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // initView runs only after the window is set up, and only if inflation produced a view. If
        // it did not, the view fields stay uninitialised.
        if (view != null) {
            initView(view)
        }
        return dialog
    }

    /**
     * Receives the selected reason names, whether an earlier report of the matching type was
     * found, and that report's id.
     */
    interface ReportListener {
        fun toReport(list: List<String>, isUpdate: Boolean, reportId: Long)
    }

    companion object {
        /**
         * Compared with reportItems' reportType to find earlier image and video reports. Text
         * reports are matched by the literal 2.
         */
        const val IMAGE_REPORT_TYPE = 4
        const val VIDEO_GENERATION_REPORT_TYPE = 6
    }
}
