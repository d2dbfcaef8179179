/*
 * Shows a paged list of past dialogues with one bot, and lets the user delete a dialogue or open
 * one in full. init styles the window, logs a tracking event, then runs initView, which builds the
 * adapter and asks for the first page with a null start id, and initObserve, which wires up the
 * responses. Each page replaces the list while mStartId is null and is appended after that.
 * mStartId then moves to the last record's id, so load-more asks for the following page. Deletion
 * is confirmed in a dialog that records deleteId. When the delete succeeds, or a DeleteDialogEvent
 * arrives, deleteDialog removes the matching items.
 */
package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityChatHistoryBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.DialogMsgBean
import com.zenlefen.kb_common.event.DeleteDialogEvent
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_common.widget.showChatDeleteHistoryDialog
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.DialogHistoryAdapter
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/kb_chat/ui/ChatHistoryActivity")
class ChatHistoryActivity : BaseActivity<ActivityChatHistoryBinding>() {
    /**
     * These four fields are filled from intent extras by the matching syringe. The "" defaults
     * stay when a key is absent, and toString() later turns a null into "null".
     */
    @JvmField
    @Autowired(name = "ar_dialogue_id")
    var mDialogueId: String? = ""

    @JvmField
    @Autowired(name = "ar_botid")
    var mBotId: String? = ""

    @JvmField
    @Autowired(name = "ar_avatar")
    var mAvatarUrl: String? = ""

    @JvmField
    @Autowired(name = "ar_scenario")
    var mScenario: String? = ""

    /**
     * Paging cursor. Null means the next response is treated as the first page, which replaces the
     * list.
     */
    private var mStartId: String? = null

    private val chatViewModel by viewModel<ChatViewModel>()
    private val commonViewModel by viewModel<CommonViewModel>()

    private lateinit var messageAdapter: DialogHistoryAdapter
    /**
     * Set in the confirm callback and read back when the delete response succeeds, so it links a
     * success to the dialogue the user confirmed.
     */
    internal var deleteId: String? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun deleteDialog(id: String?) {
        // Removes every item whose id equals the given id. No match leaves the list unchanged, but
        // the visibility checks below still run.
        messageAdapter.data.removeIf { it.id == id }
        messageAdapter.notifyDataSetChanged()
        // An empty list shows bottomBar and hides rightIcon. A non-empty list hides bottomBar and
        // leaves rightIcon as it is.
        if (messageAdapter.data.isEmpty()) {
            mBind.bottomBar.visibility = View.VISIBLE
            mBind.rightIcon.visibility = View.GONE
        } else {
            mBind.bottomBar.visibility = View.GONE
        }

    }

    private fun initObserve() {
        chatViewModel.observeRespState(
            chatViewModel.mDialogHistoryMessageBean,
            this@ChatHistoryActivity,
            {
                mBind.refreshLayout.finishLoadMore()
                // A null hasNext counts as no further pages, so load-more is turned off.
                mBind.refreshLayout.setEnableLoadMore(it.hasNext ?: false)
                if (mStartId == null) {
                    messageAdapter.setList(it.records)
                    if (it.records.isEmpty()) {
                        mBind.bottomBar.visibility = View.VISIBLE
                    } else {
                        GlideUtil.loadImageBot(
                            mAvatarUrl.toString(), mBind.rightIcon, CommonR.drawable.ic_default_pic_skins
                        )
                        mBind.bottomBar.visibility = View.GONE
                    }
                } else {
                    messageAdapter.addData(it.records)
                }
                // An empty page leaves the cursor where it was.
                it.records.lastOrNull()?.let { lastBean ->
                    mStartId = lastBean.id
                }
            }, {
                // On failure only the loading indicator stops. mStartId is unchanged, so the next
                // load-more asks for the same page again.
                mBind.refreshLayout.finishLoadMore()
            })
        chatViewModel.observeRespState(
            chatViewModel.mBooleanDeleteDialog, this@ChatHistoryActivity, {
                deleteDialog(deleteId.toString())
            })
    }

    private fun initView() {
        ClickUtil.setNoDoubleClick(mBind.leftIcon) {
            finish()
        }
        // 消息列表布局
        mBind.messageList.layoutManager = LinearLayoutManager(this)
        // Keeps the last rows clear of the navigation bar, since init lets content draw behind the
        // system bars.
        mBind.messageList.applyNavigationBarBottomPadding()
        messageAdapter = DialogHistoryAdapter(mScenario.toString(), null)
        mBind.messageList.adapter = messageAdapter
        // First request. mStartId is still null here, so the response fills the list instead of
        // appending to it.
        chatViewModel.getDialogHistoryMsgList(mBotId.toString(), mStartId)
        // Pull-to-refresh is off, so more data is only loaded by paging forward.
        mBind.refreshLayout.setEnableRefresh(false)
        mBind.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            chatViewModel.getDialogHistoryMsgList(mBotId.toString(), mStartId)
        }
        // Child clicks branch on the view id: the delete icon opens the confirm dialog, and tv_all
        // opens the full dialogue.
        messageAdapter.setOnItemChildClickListener { adapter, view, position ->
            val dialogBean = adapter.getItem(position) as DialogMsgBean
            if (view.id == R.id.iv_delete) {
                val dialog = showChatDeleteHistoryDialog(this@ChatHistoryActivity,
                    object : DialogConfirmClickBack() {
                        override fun onConfirmBack() {
                            deleteId = dialogBean.id
                            chatViewModel.deleteHistory(deleteId.toString())
                        }
                    })
                //开始模糊
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    BlurUtil.applyActivityBlur(this, true)
                }
                dialog.setOnDismissListener {
                    //清除模糊
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        BlurUtil.applyActivityBlur(this, false)
                    }
                }
            } else if (view.id == R.id.tv_all) {
                // Forwards the same bot, avatar and scenario values, plus the clicked dialogue's
                // id and creation time.
                ARouter.getInstance().build("/kb_chat/ui/ChatHistoryListActivity")
                    .withString("ar_botid", mBotId.toString())
                    .withString("ar_dialogue_id", dialogBean.id)
                    .withString("ar_avatar", mAvatarUrl.toString())
                    .withString("ar_scenario", mScenario.toString())
                    .withString("ar_time", dialogBean.createdAt)
                    .navigation()
            }
        }
    }

    /**
     * Delivered on the main thread because deleteDialog changes the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteDialogEvent(data: DeleteDialogEvent) {
        deleteDialog(data.id)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_chat_history
    }

    @SuppressLint("ResourceAsColor")
    override fun init() {
        // Transparent status bar together with drawing the system bar backgrounds lets the layout
        // show behind the status bar.
        window.apply {
            // 关键：启用边缘到边缘
            @Suppress("DEPRECATION")
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = resources.getColor(R.color.chat_secondary_surface_page)

            // 让内容布局延伸到状态栏下方
            val decorView = decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // Logs the screen view, tagged with the routed bot id.
        adjustTrackEvent(StringUtils.getString(CommonR.string.chat_history_show), mapOf("bot_id" to mBotId.toString()))
        // initView must run first because it creates messageAdapter, and the response callbacks in
        // initObserve use it.
        initView()
        initObserve()
    }

}
