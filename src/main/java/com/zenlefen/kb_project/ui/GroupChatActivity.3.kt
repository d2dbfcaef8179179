package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.ChatReport
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.BaseResp.ResponseState
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.showChatMsgCommonDialog
import com.zenlefen.kb_common.widget.showFirstMaskDialog
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.GroupMessageAdapter
import com.zenlefen.kb_project.bean.MsgOperation
import kotlinx.coroutines.launch
import app.binding.ChatMainBinding

/**
 * Group chat screen. Input-bar taps move msgOperation.inputStage between 0 (mask panel hidden), 1
 * (mask panel shown) and 2 (text ready to send).
 */
@SuppressLint("ClickableViewAccessibility", "SetTextI18n")
@RequiresApi(23)
@Route(path = "/kb_chat/ui/GroupChatActivity")
class GroupChatActivity :
    BaseActivity<ChatMainBinding>(),
    GroupMessageAdapter.OnLongClickListener,
    GroupMessageAdapter.OnChildViewClick,
    GroupMessageAdapter.OnSystemClickListener,
    GroupChatATPopwindow.OnPopupItemClickListener,
    GroupChatATPopwindow.OnDismissListener,
    ChatPopupWindow.OnPopupItemClickListener,
    ChatLimitManager.ForegroundListener {

    private lateinit var mDialogUeBean: GroupDialogUeBean
    lateinit var msgOperation: MsgOperation

    private lateinit var messageAdapter: GroupMessageAdapter


    private var vipBean: VipBean? = null
    var isWriting = false
    private var mBotId = ""

    private val reportItems = mutableListOf<ChatReport>()


    private fun onAddMaskClick(view: View) {
        if (!CheckUtil.isLogin()) {
            ARouterUtil.toLogin("chat")
            return
        }
        adjustTrackEvent(
            StringUtils.getString(com.zenlefen.kb_common.R.string.chat_addmask_click),
            mapOf("bot_id" to mBotId)
        )
        // Shown once per user before the first mask is opened.
        if (DataStoreUtil.get(this, "important_mask_first" + UserUtil.getUserId(), true)) {
            val firstMaskDialog = showFirstMaskDialog(this) {
                toMask()
            }
            showBlur(true)
            // The flag is cleared as soon as the dialog is shown, not when the user confirms, so
            // dismissing it without choosing still stops it from appearing again.
            DataStoreUtil.put(this, "important_mask_first" + UserUtil.getUserId(), false)
            // The blur is removed on any dismissal, whether through the toMask callback or by
            // cancelling.
            firstMaskDialog.setOnDismissListener {
                showBlur(false)
            }
            return
        }
        toMask()
    }

    private fun onChatMsgDialogClick(view: View) {
        // Taps are ignored while a reply is pending, so the dialog cannot open mid-generation.
        if (msgOperation.isWaitMsg) {
            return
        }
        showChatMsgCommonDialog(this, 2) {
        }
    }

    private fun onHideKeyboardClick(view: View) {
        if (msgOperation.isWaitMsg) {
            return
        }
        hideKeyboard()
        lifecycleScope.launch {
        }
    }

    private fun onInputActionClick(view: View) {
        // Login is enforced only at stage 2, when a message would be sent. Toggling the mask panel
        // works while logged out.
        if (!CheckUtil.isLogin() && msgOperation.inputStage == 2) {
            ARouterUtil.toLogin("chat")
            hideKeyboard()
            return
        }
        // While writing or waiting for a reply, the tap does nothing at any stage.
        if (!isWriting && !msgOperation.isWaitMsg) {
            when (msgOperation.inputStage) {
                0 -> {
                    msgOperation.inputStage = 1
                    mBind.maskPanel.visibility = View.VISIBLE
                    // The panel state is persisted per dialogue id. This needs mDialogUeBean,
                    // which is set only by the mGroupDialogue observer.
                    MmkvStore.getInstance().putMaskShown(mDialogUeBean.id, true)
                    adjustTrackEvent(
                        StringUtils.getString(com.zenlefen.kb_common.R.string.mask_icon_show),
                        mapOf("bot_id" to mBotId)
                    )
                    hideKeyboard()
                    mBind.ivAdd.setImageResource(R.drawable.ic_chat_add_yellow)
                    // Both stage 0 and stage 1 reset the generate stage, so switching the panel
                    // always starts generation over.
                    msgOperation.mGenerateStage = 0
                    // Scrolls so the last message stays visible above the opened panel. With an
                    // empty list, the position is -1.
                    smoothScrollToPosition(messageAdapter.data.size - 1)
                }

                1 -> {
                    mBind.maskPanel.visibility = View.GONE
                    MmkvStore.getInstance().putMaskShown(mDialogUeBean.id, false)
                    msgOperation.inputStage = 0
                    mBind.ivAdd.setImageResource(R.drawable.ic_chat_add)
                    msgOperation.mGenerateStage = 0
                }

                2 -> {
                    sendTxtMsg(mBind.etInput.text.toString())
                }
            }
        }
    }

    private fun initCommonObserve() {
        getCommonViewModel().mGems.observe(this) {
            when (it.responseState) {
                ResponseState.SUCCESS -> {
                    // A null or non-Long result counts as 0 gems.
                    msgOperation.mUserGems = it.result as Long? ?: 0
                }

                // On an error or empty response, the gem action is re-enabled, so the user is not
                // left blocked waiting on a balance.
                ResponseState.ERROR_DATA, ResponseState.EMPTY_DATA -> {
                    enableGemsAction()
                }

                else -> {
                }
            }
        }
        getCommonViewModel().mVipBean.observe(this,
            object : BaseStateObserver<VipBean>(null) {
                override fun getRespSuccess() {
                    super.getRespSuccess()
                    // A success with no payload means the user has no VIP. Both the local bean and
                    // the global flag are cleared.
                    vipBean = null
                    GlobalState.setCurrentVip(false)
                }

                override fun getRespDataSuccess(it: VipBean) {
                    vipBean = it
                    GlobalState.setCurrentVip(true)
                }
            })


        getCommonViewModel().observeRespState(
            getCommonViewModel().mGemConfig, this,
            { gemInfoBean ->
                MmkvStore.getInstance().putObject("config_gem", gemInfoBean)
                if (gemInfoBean.items.isNotEmpty()) {
                    // Only the first item of type 27 sets ploCost. If no such item exists, the
                    // previous ploCost is kept.
                    gemInfoBean.items.firstOrNull { it.type == 27 }?.cost?.let {
                        msgOperation.ploCost = it
                    }
                }
            })

        getCommonViewModel().observeRespState(
            getCommonViewModel().mGroupDialogue, this,
            { groupDialogUeBean ->
                mDialogUeBean = groupDialogUeBean
                // mDialogUeBean must be assigned before getData and getLoginData run, because it
                // is a lateinit that the later steps and the click handlers read.
                getData()
                getLoginData()

            })

        getCommonViewModel().observeRespState(
            getCommonViewModel().mBooleanReport, this,
            {
                if (it != 0L && reportItems.size > 0) {
                    reportItems.get(0).id = it
                    messageAdapter.data.forEachIndexed { index, item ->
                        item.apply {
                            if (id == this@GroupChatActivity.reportItems[0].msgId) {
                                val reportCopy = this@GroupChatActivity.reportItems[0].copy()
                                val beanReports = reportItems
                                if (beanReports != null && beanReports.isNotEmpty()) {
                                    beanReports.add(reportCopy)
                                } else {
                                    reportItems = mutableListOf(reportCopy)
                                }

                            }
                        }
                    }
                    ToastUtil.showMsg(getString(R.string.txt_feedback_success))
                }
            })
        getCommonViewModel().observeRespState(
            getCommonViewModel().mBooleanUpdateReport, this,
            {
                if (it) {
                    messageAdapter.data.forEachIndexed { index, item ->
                        item.apply {
                            if (id == this@GroupChatActivity.reportItems[0].msgId) {
                                val report =
                                    reportItems.find { item1 -> item1.id == this@GroupChatActivity.reportItems[0].id }
                                report?.let {
                                    report.reportReason = this@GroupChatActivity.reportItems[0].reportReason
                                }

                            }
                        }
                    }
                }
                ToastUtil.showMsg(getString(R.string.txt_feedback_success))
            })

    }
}
