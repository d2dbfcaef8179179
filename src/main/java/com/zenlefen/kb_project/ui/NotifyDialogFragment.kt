/*
 * Builds a full-width dialog at the bottom of the screen with a dimmed background, offering a
 * close action and an open action. It reports the result through DialogCloseListener: true when
 * the user chooses open, and false when the dialog is closed or cancelled. The view is wired from
 * onCreateDialog, after the dialog field is set, because the click handlers dismiss that field.
 * The no-argument constructor supplies a listener that does nothing, for the case where the
 * platform creates the fragment again.
 */
package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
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
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_project.R
import com.zenlefen.kb_common.util.closeIfRecreated

@SuppressLint("ValidFragment")
class NotifyDialogFragment(
    private val mListener: DialogCloseListener
) : DialogFragment() {

    /**
     * The platform needs a public no-argument constructor to create the fragment again. A fragment
     * made this way gets a listener that does nothing.
     */
    constructor() : this(object : DialogCloseListener { override fun toDismiss(toGet: Boolean) = Unit })

    @Deprecated("Deprecated in Java")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog. savedInstanceState is non-null only when the system has
        // created the fragment again, which is when the no-op listener is in place.
        closeIfRecreated(savedInstanceState)
    }

    /**
     * Set in onCreateDialog. initView's click handlers dismiss this field, so initView must run
     * after it is assigned.
     */
    private lateinit var dialog: Dialog

    private lateinit var mClose: ImageView
    private lateinit var mTvTitle: TextView

    private fun initView(contentView: View) {
        mClose = contentView.findViewById(R.id.iv_close)
        mTvTitle = contentView.findViewById(R.id.tv_open)

        mClose.setOnClickListener {
            mListener.toDismiss()
            dialog.dismiss()
        }

        // The open action sends a tracking event, then reports true, then dismisses the dialog.
        mTvTitle.setOnClickListener {
            //adjust: notify click
            StringUtils.getString(CommonR.string.notify_page_click).adjustTrackEvent()
            mListener.toDismiss(true)
            dialog.dismiss()
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        mListener.toDismiss()
    }

    @Deprecated("Deprecated in Java")
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = Dialog(activity, R.style.Comment_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflated with no parent. If the activity is null, the dialog has no content and no click
        // handlers.
        var contentView: View? =
            activity?.layoutInflater?.inflate(R.layout.dialogfragment_notification, null)
        if (contentView != null) {
            dialog.setContentView(contentView)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.attributes?.windowAnimations = R.style.imageFolderAnimator
        val dialogWindow = dialog.window
        val lp = dialogWindow?.attributes

        lp?.gravity = Gravity.BOTTOM
        lp?.alpha = 1.0f
        // Together with FLAG_DIM_BEHIND, this darkens the activity behind the dialog by 70
        // percent.
        lp?.dimAmount = 0.7f
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = lp
        dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        //view control
        if (contentView != null) {
            initView(contentView)
        }
        return dialog
    }

    interface DialogCloseListener {
        /**
         * Defaults to false, so the close and cancel paths can call the method without an
         * argument.
         */
        fun toDismiss(toGet: Boolean = false)
    }

}
