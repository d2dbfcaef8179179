package com.zenlefen.kb_project.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ChatMainBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ChatGroupBotAdapter
import com.zenlefen.kb_project.adapter.GroupMessageAdapter
import com.zenlefen.kb_project.bean.MessageUtil
import com.zenlefen.kb_project.bean.MsgOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * 群聊窗口
 * 处理群组聊天界面、消息发送接收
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

    /** 群机器人适配器 */
    private lateinit var botAdapter: ChatGroupBotAdapter

    /** 是否正在流式输出 */
    private var isWriting = false

    /** 对话用户体验界面的数据 */
    private lateinit var mDialogUeBean: GroupDialogUeBean

    /** 消息适配器 */
    private lateinit var messageAdapter: GroupMessageAdapter

    /** 消息操作状态 */
    private lateinit var msgOperation: MsgOperation

    /** 流式输出超时任务 */
    private var resetJob: Job? = null

    /** 流式输出结束后待展示的消息 */
    private var reserveMsg3: MessageBean? = null

    /** 计时任务 */
    private var reportingJob: Job? = null

    private var streamingScrollDeferred = false
    private var mBotId: String = ""
    private var keyboardListenerEnabled = false
    private var msgInputContent: String? = null
    private var mSpeakId: String? = null
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var streamingMessagePosition = -1
    private val scope = CoroutineScope(Dispatchers.Main)

    private fun sendTxtMsg(content: String) {
        // Only bots whose status is not 0 can be matched by the last mention in the content.
        val speakId = StringUtil.checkLastMention(mDialogUeBean.bots.filter { it.status != 0 }, content)
        mSpeakId = speakId
        if (StringUtil.isValidString(speakId)) {
            // 选中被@的机器人
            mDialogUeBean.bots.forEachIndexed { index, bot ->
                if (bot.id == speakId) {
                    // The same index is used for bots and botAdapter.data, so both lists must stay
                    // in the same order.
                    botAdapter.data[index].select = true
                    botAdapter.notifyDataSetChanged()
                }
            }
        }
        msgInputContent = content
        msgOperation.waitMsg = true
        cancelEdittext()
        chatViewModel.sendGroupMessage(
            MessageUtil.createRequestSendGroupMsg(content, mDialogUeBean.id.toString(), mSpeakId)
        )
        // Two rows are appended: the user's text with type 0, then an empty row with type 1. The
        // scroll below targets that empty row as the last item.
        messageAdapter.addData(MessageUtil.addTextEmptyMsg("", content, 0))
        messageAdapter.addData(MessageUtil.addTextEmptyMsg("", "", 1))
        smoothScrollToPosition(messageAdapter.data.size - 1)
        getMBind().etInput.text.clear()
        messageAdapter.resetLastItem()
        msgOperation.inputStage = 0
        startTimer(msgContent = msgInputContent)
        lifecycleScope.launch {
            delay(300)
            hideKeyboard()
        }
    }

    /** 启动计时任务，已在运行时不重复启动 */
    private fun startTimer(msgId: String = "", msgContent: String? = "") {
        // A running timer is kept. Calling this again while it runs starts no second job.
        if (reportingJob == null){
            reportingJob = flow {
                while (true) {
                    delay(500)
                    emit("startTime")
                }
            }
                .onEach { }
                .launchIn(coroutineScope)
        }
    }

    private fun stopTimer() {
        // The job is nulled after cancelling so the next startTimer can launch a new one.
        reportingJob?.cancel()
        reportingJob = null
    }

    /** 根据是否可重置更新重置按钮状态 */
    private fun setResetButton() {
        if (msgOperation.canReset) {
            getMBind().btnReset.alpha = 1f
            getMBind().btnReset.isEnabled = true
        } else {
            getMBind().btnReset.alpha = 0.5f
            getMBind().btnReset.isEnabled = false
        }
    }

    private fun showBlur(isBlur: Boolean) {
        // The blur is applied only on API 31 (S) and above. Older versions get no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(this, isBlur)
        }
    }

    private fun smoothScrollToPosition(position: Int) {
        val currentTime = System.currentTimeMillis()
        // Calls that come within 100ms of the last accepted one are dropped. The timestamp is
        // updated before the range check, so an out-of-range call still blocks the next 100ms.
        if (currentTime - lastScrollTime < 100){
            return
        }
        lastScrollTime = currentTime
        // The position is checked against the adapter's current item count. Out-of-range positions
        // are ignored instead of being passed to RecyclerView.
        if (position < 0 || position >= (getMBind().rvMessage.adapter?.itemCount ?: 0)) {
            return
        }
        getMBind().rvMessage.postDelayed({
            getMBind().rvMessage.smoothScrollToPosition(position)
        }, 100)

    }

    private var lastScrollTime = 0L

    var size22dp =0;

    var size38dp = 0

    /** 消息列表从底部滑入的进场动画 */
    private fun startMsgAnim(list: List<MessageBean>) {
        if (list.isEmpty()) {
            return
        }
        getMBind().rvMessage.setScrollEnabled(false)
        getMBind().rvMessage.alpha = 0f
        getMBind().rvMessage.postDelayed({
            val manager = getMBind().rvMessage.layoutManager as? LinearLayoutManager ?: return@postDelayed
            manager.scrollToPositionWithOffset(0, 0)
            val itemCount = manager.itemCount
            var totalHeight = 0
            for (position in 0 until itemCount) {
                // Items not yet laid out return null here, so a 30dp estimate stands in for their
                // height.
                totalHeight += manager.findViewByPosition(position)?.height
                    ?: resources.getDimension(R.dimen.sw_30dp).toInt()
            }
            val listHeight = min(totalHeight, getMBind().rvMessage.height)
            val firstHeight = manager.findViewByPosition(0)?.height
                ?: resources.getDimension(R.dimen.sw_46dp).toInt()
            var secondHeight = 0
            if (list.size > 1 && list[1].id == "000") {
                secondHeight = manager.findViewByPosition(1)?.height
                    ?: resources.getDimension(R.dimen.sw_140dp).toInt()
            }
            // This is the offset that leaves the first item, plus the second when it has id "000",
            // visible above the bottom edge, with 8dp of spacing. For example, with a list 600px
            // high, a first item of 46px and a second of 140px, it gives 600-46-140+8=422. It is
            // clamped at 0 for short lists.
            val targetY = (listHeight - firstHeight - secondHeight
                    + resources.getDimension(R.dimen.sw_8dp).toInt()).toFloat().coerceAtLeast(0f)
            getMBind().rvMessage.translationY = listHeight.toFloat()
            getMBind().rvMessage.animate().translationY(targetY).alpha(1f)
                .setDuration(400L * (if (list.size > 1 && list[1].id == "000") 2 else 1))
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    getMBind().rvMessage.postDelayed({
                        getMBind().rvMessage.animate().translationY(0f)
                            .setDuration((400L * list.size).coerceAtMost(1200L))
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .withEndAction {
                                // Scrolling stays disabled for the whole animation and is only
                                // turned back on when the final slide ends.
                                getMBind().rvMessage.setScrollEnabled(true)
                            }.start()
                    }, 500)
                }.start()
        }, 300)
    }

    /** 开始流式输出，20秒后仍未结束则自动停止 */
    private fun startSteam(count:Int = 0) {
        // Only the first call of a stream resets the deferred-scroll flag and jumps to the last
        // item. Later chunks of the same stream skip this so the list is not yanked back on each
        // update.
        if (!isWriting) {
            streamingScrollDeferred = false
            getMBind().rvMessage.stopScroll()
            val lastPosition = messageAdapter.itemCount - 1
            if (lastPosition >= 0) {
                getMBind().rvMessage.scrollToPosition(lastPosition)
            }
        }
        getMBind().rvMessage.setScrollEnabled(false)
        keyboardListenerEnabled = false
        isWriting = true
        resetJob?.cancel()
        // A count of 0 marks the opening call and schedules no extra scroll. Later chunks pass a
        // non-zero count to follow the growing reply.
        if (count != 0) {
            scheduleStreamingScroll()
        }
        // Each call cancels the previous countdown and starts a new one, so the 20 seconds count
        // from the latest chunk, not from the start of the stream. If no chunk arrives in that
        // window, the stream is stopped and an event is tracked with the current bot id.
        resetJob = scope.launch {
            // 设置新的20秒倒计时
            delay(20_000)
            if (isWriting) {
                stopSteam()
                adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.num_id_message), mapOf("bot_id" to mBotId))
            }
        }
    }

    /** 提示条滑出，停留3秒后滑回并隐藏 */
    private fun startTipAnimator() {
        val animator = ObjectAnimator.ofFloat(
            getMBind().layoutTip, "translationY",
            0f, resources.getDimension(R.dimen.sw_128dp)
        )
        animator.duration = 500
        val animator2 = ObjectAnimator.ofFloat(
            getMBind().layoutTip, "translationY",
            resources.getDimension(R.dimen.sw_128dp), 0f
        )
        animator2.duration = 500
        val set = AnimatorSet()
        val stayAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3000
        }
        // The tip slides out over 500ms, holds for 3000ms, then slides back over 500ms.
        set.playSequentially(animator, stayAnimator, animator2)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // At the end the tip is hidden and its translation reset to 0, so the next run
                // starts from the same place.
                getMBind().layoutTip.visibility = View.GONE
                getMBind().layoutTip.translationY = 0f
            }
        })
        set.start()
    }

    @SuppressLint("SuspiciousIndentation")
    private fun stopSteam() {
        messageAdapter.stopStream()
        streamingMessagePosition = -1
        resetJob?.cancel()
        resetJob = null
        msgOperation.waitMsg = false
        isWriting = false
        // Scrolling and the input state are restored before any held message is added.
        getMBind().rvMessage.setScrollEnabled(true)
        checkInputState()
        // A message held back during streaming is shown only now. A video message is added here
        // directly and cleared, while any other type goes through addImageMsg3.
        reserveMsg3?.run {
            if (msgType == MessageType.VIDEO_MESSAGE.value) {
                enableGemsAction()
                messageAdapter.addData(this)
                messageAdapter.notifyDataSetChanged()
                smoothScrollToPosition(messageAdapter.data.size - 1)
                reserveMsg3 = null
            } else {
                addImageMsg3(this)
            }
        }
        botAdapter.data.forEach {
            it.select = false
        }
        botAdapter.notifyDataSetChanged()
        // The speaker id is reset to an empty string, not null, once the stream ends.
        mSpeakId = ""
        scheduleStreamingScroll()
    }

    fun toMask() {
        chatViewModel.maskList(mDialogUeBean.id.toString(), 1)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_group_chat
    }

}
