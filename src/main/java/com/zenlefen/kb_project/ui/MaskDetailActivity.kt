/*
 * Shows the details of one mask, selected by the routed ar_mask_id extra. init styles the window
 * and insets, asks ChatViewModel to load the detail, and then observes mMaskBean. On success it
 * fills a gender icon, the name, the age and the optional description and other-information
 * sections.
 */
package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.binding.ActivityMaskDetailBinding
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import kotlin.jvm.JvmField
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 功能描述：mask 详情类
 */
@Route(path = "/kb_chat/ui/MaskDetailActivity")
class MaskDetailActivity : BaseActivity<ActivityMaskDetailBinding>() {

    /**
     * The ARouter injector sets this from the intent extra and keeps the empty default when the
     * key is missing.
     */
    @Autowired(name = "ar_mask_id")
    @JvmField
    var mMaskId: String? = ""

    private val chatViewModel: ChatViewModel by viewModel()
    override fun getLayoutID(): Int = R.layout.activity_mask_detail

    @SuppressLint("SetTextI18n")
    override fun init() {
        window.setBackgroundDrawableResource(R.color.chat_secondary_surface_page)
        window.setNavigationBarColor(resources.getColor(R.color.chat_secondary_surface_page))
        mBind.rlTop.applyStatusBarTopMargin()
        mBind.scrollContent.applyNavigationBarBottomPadding()
        // toString turns a null id into the text "null" instead of throwing.
        chatViewModel.maskDetail(mMaskId.toString())
        mBind.ivClose.setOnClickListener { finish() }
        chatViewModel.observeRespState(chatViewModel.mMaskBean, this@MaskDetailActivity, success = {
            when (it.gender) {
                // Gender 2 maps to the boy icon and 3 to the girl icon; any other value, such as 0
                // or 1, gets the neutral icon.
                2 -> {
                    mBind.ivGender.setImageResource(R.drawable.ic_mask_boy)
                }
                3 -> {
                    mBind.ivGender.setImageResource(R.drawable.ic_mask_girl)
                }
                else -> {
                    mBind.ivGender.setImageResource(R.drawable.ic_mask_non)
                }
            }

            mBind.tvName.text = it.name
            if (it.age != 0) {
                // An age of 0 counts as unknown, so the age view is hidden instead of showing a
                // value such as "0".
                mBind.tvAge.text = getString(string.txt_years_old, it.age)
            } else {
                mBind.tvAge.visibility = View.GONE
            }
            if (StringUtil.isValidString(it.description)) {
                // These sections are only ever made visible here, never hidden, so their starting
                // visibility comes from the layout.
                mBind.llDes.visibility = View.VISIBLE
                mBind.tvDescription.text = it.description
            }
            if (StringUtil.isValidString(it.otherInformation)) {
                mBind.llOther.visibility = View.VISIBLE
                mBind.tvInformation.text = it.otherInformation
            }
        })
    }
}
