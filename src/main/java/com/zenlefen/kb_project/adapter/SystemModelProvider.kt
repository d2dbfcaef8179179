/*
 * Binds the chat list's model recommendation card for MessageBean items of the
 * SYSTEM_MESSAGE_MODEL view type. It reads the card's title, button, model name and HTML body from
 * the LanguageConfig stored in DataStoreUtil. The item's systemType picks between the hotModel
 * texts and background (1) and the rpgModel ones (2). Each bind also sets up a rounded blur
 * background and, on an item's first showing, keeps the close button hidden for three seconds.
 */
package com.zenlefen.kb_project.adapter

import android.annotation.SuppressLint
import android.graphics.Outline
import android.text.Html
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_project.R
import eightbitlab.com.blurview.BlurTarget
import eightbitlab.com.blurview.BlurView

/**
 * Both the go button and the close button report to this adapter callback.
 */
class SystemModelProvider(
    private val childViewClick: MessageAdapter.OnChildViewClick

) : BaseItemProvider<MessageBean>() {

    override val itemViewType: Int
        get() = MessageType.SYSTEM_MESSAGE_MODEL.value
    override val layoutId: Int
        get() = R.layout.item_msg_system_model


    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // The config is read on every bind, with an empty LanguageConfig as the fallback. If
        // chatToast or a nested field is null, the safe-call chain yields null, and toString shows
        // the text "null".
        val config = DataStoreUtil.get(context, "language_config_list", LanguageConfig())
        helper.getView<View>(R.id.tv_go).setOnClickListener {
            childViewClick.onSystemClick(item.systemType)
        }
        helper.getView<View>(R.id.iv_close).setOnClickListener {
            // The close button reports the fixed value -998 instead of the item's systemType.
            childViewClick.onSystemClick(-998)
        }
        // For systemType values other than 1 and 2 this method sets no text or background, so a
        // recycled view keeps its previous item's content.
        if (item.systemType == 1) {
            helper.setText(R.id.tv_title, config.chatToast?.hotModel?.title.toString())
            helper.setText(R.id.tv_go, config.chatToast?.hotModel?.button.toString())
            helper.setText(R.id.tv_model_name, config.chatToast?.hotModel?.modelName.toString())
            helper.setBackgroundResource(R.id.rl_msg_bg, R.drawable.ic_msg_item_system_model_hot)
            helper.getView<TextView>(R.id.tv_content).text = Html.fromHtml(config.chatToast?.hotModel?.modelText.toString(), Html.FROM_HTML_MODE_LEGACY)
        } else if (item.systemType == 2) {
            helper.setText(R.id.tv_title, config.chatToast?.rpgModel?.title.toString())
            helper.setText(R.id.tv_go, config.chatToast?.rpgModel?.button.toString())
            helper.setText(R.id.tv_model_name, config.chatToast?.rpgModel?.modelName.toString())
            helper.setBackgroundResource(R.id.rl_msg_bg, R.drawable.ic_msg_item_system_model)
            helper.getView<TextView>(R.id.tv_content).text = Html.fromHtml(config.chatToast?.rpgModel?.modelText.toString(), Html.FROM_HTML_MODE_LEGACY)
        }

        val blurTarget = helper.getView<BlurTarget>(R.id.blur_target)
        val blurView = helper.getView<BlurView>(R.id.blur_view)
        // 初始化 BlurView
        blurView.setupWith(blurTarget)
            .setBlurRadius(20f) // 设置模糊半径
            .setBlurAutoUpdate(true) // 自动渲染前调用
            .setBlurEnabled(true)

        // 圆角设置
        blurView.outlineProvider = object :
            ViewOutlineProvider() {
            override fun getOutline(
                view: View,
                outline: Outline
            ) {
                outline.setRoundRect(0, 0, view.width, view.height, context.resources.getDimension(R.dimen.sw_20dp))
            }
        }
        // On Android an outline only clips a view when clipToOutline is set, so this line is what
        // gives the blur its rounded corners.
        blurView.clipToOutline = true

        val view = helper.getView<View>(R.id.iv_close)
        // isFirst is cleared only when the delayed action runs, so a rebind within the three
        // seconds hides the button again and posts another delay. INVISIBLE keeps the button's
        // space, so the card does not shift when the button appears.
        if (item.isFirst) {
            view.visibility = View.INVISIBLE
            view.postDelayed({
                view.visibility = View.VISIBLE
                item.isFirst = false
            }, 3000)
        } else {
            view.visibility = View.VISIBLE
        }
    }


    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: MessageBean,
        position: Int
    ) {
        KeyboardUtils.hideSoftInput(view)
    }


}
