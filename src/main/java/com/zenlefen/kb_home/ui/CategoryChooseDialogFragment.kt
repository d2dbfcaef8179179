/*
 * Shows a bottom-anchored dialog with a wheel picker of category names and reports the confirmed
 * name through ChooseListener. onCreateDialog builds and styles the window, inflates the layout
 * and hands the view to initView. initView fills the wheel and binds the confirm and cancel
 * buttons, whose handlers dismiss the dialog field assigned earlier in onCreateDialog. The
 * no-argument constructor supplies an empty list and a no-op listener. onCreate passes the saved
 * state to closeIfRecreated.
 */
package com.zenlefen.kb_home.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.aigestudio.wheelpicker.WheelPicker
import com.zenlefen.kb_common.bean.BotCategoryBean
import com.zenlefen.kb_home.R
import com.zenlefen.kb_common.util.closeIfRecreated

@SuppressLint("ValidFragment")
class CategoryChooseDialogFragment(
    private val mPosition: Int = 0,
    private val mCategoryList: List<BotCategoryBean>,
    private val chooseListener: ChooseListener
) : DialogFragment() {

    /**
     * With this empty list, confirm never fires the callback, because no position falls inside an
     * empty indices range.
     */
    constructor() : this(0, emptyList(), object : ChooseListener { override fun toChoose(category: String) = Unit })

    @Deprecated("Deprecated in Java")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfRecreated(savedInstanceState)
    }

    private lateinit var mTvCancel: TextView
    private lateinit var mTvConfirm: TextView
    private lateinit var mWheelPicker: WheelPicker

    /**
     * Kept as a field so the click handlers can dismiss it. It is assigned in onCreateDialog, and
     * reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var dialog: Dialog

    @RequiresApi(Build.VERSION_CODES.M)
    private fun initView(contentView: View) {
        mTvCancel = contentView.findViewById(R.id.tv_cancel)
        mTvConfirm = contentView.findViewById(R.id.tv_confirm)
        mWheelPicker = contentView.findViewById(R.id.wheelPicker)

        // The wheel holds only names, so a wheel position maps back to mCategoryList by the same
        // index.
        mWheelPicker.data = mCategoryList.map { it.name }
        // Preselects mPosition without animation. With the default 0, the first name starts
        // selected.
        mWheelPicker.setSelectedItemPosition(mPosition, false)
        mTvConfirm.setOnClickListener {
            val currentPosition = mWheelPicker.currentItemPosition
            // An out-of-range position skips the callback and leaves the dialog open. With an
            // empty list, indices is 0 until 0, so nothing matches.
            if(currentPosition in mCategoryList.indices){
                chooseListener.toChoose(mCategoryList[currentPosition].name)
                dialog.dismiss()
            }
        }
        mTvCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    @Deprecated("Deprecated in Java")
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        dialog = Dialog(activity!!, R.style.Comment_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // If inflation gives null, the dialog shows without content and initView is never called,
        // so no buttons are bound.
        val contentView =activity?.layoutInflater?.inflate(R.layout.dialogfragment_category, null)
        contentView?.let { dialog.setContentView(it) }
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.attributes?.windowAnimations = R.style.imageFolderAnimator
        val window = dialog.window
        val lp = window?.attributes
        // Bottom gravity with MATCH_PARENT width gives a full-width sheet at the screen bottom.
        // dimAmount 0.5 takes effect together with FLAG_DIM_BEHIND added below.
        lp?.gravity = Gravity.BOTTOM
        lp?.alpha = 1f
        lp?.dimAmount = 0.5f
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning attributes is what applies the edited params to the window.
        window?.attributes = lp
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        contentView?.let { initView(it) }
        return dialog
    }

    interface ChooseListener {
        fun toChoose(category: String)
    }
}
