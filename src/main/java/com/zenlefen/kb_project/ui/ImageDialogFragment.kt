package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.app.Dialog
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
import com.zenlefen.kb_project.R

@SuppressLint("ValidFragment")
class ImageDialogFragment : android.app.DialogFragment() {
    private lateinit var dialog: Dialog

    private lateinit var mIvClose: ImageView
    private lateinit var mTvConfirm: TextView
    private lateinit var mTvCancel: TextView

    @RequiresApi(Build.VERSION_CODES.M)
    private fun initView(contentView: View) {
        mIvClose = contentView.findViewById(R.id.iv_close)
        mTvConfirm = contentView.findViewById(R.id.tv_down)
        mTvCancel = contentView.findViewById(R.id.tv_cancel)

        mTvConfirm.setOnClickListener {

            // With no listener set, the safe call skips the callback and the dialog still closes.
            mListener?.toDown()
            dialog.dismiss()

        }
        mIvClose.setOnClickListener { dialog.dismiss() }
        mTvCancel.setOnClickListener { dialog.dismiss() }
    }

    private var mListener: DownListener? = null

    @Deprecated("Deprecated in Java")
    @SuppressLint("InflateParams")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // activity!! throws if the fragment is not attached to an activity at this point.
        dialog = Dialog(activity!!, R.style.Comment_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var mDialogView =
            activity?.layoutInflater?.inflate(R.layout.dialog_fragment_image, null)//不设置布局的话，对话框会显示不出来

        mDialogView?.apply {
            dialog.setContentView(this)//设置弹窗为之前设置的布局
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.attributes?.apply {
            windowAnimations = R.style.imageFolderAnimator
        }
        val win: Window? = dialog.window
        val params = win?.attributes

        // These edits go to the window's own attributes object, and setAttributes below hands them
        // back so the window applies them.
        params?.apply {
            gravity = Gravity.BOTTOM //底部显示
            alpha = 1.0f
            dimAmount = 0.5f
            //横向全屏
            width = WindowManager.LayoutParams.MATCH_PARENT
        }

        win?.setAttributes(params)
        //弹窗背后的界面变暗
        win?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Clicks are wired only if inflation returned a view; otherwise the controls stay unbound.
        mDialogView?.let { initView(it) }
        return dialog
    }

    interface DownListener {
        fun toDown()
    }

    companion object {
        fun newInstance(
            listener: DownListener
        ): ImageDialogFragment {
            var kbDialogFragment = ImageDialogFragment()
            // The listener lives only in this field, not in the fragment arguments.
            kbDialogFragment.mListener = listener
            return kbDialogFragment
        }
    }

}
