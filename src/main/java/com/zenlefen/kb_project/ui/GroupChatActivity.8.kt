package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.ChatReport
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.RequestReport
import com.zenlefen.kb_common.bean.RequestUpdateReport
import com.zenlefen.kb_common.event.MsgTimeEvent
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_common.widget.SafeLinearLayoutManager
import com.zenlefen.kb_common.widget.showChatMsgCommonDialog
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.GroupMessageAdapter
import com.zenlefen.kb_project.bean.MessageUtil
import com.zenlefen.kb_project.bean.MsgOperation
import app.binding.ChatMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 群聊页面
 */
@SuppressLint("ClickableViewAccessibility", "SetTextI18n")
@RequiresApi(Build.VERSION_CODES.M)
@Route(path = "/kb_chat/ui/GroupChatActivity")
class GroupChatActivity : BaseActivity<ChatMainBinding>(),
    GroupMessageAdapter.OnLongClickListener,
    GroupMessageAdapter.OnChildViewClick,
    GroupMessageAdapter.OnSystemClickListener,
    GroupChatATPopwindow.OnPopupItemClickListener,
    GroupChatATPopwindow.OnDismissListener,
    ChatPopupWindow.OnPopupItemClickListener,
    ChatLimitManager.ForegroundListener {

    private lateinit var chatPopupWindow: ChatPopupWindow
    var isFirst = false
        private set
    var isWriting = false
    lateinit var mDialogUeBean: GroupDialogUeBean
    lateinit var messageAdapter: GroupMessageAdapter
    lateinit var msgOperation: MsgOperation
    private var msgReportDialogFragment: MsgReportDialogFragment? = null
    var streamingScrollDeferred = false
    private var typewriterJob: Job? = null
    private var mBotId = ""
    val messageLayoutManager = SafeLinearLayoutManager(this)
    private val reportItems = mutableListOf<ChatReport>()
    private val scope = CoroutineScope(Dispatchers.Main)

    @RequiresApi(Build.VERSION_CODES.M)
    override fun init() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // 布局延伸到状态栏下方
        window.decorView.systemUiVisibility = 1280
        window.statusBarColor = resources.getColor(R.color.black_050304)
        window.navigationBarColor = resources.getColor(R.color.black_050304)
        applyNavigationBarBottomMargin(mBind.llBottomContainer)
        // Falls back to an empty id when the extra is absent; it is later sent as "bot_id" in
        // tracking events and passed to the report dialog.
        mBotId = intent.getStringExtra("ar_botid") ?: ""
        val bean = intent.getSerializableExtra("ar_dialogue") as? GroupDialogUeBean
        // Without a dialogue bean the lateinit mDialogUeBean would never be set and every later
        // use would throw, so the screen closes before any init step runs.
        if (bean == null) {
            finish()
            return
        }
        mDialogUeBean = bean
        // Set before the views and observers are built, so anything reading GlobalState during
        // setup already sees this dialogue's id.
        GlobalState.lastDialogId = bean.id.toString()
        isFirst = intent.getBooleanExtra("ar_first", false)
        msgOperation = MsgOperation()
        if (isFirst) {
            // The tip animation starts half a second after init, on lifecycleScope, so it is
            // cancelled if the activity is destroyed before then.
            lifecycleScope.launch {
                delay(500)
                startTipAnimator()
            }
        } else {
            mBind.llFirstTip.visibility = View.GONE
        }
        initView()
        initChatObserve()
        initCommonObserve()
        initMsgObserver()
        initClick()
        if (CheckUtil.isLogin()) {
            getLoginData()
            // The per-dialogue flag stored under the dialogue id reopens the add panel on entry by
            // simulating a tap, so the panel's normal click handling runs.
            if (MmkvStore.getInstance().getBoolean(mDialogUeBean.id, false)) {
                mBind.ivChatAdd.performClick()
            }
        }
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgTime(data: MsgTimeEvent) {
        // Indices are collected first and refreshed afterwards, so the adapter is notified only
        // for items whose isClick actually changed.
        val list = ArrayList<Int>()
        messageAdapter.data.forEachIndexed { index, bean ->
            if (bean.id != data.msg.id && bean.isClick) {
                bean.isClick = false
                list.add(index)
            }
        }
        list.forEach {
            // The "update_msg_time" payload lets the adapter do a partial rebind instead of
            // redrawing the whole item.
            messageAdapter.notifyItemChanged(it, "update_msg_time")
        }
    }

    override fun onContinueClick(msg: MessageBean, position: Int) {}

    override fun onDestroy() {
        // Cleared before super.onDestroy so no deferred streaming scroll is acted on during
        // teardown.
        streamingScrollDeferred = false
        super.onDestroy()
        hideKeyboard()
        typewriterJob?.cancel()
        stopTimer()
        // The private Main scope is not tied to the lifecycle, so it has to be cancelled here by
        // hand.
        scope.cancel()
        GlobalState.isChatIn = false
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onEditClick(content: String, msg: MessageBean, position: Int): Boolean {

        // Saving blank or whitespace-only text is treated as cancelling the edit, and no request
        // is sent.
        if (content.trim().isEmpty()){
            cancelEdittext()
        }else{
            msgOperation.mEditContent = content
            chatViewModel.editMsg(MessageUtil.createRequestEditMsg(content, msg.id))
            // The edit id is recorded after the request is issued, so observers can match the
            // response to this message.
            msgOperation.mEditId = msg.id
        }
        return true
    }

    override fun onLongClick(
        v: View,
        data : MessageBean,
        position: Int,
    ): Boolean {
        // Long press is ignored while a reply is awaited, while writing is in progress, or for
        // messages without an id; returning false lets the event pass on.
        if (!msgOperation.isWaitMsg && data.id.isNotEmpty() && !isWriting){
            chatPopupWindow = ChatPopupWindow(this, 1, data, mDialogUeBean.enableConsistencyGen)
            chatPopupWindow.apply {
                showPopup(v)
                setOnPopupItemClickListener(this@GroupChatActivity)
            }
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        ChatLimitManager.unregisterForegroundListener()
    }

    /**
     * 对话框dismiss
     */
    override fun onDismiss() {
        mBind.viewPopupMask.visibility = View.GONE
    }

    /**
     * 对话框点击
     * @param type 2-编辑 3-复制 4-删除 5-举报
     */
    override fun onPopupItemClick(type: Int,msg: MessageBean) {
        // A message already in edit mode ignores every popup action.
        if (msg.isEdit) return
        if (type == 2){
            // Only one message can be edited at a time: the edit opens only if none is open or the
            // same message is chosen again.
            if (msgOperation.mEditId == msg.id || !StringUtil.isValidString(msgOperation.mEditId)){
                // The position is looked up again by id, because the message may have moved or
                // been removed since the popup opened.
                messageAdapter.data.indexOfFirst { it.id == msg.id }.takeIf { it != -1 }?.let { pos ->
                    msgOperation.mEditId = msg.id
                    messageAdapter.data[pos].isEdit = true
                    messageAdapter.notifyItemChanged(pos)
                    mBind.llChatAddPanel.visibility = View.GONE
                    // Opening the editor also clears the stored panel-open flag, so the add panel
                    // is not restored the next time this dialogue is entered.
                    MmkvStore.getInstance().putBoolean2(mDialogUeBean.id, false)
                    msgOperation.inputStage = 0
                    mBind.ivChatAdd.setImageResource(R.drawable.ic_chat_add)
                    msgOperation.mGenerateStage = 0
                    lifecycleScope.launch {
                        // The scroll is delayed by 300 ms so it runs after the edited item has
                        // been rebound and laid out.
                        delay(300)
                        messageLayoutManager.scrollToPositionWithOffset(pos, 0)
                    }
                }
            }
        } else if (type == 3){
            //id 为 000 的消息复制 scenario
            if (msg.id == "000"){
                // A message with id "000" is copied from its scenario text instead of its content.
                ClipboardUtils.copyText(msg.scenario)
            }else{
                ClipboardUtils.copyText(msg.content)
            }
            ToastUtil.showMsg(getString(R.string.txt_copy_to_clipboard))
        } else if (type == 4){
            showChatMsgCommonDialog(this,1,object : DialogConfirmClickBack {
                override fun onConfirmBack() {
                    chatViewModel.deleteMsg(msg.id)
                    msgOperation.mDeleteId = msg.id
                }
            })
        } else if (type == 5){
            msgReportDialogFragment = MsgReportDialogFragment(msg.msgType,
                mBotId, msg,
                object : MsgReportDialogFragment.ReportListener {
                    override fun toReport(report: List<String>, reportUpdate: Boolean, id: Long) {
                        // An update reuses the existing report id; a new report is sent with id 0
                        // in the cached ChatReport. Both cache the type as 2 when msgType is 1 and
                        // 4 otherwise.
                        if (reportUpdate){
                            commonViewModel.updateReport(RequestUpdateReport(id, report))
                            // reportItems holds only the most recent report.
                            reportItems.clear()
                            reportItems.add(
                                ChatReport(id, msg.id, if (msg.msgType == 1){
                                    2
                                }else{
                                    4
                                }, report))
                        }else{
                            commonViewModel.toReport(RequestReport(StringUtil.idEndVideo(msg.id), report, if (msg.msgType == 1){
                                2
                            }else{
                                4
                            }))
                            reportItems.clear()
                            reportItems.add(
                                ChatReport(0, msg.id, if (msg.msgType == 1){
                                    2
                                }else{
                                    4
                                }, report))
                        }
                    }
                })
            msgReportDialogFragment!!.show(this.fragmentManager,"")
        }
    }

    override fun onPloClick(msg: MessageBean, position: Int) {
        adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.plotpix_click), mapOf("bot_id" to mBotId))
        msgOperation.mPloId = msg.id

        // Once the stored flag is set, the confirm dialog is skipped and the request is made
        // straight away; the flag is set the first time the dialog is shown.
        if (MmkvStore.getInstance().getBoolean("important_has_plo",false)){
            getPlo(position)
            return
        }

        hideKeyboard()
        MmkvStore.getInstance().putBoolean2("important_has_plo", true)
        val target = mBind.blurView
        val root = mBind.blurRoot
        // The blur view is set up on each showing with the root view, a radius of 8 and corners
        // clipped by the outline below.
        target
            .setupWith(root)
            .setBlurRadius(8f)
            .setBlurAutoUpdate(true)
            .setBlurEnabled(true)
        mBind.blurView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, resources.getDimension(R.dimen.sw_16dp))
            }
        }

        mBind.blurView.clipToOutline = true

        mBind.blurView.visibility = View.VISIBLE
        mBind.layoutPloDialog.visibility = View.VISIBLE
        mBind.viewPloBg.visibility = View.VISIBLE
        // A hardware layer on the content is meant to keep the blur behind the dialog smooth to
        // draw.
        mBind.llContent.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val price = mBind.tvPloCost
        price.text = msgOperation.ploCost.toString()

        // The background click handler is empty on purpose: it swallows taps so that nothing under
        // the dialog can be reached.
        ClickUtil.setNoDoubleClick(mBind.viewPloBg){
            // 拦截背景点击
        }
        ClickUtil.setNoDoubleClick(mBind.tvPloLeft){
            hideKeyboard()
            mBind.blurView.visibility = View.GONE
            mBind.layoutPloDialog.visibility = View.GONE
            mBind.viewPloBg.visibility = View.GONE
        }
        ClickUtil.setNoDoubleClick(mBind.llPloRight) {
            getPlo(position)

            mBind.blurView.visibility = View.GONE
            mBind.layoutPloDialog.visibility = View.GONE
            mBind.viewPloBg.visibility = View.GONE
        }
        adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.plotpix_pop_show), mapOf("bot_id" to mBotId))
    }
}
