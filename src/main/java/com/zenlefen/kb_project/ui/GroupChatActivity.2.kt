package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.coroutineScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BotPhotoBean
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.ChatLimitManager
import com.zenlefen.kb_common.util.ClickUtil.setNoDoubleClick
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.widget.SafeLinearLayoutManager
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.GroupMessageAdapter
import com.zenlefen.kb_project.bean.MessageUtil
import com.zenlefen.kb_project.bean.MsgOperation
import app.binding.ChatMainBinding
import kotlinx.coroutines.launch

// This file holds one section of the GroupChatActivity class: the observers that react to
// chat, mask, photo and message state, and the setup of the click listeners. The members
// it uses but does not declare are listed here, one signature per line:
//   private fun enableGemsAction()
//   val chatViewModel: ChatViewModel
//   private val commonViewModel: CommonViewModel
//   private fun hideKeyboard()
//   private fun isVip(): Boolean
//   private fun resetChat(id: String)
//   private fun setResetButton()
//   private fun smoothScrollToPosition(position: Int)
//   private fun stopTimer()
@Route(path = "/kb_chat/ui/GroupChatActivity")
@RequiresApi(Build.VERSION_CODES.M)
@SuppressLint("ClickableViewAccessibility", "SetTextI18n")
class GroupChatActivity : BaseActivity<ChatMainBinding>(),
    GroupMessageAdapter.OnLongClickListener,
    GroupMessageAdapter.OnChildViewClick,
    GroupMessageAdapter.OnSystemClickListener,
    GroupChatATPopwindow.OnPopupItemClickListener,
    GroupChatATPopwindow.OnDismissListener,
    ChatPopupWindow.OnPopupItemClickListener,
    ChatLimitManager.ForegroundListener {

    private lateinit var mDialogUeBean: GroupDialogUeBean

    lateinit var messageAdapter: GroupMessageAdapter
    private val messageLayoutManager = SafeLinearLayoutManager(this)

    lateinit var msgOperation: MsgOperation



    @SuppressLint("NotifyDataSetChanged")
    private fun initChatObserve() {

        // The chosen mask's content is added as a system message of type 1, then resetLastItem and
        // the scroll to size - 1 keep the newest item marked and in view.
        chatViewModel.observeRespState(chatViewModel.mChooseMask, this, {
            messageAdapter.addData(
                MessageUtil.addSystemMsg(
                    it.content,
                    1
                )
            )
            messageAdapter.notifyDataSetChanged()
            messageAdapter.resetLastItem()
            this.smoothScrollToPosition(messageAdapter.data.size - 1)
        })


        chatViewModel.mPloPhotoBean.observe(this, object : BaseStateObserver<BotPhotoBean>(null) {
            // This runs at the end of every photo response, success or error, so the spinner flag,
            // the timer and waitMsg are always cleared even when no data comes back.
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                val index = messageAdapter.getPositionById(msgOperation.mPloId)
                // getPositionById can return -1 when the message with mPloId is gone, so the range
                // check keeps the write to ploPixIng off a stale index.
                if (index >= 0 && index < messageAdapter.data.size && index != -1) {
                    messageAdapter.data[index].ploPixIng = false
                    messageAdapter.notifyDataSetChanged()

                }
                stopTimer()
                msgOperation.waitMsg = false
                // Code 1107 sends the user to ARouterUtil.toProOrGod with the dialogue id, after
                // the waiting state has already been cleared.
                if (code == 1107) {
                    ARouterUtil.toProOrGod(isVip(), 40, "", mDialogUeBean.id.toString())
                }
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                msgOperation.waitMsg = false

                val index = messageAdapter.getPositionById(msgOperation.mPloId)
                if (index >= 0 && index < messageAdapter.data.size && index != -1) {
                    messageAdapter.data[index].ploPixIng = false
                    messageAdapter.notifyDataSetChanged()

                }

            }

            // The photo message is turned into a PLO_MESSAGE in place, keeping its position, and
            // the gem balance is fetched again because generating the photo changes it.
            override fun getRespDataSuccess(photo: BotPhotoBean) {
                msgOperation.waitMsg = false
                val index = messageAdapter.getPositionById(msgOperation.mPloId)
                commonViewModel.getGems()
                if (index >= 0 && index < messageAdapter.data.size && index != -1) {
                    messageAdapter.data[index].apply {
                        ploPixIng = false
                        imgContent = photo.url
                        msgType = MessageType.PLO_MESSAGE.value
                    }
                    messageAdapter.notifyDataSetChanged()
                    // Jumps straight to the updated item rather than the list end, since the photo
                    // message may sit above newer messages.
                    mBind.rvMessage.scrollToPosition(index)

                }

            }

        })
        chatViewModel.mBooleanDeleteMsg.observe(this, object : BaseStateObserver<Boolean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                // An empty mDeleteId means no delete is pending, so a stray success leaves the
                // list untouched; the id is cleared after use so a repeated event removes nothing.
                if (msgOperation.mDeleteId.isNotEmpty()) {
                    messageAdapter.removeItemById(msgOperation.mDeleteId)
                    // Removing an item can take away the last speaker message, so the last-speaker
                    // marker is worked out again before the reset check.
                    messageAdapter.setLastSpeakerTypeOneIsLast()
                    msgOperation.mDeleteId = ""
                    // When canResetMessages() holds after the delete, canReset is set to false and
                    // setResetButton() redraws the button from that flag.
                    if (messageAdapter.canResetMessages()) {
                        msgOperation.canReset = false
                        setResetButton()
                    }
                }
            }
        })
        chatViewModel.observeRespState(
            chatViewModel.mBooleanUpdateMask,
            this,
            {
                messageAdapter.addData(
                    MessageUtil.addSystemMsg(
                        getString(R.string.txt_msg_mask_tip),
                        1
                    )
                )
                messageAdapter.notifyDataSetChanged()
                messageAdapter.resetLastItem()
                this.smoothScrollToPosition(messageAdapter.data.size - 1)
            })
        // With no masks yet the user goes to MaskCreateActivity with ar_from 0; otherwise to
        // MaskListActivity. Both get the dialogue id and an empty bot id.
        chatViewModel.observeRespState(chatViewModel.mMaskList, this, {
            if (it.records.isNotEmpty()) {
                ARouter.getInstance().build("/kb_chat/ui/MaskListActivity").apply {
                    withString("ar_dialogue_id", mDialogUeBean.id.toString())
                    withString("ar_botid", "")
                    navigation()
                }
            } else {
                ARouter.getInstance().build("/kb_chat/ui/MaskCreateActivity")
                    .withInt("ar_from", 0).apply {
                        withString("ar_dialogue_id", mDialogUeBean.id.toString())
                        withString("ar_botid", "")
                        navigation()
                    }
            }
        })
        chatViewModel.observeRespState(
            chatViewModel.mBooleanResetGroupChat,
            this,
            {
                // Only a valid id starts a reset, so an empty or missing id from the server leaves
                // the chat as it is.
                if (StringUtil.isValidString(it.id)) {
                    resetChat(it.id.toString())
                }
            })
        chatViewModel.observeRespState(
            chatViewModel.mGetUnlockAllImageGem,
            this,
            {
                msgOperation.mUnlockImageGems = it
            })
        chatViewModel.observeRespState(chatViewModel.mChooseMsg, this, {
            // The replacement message becomes the last and real last item, since only the latest
            // reply can be changed this way.
            it.last = true
            it.realLast = true
            val index = messageAdapter.getPositionById(msgOperation.mChangeId)

            if (index >= 0 && index < messageAdapter.data.size && index != -1) {
                messageAdapter.data[index] = it
                messageAdapter.notifyItemChanged(index)
                // The -1000 offset places the item's top above the viewport, so a long replaced
                // message shows its lower part.
                messageLayoutManager.scrollToPositionWithOffset(index, -1000)

            }


        })
        chatViewModel.observeRespState(chatViewModel.mEditMsg, this, {
            if (msgOperation.mEditId.isNotEmpty()) {
                hideKeyboard()
                // editMsgCoroutine is tied to the activity lifecycle scope, so it is cancelled
                // when the activity is destroyed.
                lifecycle.coroutineScope.launch {
                    editMsgCoroutine(msgOperation, this@GroupChatActivity)
                }
            }
        }, {
            enableGemsAction()
        })
    }

    private fun initClick() {
        mBind.hideKeyboardView.setOnClickListener {
            hideKeyboard()
        }
        mBind.ivBack.setOnClickListener {
            finish()
        }


        mBind.llMask.setNoDoubleClick {
            if (mBind.maskPopup.isShowing) {
                mBind.maskPopup.dismiss()
            } else {
                hideKeyboard()
                // Not focusable and touchable outside, so a tap outside closes the popup without
                // the popup taking keyboard focus.
                mBind.maskPopup.isFocusable = false
                mBind.maskPopup.isOutsideTouchable = true
                mBind.maskPopup.show(it)
            }
        }
        mBind.llReset.setNoDoubleClick {
            hideKeyboard()
            mBind.main.cancelEditText()
            mBind.chatWp.isFocusable = false
            mBind.chatWp.isOutsideTouchable = true
            mBind.chatWp.setImageUrl(imageUrl = mDialogUeBean.currentBotImage)
            mBind.chatWp.setPopupListener(this)
            mBind.chatWp.show(it)

        }
        mBind.llA.setNoDoubleClick {

            // With a single bot there is no one to pick, so the @ target is cleared and the popup
            // is skipped.
            if (mDialogUeBean.botList.size == 1) {
                mBind.main.setAtRond("")

                return@setNoDoubleClick
            }

            if (mBind.main.getIsAtState()) {
                mBind.main.cancelEditText()
            } else {
                mAtPopWindow.show(it)
                mBind.main.setLETVisible(isVisible = true, sendEnable = true)

                mBind.main.atEditText()
            }

        }
        mBind.ivSend.setNoDoubleClick {
            // Send with an empty box and no @ target opens the @ picker instead of sending.
            if (mBind.main.getContent().isEmpty() && !mBind.main.getIsAtState()) {
                mBind.main.atEditText()
                mAtPopWindow.show(it)
            }
        }
    }

}
