/*
 * Shows a bottom sheet dialog that lists the languages stored in MMKV under
 * "important_language_list", marks the current one and lets the user pick another. newInstance
 * puts the language code and a Gson JSON copy of the config into the arguments. onCreate reads
 * them back before onCreateDialog builds the window and initView wires up the list. A tap changes
 * the selection only when mListener.toChangeLanguage returns true, and both the close button and
 * cancelling send toDismiss.
 */
package com.zenlefen.kb_me.ui

import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.bean.LanguageConfigBean
import com.zenlefen.kb_common.bean.LanguageListBean
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_me.R
import com.zenlefen.kb_me.adapter.LanguageAdapter

class LanguageDialogFragment : DialogFragment() {
    /**
     * While this is null, taps never change the selection, because toChangeLanguage then falls
     * back to false.
     */
    var mListener: LanguageChooseListener? = null
    private lateinit var mClose: ImageView
    private lateinit var mRvLanguage: RecyclerView
    private lateinit var mTvTitle: TextView
    private lateinit var mTvContent: TextView

    private lateinit var mAdapter: LanguageAdapter
    /**
     * Code from ARG_LANGUAGE; when it is empty, no row starts selected.
     */
    private var mLanguage: String = ""
    private lateinit var dialog: Dialog
    private var mLanguageList: MutableList<LanguageListBean> = mutableListOf()
    private var languageConfigBean: LanguageConfigBean? = null
    companion object {
        private const val ARG_LANGUAGE = "arg_language"
        private const val ARG_CONFIG = "arg_config"
        
        /**
         * The config bean goes in as a JSON string, since Bundle only takes it through putString
         * here.
         */
        fun newInstance(language: String, configBean: LanguageConfigBean): LanguageDialogFragment {
            val fragment = LanguageDialogFragment()
            val args = Bundle()
            args.putString(ARG_LANGUAGE, language)
            args.putString(ARG_CONFIG,Gson().toJson(configBean))
            fragment.arguments = args
            return fragment
        }
    }
    @Deprecated("Deprecated in Java")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Runs after onCreate, so mLanguage and languageConfigBean are already filled when
        // initView uses them.
        dialog = Dialog(activity, R.style.Comment_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = activity?.layoutInflater?.inflate(R.layout.dialogfragment_language, null)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view?.let {
            dialog.setContentView(it)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let {
            it.attributes?.windowAnimations = R.style.imageFolderAnimator  //设置窗口弹出动画
        }
        // Bottom gravity, full width and content height make the dialog a sheet along the lower
        // edge. The attributes must be written back to the window to take effect.
        val params = dialog.window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.let {
            it.alpha = 1.0f //透明度：不透明
            it.dimAmount = 0.7F
        } //黑暗度

        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = params
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        view?.let { initView(it) }
        return dialog
    }

    private fun initView(contentView: View) {
        mClose = contentView.findViewById(R.id.iv_close)
        mRvLanguage = contentView.findViewById(R.id.rv_language)
        mTvTitle = contentView.findViewById(R.id.tv_title)

        mTvContent = contentView.findViewById(R.id.tv_content)

        mRvLanguage.layoutManager = LinearLayoutManager(context)
        mTvTitle.text = languageConfigBean?.value?.title?:""
        mTvContent.text = languageConfigBean?.value?.subtitle?:""
        // The list is read again each time the dialog is built. If nothing is stored or the value
        // is not a MutableList, the list is empty.
        val jsonString = MmkvStore.getInstance()?.getObjectByType("important_language_list", object : TypeToken<List<LanguageListBean>>() {}.type) as? MutableList<LanguageListBean>
        mLanguageList = jsonString ?: mutableListOf()
        // Clears select flags saved with the list, so that only the current language ends up
        // marked.
        mLanguageList.forEach {
            it.select = false
        }
        mAdapter = LanguageAdapter(mLanguageList)
        mRvLanguage.adapter = mAdapter

        // Marks every entry whose code equals mLanguage; duplicate codes would mark several rows.
        if (StringUtil.isValidString(mLanguage)) {
            mAdapter.data.forEach {
                if (it.language == mLanguage) {
                    it.select = true
                }
            }
            mAdapter.notifyDataSetChanged()
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data.getOrNull(position)
            // A missing position or the already selected row does nothing, so the host is never
            // asked to switch to the current language.
            if (bean == null || bean.select == true) return@setOnItemClickListener

            // Only when the host returns true does the mark move to the tapped row and the switch
            // get tracked.
            val toChange = mListener?.toChangeLanguage(bean.language, bean.displayName) ?: false
            if (toChange) {
                mAdapter.data.forEach { item -> item.select = false }
                bean.select = true
                mAdapter.notifyDataSetChanged()
                adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.language_switch))
            }
        }

        mClose.setOnClickListener {
            mListener?.toDismiss()
            dialog.dismiss()
        }

        // Posted so it runs after layout, when measuredHeight is known. With a 2000 px screen the
        // cap is 1800 px; taller content is clamped and the list scrolls inside it.
        contentView.post {
            val maxHeight = (resources.displayMetrics.heightPixels * 0.9f).toInt()
            if (contentView.measuredHeight > maxHeight) {
                val lp = contentView.layoutParams
                lp.height = maxHeight
                contentView.layoutParams = lp
                mRvLanguage.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // Back presses and outside touches report toDismiss, the same as the close button.
        mListener?.toDismiss()
    }

    interface LanguageChooseListener {
        fun toChangeLanguage(language: String, name: String): Boolean
        fun toDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave mLanguage empty and languageConfigBean null, so the title and
        // subtitle show as empty text.
        mLanguage = arguments?.getString(ARG_LANGUAGE) ?: ""
        val configJson = arguments?.getString(ARG_CONFIG)
        if (!configJson.isNullOrEmpty()) {
            languageConfigBean = Gson().fromJson(configJson, LanguageConfigBean::class.java)
        }
    }
}
