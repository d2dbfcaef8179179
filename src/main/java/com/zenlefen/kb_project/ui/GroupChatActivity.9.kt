package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.event.UpdateMaskEvent
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_project.adapter.GroupMessageAdapter
import com.zenlefen.kb_project.bean.MessageUtil
import com.zenlefen.kb_project.bean.MsgOperation
import com.zenlefen.kb_project.bean.RequestChooseMask
import com.zenlefen.kb_project.bean.RequestChooseMsg
import com.zenlefen.kb_project.bean.RequestSendGroupMsg
import app.binding.ChatMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

@RequiresApi(Build.VERSION_CODES.M)
@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
@Route(path = "/kb_chat/ui/GroupChatActivity")
class GroupChatActivity : BaseActivity<ChatMainBinding>(), GroupMessageAdapter.OnLongClickListener,
    GroupMessageAdapter.OnChildViewClick, GroupMessageAdapter.OnSystemClickListener,
    GroupChatATPopwindow.OnPopupItemClickListener, GroupChatATPopwindow.OnDismissListener,
    ChatPopupWindow.OnPopupItemClickListener,
    ChatLimitManager.ForegroundListener {
    private lateinit var messageAdapter: GroupMessageAdapter
    private lateinit var scope: CoroutineScope
    private lateinit var msgOperation: MsgOperation
    private lateinit var mDialogUeBean: GroupDialogUeBean
    private var isFirst = false

    private var size22dp = 0
    private var size38dp = 0

    /**
     * 刷新按钮
     */
    override fun onRefreshClick(
        type: Int,
        messageBean: MessageBean,
        position: Int
    ): Boolean {
        // While a reply or refresh is still pending, every click is swallowed and reported as
        // handled, so a second request can never overlap the first.
        if (msgOperation.isWaitMsg) {
            return true
        }
        if (type == 1) {
            // 刷新
            val bean = RequestSendGroupMsg(refreshId = messageBean.id)
            chatViewModel.refreshGroupMessage(bean)
            // The id and bean are stored before the item is removed from the adapter, so the
            // pending refresh can still be matched to the message it replaces.
            val mMessageBean = messageBean
            msgOperation.mRefreshMsg = mMessageBean
            msgOperation.mRefreshId = mMessageBean.id
            msgOperation.isWaitMsg = true
            messageAdapter.removeItemById(messageBean.id)
            // start_loading
            val emptyMessage = MessageUtil.addTextEmptyMsg("", "", 1)
            messageAdapter.addData(emptyMessage)
            smoothScrollToPosition(messageAdapter.data.size - 1)
            startTimer(msgOperation.mRefreshId)
            // The keyboard is hidden after a short delay rather than at once, likely so it closes
            // after the list has started scrolling.
            lifecycleScope.launch {
                delay(200)
                hideKeyboard()
            }

        } else {
            // 左右切换
            msgOperation.mChangeId = messageBean.id
            var direction = "PRVEV"
            // Any type other than 1 and 0 also pages forward; only type 0 requests the previous
            // message.
            if (type != 0) {
                direction = "NEXT"
            }
            val bean = RequestChooseMsg(
                direction = direction,
                group_id = mDialogUeBean.id.toString(),
                msg_id = messageBean.id
            )
            // start_loading
            chatViewModel.chooseMessage(bean)

        }
        return true
    }

    override fun onResume() {
        super.onResume()

        val isLogin = CheckUtil.isLogin()
        if (isLogin) {
            commonViewModel.getGems()
        } else {
            // A logged-out user is treated as holding zero gems instead of keeping a stale
            // balance.
            msgOperation.mUserGems = 0L
        }

        enableKeyboardListener()

        // This flag marks the chat screen as in the foreground for other parts of the app that
        // read GlobalState.
        GlobalState.chatIn = true
    }


    override fun onTimerFinish() {
    }

    override fun onScenarioClick(position: Int) {
    }

    /**
     * 解锁图片
     */
    override fun onUnlockImageClick(
        url: String,
        msgId: String,
        type: Int,
        imageId: Int
    ) {
    }

    override fun onSystemClick(messageBean: MessageBean) {
    }

    fun setFirst(isFirst: Boolean) {
        this.isFirst = isFirst
    }

    fun setSize22dp(size22dp: Int) {
        this.size22dp = size22dp
    }

    fun setSize38dp(size38dp: Int) {
        this.size38dp = size38dp
    }

    // ========== 事件监听 ==========
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toChangeVip(data: ChangeVipEvent) {
        commonViewModel.isVip()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upMask(data: UpdateMaskEvent) {
        // Choosing the mask that is already set sends nothing.
        if (data.mask == mDialogUeBean.maskId) {
            return
        }
        val bean = RequestChooseMask(
            sceneId = if (data.mask == "") null else data.mask
        )
        chatViewModel.updateMask(mDialogUeBean.id.toString(), bean)
        // The cleared case leaves the stored maskId unchanged, so only a non-empty mask is
        // remembered locally.
        if (data.mask != "") {
            mDialogUeBean.maskId = data.mask
        }
    }

    override fun onPopupItemClick(bot: String) {
        try {
            val editText = mBind.etInput
            if (!editText.hasFocus()) {
                editText.requestFocus()
            }

            val currentText = editText.text
            // A negative selection start means there is no cursor; the mention is then put at the
            // start.
            val cursorPosition = editText.selectionStart.takeIf { it >= 0 } ?: 0

            // 插入 Markdown 标准 @
            currentText?.insert(cursorPosition, "@$bot ")

            // The offset of 2 counts the "@" and the trailing space, so the cursor lands right
            // after the mention. For bot "ann" at position 5 the cursor moves to 10, capped at the
            // text length.
            val newCursorPosition =
                (cursorPosition + bot.length + 2).coerceAtMost(currentText!!.length)
            editText.setSelection(newCursorPosition)

            // Waiting 300 ms lets the focus request settle before checking whether the keyboard is
            // already shown.
            lifecycleScope.launch {
                delay(300)
                if (!KeyboardUtils.isSoftInputVisible(this@GroupChatActivity)) {
                    KeyboardUtils.showSoftInput(editText)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("insertMarkdownStars", "Error: ${e.message}")
        }
    }

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onTypeWriterChaneLines(count: Int) {
        startSteam(count)
    }

    override fun onTypeWriterChaneLinesEnd() {
        stopSteam()
    }

    override fun onTypeWriterLineRevealHeightChanged() {
        scheduleStreamingScroll()
    }

}
