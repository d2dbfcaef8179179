/*
 * Shows one dialogue's past messages in a paged, read-only list and lets the user delete the whole
 * dialogue. init sets up the window, wires the clicks, builds the list and requests the first
 * page, and only then observes results, so messageAdapter is assigned before the observer can
 * touch it. Each page is filtered and reshaped into display messages; the first page replaces the
 * list and later ones append, with mStartId as the paging cursor. A confirmed delete closes the
 * screen and broadcasts the dialogue id over EventBus.
 */
package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityChatHistoryListBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_common.R.drawable
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.HistoryMessageBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.event.DeleteDialogEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.ClickUtil.setNoDoubleClick
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_common.widget.showChatDeleteHistoryDialog
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.HistoryMessageAdapter
import com.zenlefen.kb_project.bean.MessageUtil
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmField
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_chat/ui/ChatHistoryListActivity")
class ChatHistoryListActivity : BaseActivity<ActivityChatHistoryListBinding>(),
    HistoryMessageAdapter.OnLongClickListener, HistoryMessageAdapter.OnChildViewClick {

    /**
     * Assigned in initView; the page observer reads it, so initView must run before any page
     * result is handled.
     */
    private lateinit var messageAdapter: HistoryMessageAdapter

    @Autowired(name = "ar_dialogue_id")
    @JvmField
    public var mDialogueId = ""

    @Autowired(name = "ar_botid")
    @JvmField
    public var mBotId = ""

    @Autowired(name = "ar_avatar")
    @JvmField
    public var mAvatarUrl = ""

    /**
     * Non-empty means the first page gets a scenario message inserted at the top.
     */
    @Autowired(name = "ar_scenario")
    @JvmField
    public var mScenario = ""

    @Autowired(name = "ar_time")
    @JvmField
    public var mTime = ""

    /**
     * Paging cursor: null until the first page arrives, then the id of the last raw record of the
     * latest page, passed to getHistoryMsgList.
     */
    private var mStartId: String? = null


    private val chatViewModel: ChatViewModel by viewModel()


    override fun getLayoutID(): Int {
        return R.layout.activity_chat_history_list
    }

    @SuppressLint("ResourceAsColor")
    override fun init() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        // 显式为窗口指定导航栏颜色
        window.navigationBarColor = resources.getColor(R.color.chat_secondary_surface_page)
        // Lets content lay out beneath the now transparent status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        initClick()
        initView()
        initObserve()
    }

    private fun initClick(){
        mBind.ivClose.setNoDoubleClick {
            finish()
        }
        // Confirming the dialog only asks the view model to delete; closing the screen waits for
        // mBooleanDeleteDialog to report success.
        mBind.ivDelete.setNoDoubleClick {
            val deleteDialog = showChatDeleteHistoryDialog(this,
                object : DialogConfirmClickBack() {
                    override fun onConfirmBack() {
                        chatViewModel.deleteHistory(mDialogueId)
                    }
                }
            )
            // Blur is applied only on Android 12 (API 31) and up, and the dismiss listener removes
            // it under the same check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BlurUtil.applyActivityBlur(this@ChatHistoryListActivity, true)
            }
            deleteDialog.setOnDismissListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    BlurUtil.applyActivityBlur(this@ChatHistoryListActivity, false)
                }
            }
        }
    }


    private fun initObserve() {
        chatViewModel.mHistoryMessageBean.observe(this, object : BaseStateObserver<HistoryMessageBean>(null) {
            // getRespDataEnd and getRespSuccess also stop the load-more indicator, so it is
            // cleared on paths that never reach getRespDataSuccess.
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                mBind.refreshLayout.finishLoadMore()
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                mBind.refreshLayout.finishLoadMore()
            }

            override fun getRespDataSuccess(it: HistoryMessageBean) {
                mBind.refreshLayout.finishLoadMore()
                // A hasNext of false turns load-more off, which ends paging.
                mBind.refreshLayout.setEnableLoadMore(it.hasNext)
                val messages = ArrayList<MessageBean>()

                // First pass normalizes each msgType through MessageType.fromValue, leaving 3
                // untouched because the second pass treats 3 specially.
                it.records.forEach { item ->
                    if (item.msgType != 3) {
                        item.msgType = com.zenlefen.kb_common.bean.MessageType.fromValue(item.msgType).value
                    }
                }
                // Second pass: each record is either skipped (return@forEach acts as continue) or
                // turned into one or two display messages in order; for example, a type-3 record
                // with a valid imgContent yields the text item followed by an image item.
                it.records.forEach { item ->
                    if (
                    // 图片内容为空时，跳过
                        (item.msgType == MessageType.IMAGE_MESSAGE.value && !StringUtil.isValidString(item.imgContent) && item.speakerType == 1)
                        // msgType为3 且图片未解锁
                        ||  (item.msgType == 3 && !item.imageUnlock && item.speakerType == 1)
                        // 图片未解锁
                        ||  (item.msgType == MessageType.IMAGE_MESSAGE.value && !item.imageUnlock && item.speakerType == 1)
                        // 文本内容为空时，跳过
                        || (item.msgType == MessageType.TEXT_MESSAGE.value && !StringUtil.isValidString(item.content) && item.speakerType == 0)
                        // requestId 为 mask 的消息丢弃
                        || item.requestId == "mask"
                        // 礼物图片为空时，跳过
                        || (item.msgType == MessageType.GIFT_MESSAGE.value && !StringUtil.isValidString(item.imgContent) && item.speakerType == 1)
                        // continue 类型的历史消息
                        || (item.msgType == MessageType.CONTINUE_MESSAGE.value && item.speakerType == 0)
                        // 过滤自动发图
                        || (item.msgType == MessageType.AUTO_PHOTO_MESSAGE.value)
                    ) {
                        return@forEach
                    }
                    // The derived id, item.id suffixed with msg_video, keeps the extra text
                    // message distinct from the video record.
                    if (item.msgType == MessageType.VIDEO_MESSAGE.value && StringUtil.isValidString(item.content)) {
                        // 先加一条视频提示文本消息，再加视频消息本身
                        messages.add(MessageUtil.addTextEmptyMsg("${item.id}msg_video", item.content, 1, item.reportItems ?: arrayListOf(), item.createdAt))
                        messages.add(item)
                    } else if (item.msgType == 3) {
                        // Type 3 is shown as type 1, with isFrom3 recording its origin; speaker-1
                        // records that reach here are unlocked, since locked ones were skipped
                        // above.
                        item.msgType = 1
                        item.isFrom3 = true
                        messages.add(item)
                        if (StringUtil.isValidString(item.imgContent)) {
                            messages.add(
                                MessageUtil.addImageEmptyMsg(
                                    item.id,
                                    item.imgContent,
                                    item.imageUnlock,
                                    item.reportItems ?: arrayListOf(),
                                    item.createdAt,
                                    item.isGenStatus
                                )
                            )
                        }
                    } else if (item.msgType == MessageType.TEXT_MESSAGE.value && StringUtil.isValidString(item.imgContent) && item.imageUnlock) {
                        // 带图片的文本消息
                        item.isGreeting = true
                        // The greeting companion is built from mediaContent, not imgContent, and
                        // is placed right after the text.
                        val greetMessageBean = MessageUtil.addGreetMsg(item.id, item.mediaContent, item.reportItems ?: arrayListOf(), item.createdAt)
                        messages.add(item)
                        messages.add(greetMessageBean)
                    } else if (item.msgType == MessageType.TEXT_MESSAGE.value && !StringUtil.isValidString(item.content) && item.mutiContext.isNotEmpty()){
                        // Text with no content falls back to the first mutiContext entry as a
                        // system message; if that entry is invalid, the record is dropped.
                        val systemContent = item.mutiContext.firstOrNull()?.takeIf { StringUtil.isValidString(it) }
                        if (systemContent != null) {
                            item.msgType = com.zenlefen.kb_common.bean.MessageType.SYSTEM_MESSAGE.value
                            item.content = systemContent
                            messages.add(item)
                        }
                    } else {
                        messages.add(item)
                    }

                    if (item.msgType == com.zenlefen.kb_common.bean.MessageType.TEXT_MESSAGE.value && item.content.isBlank() && item.imgContent.isBlank()) {
                        return@forEach
                    }
                }
                // A null cursor means this is the first page: replace the list and let the adapter
                // mark the greeting. Later pages are appended.
                if (mStartId == null) {
                    if (mScenario.isNotEmpty()){
                        // 插入场景消息提示
                        messages.add(0, MessageUtil.addScenarioMsg(mScenario))
                    }
                    messageAdapter.setList(messages)
                    messageAdapter.setGreetingForFirstValidMessage()
                } else {
                    messageAdapter.addData(messages)
                }
                // The cursor advances from raw records, so records filtered out above still move
                // it; an empty page leaves it unchanged, and the next request repeats the same
                // cursor.
                it.records.lastOrNull()?.let { record -> mStartId = record.id }
            }
        })
        // Finishes the screen and posts DeleteDialogEvent with mDialogueId so subscribers
        // elsewhere can react to the deletion.
        chatViewModel.observeRespState(chatViewModel.mBooleanDeleteDialog, this){
            finish()
            EventBus.getDefault().post(DeleteDialogEvent(mDialogueId))
        }
    }


    /**
     * The history list does no editing, regeneration, unlocking or continuation; these callbacks
     * do nothing here.
     */
    override fun onEditClick(content: String, messageBean: MessageBean, position: Int): Boolean {
        return false
    }

    override fun onRefreshClick(
        type: Int,
        messageBean: MessageBean,
        position: Int
    ): Boolean {
        return false
    }

    override fun onScenarioClick(position: Int) {
    }

    override fun onContinueClick(
        messageBean: MessageBean,
        position: Int
    ) {
    }

    override fun onUnlockImageClick(
        url: String,
        msgId: String,
        type: Int,
        imageId: Int
    ) {
    }

    override fun onTypeWriterChaneLines(count: Int) {
    }
    override fun onTypeWriterChaneLinesEnd() {
    }

    private fun initView() {
        GlideUtil.loadImageBot(mAvatarUrl, mBind.ivImage, drawable.ic_default_pic_skins)
        mBind.tvTime.text = mTime
        mBind.rvMsg.layoutManager = LinearLayoutManager(this)
        // 导航栏底部留白加在 NestedScrollView 上
        applyNavigationBarBottomPadding(mBind.nestedscrollview)
        messageAdapter = HistoryMessageAdapter(null, this, this)
        mBind.rvMsg.adapter = messageAdapter
        // Requests the first page; mStartId is still null here.
        chatViewModel.getHistoryMsgList(mDialogueId, mStartId)

        // Only load-more paging is offered; pull-to-refresh stays off, and each load-more passes
        // the current cursor.
        mBind.refreshLayout.setEnableRefresh(false)
        mBind.refreshLayout.setOnLoadMoreListener {
            chatViewModel.getHistoryMsgList(mDialogueId,mStartId)
        }
    }


    /**
     * Long presses are ignored.
     */
    override fun onLongClick(view: View, messageBean: MessageBean, position: Int): Boolean {
        return false
    }
}
