/*
 * Shows a bottom sheet style dialog that lists the pinned messages of one bot conversation, with a
 * used-versus-limit count and a delete action on each row. newInstance puts botId and dialogId
 * into the arguments and assigns the view model and delete listener straight to fields. onCreate
 * and onViewCreated bail out when those fields are unset, so only an instance built through
 * newInstance ever shows content. initView wires the clicks and loads the list for VIP users only.
 * observeData fills the adapter from the list response and removes the chosen row when a delete
 * succeeds, while a VIP change event arriving over EventBus reloads the list.
 */
package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.bean.LaunchConfigBean
import com.zenlefen.kb_common.bean.PinMessage
import com.zenlefen.kb_common.bean.PinMessageBean
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_common.widget.showDeletePinDialog
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.PinMessageAdapter
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ValidFragment")
class MemoryDialogFragment : DialogFragment() {
    private lateinit var mRvMemory: RecyclerView
    private lateinit var mClose: ImageView
    private lateinit var mTvContent: TextView
    private lateinit var mTvNum: TextView
    private lateinit var mllEmpty: LinearLayout
    private lateinit var rlBg: RelativeLayout
    private lateinit var mAdapter: PinMessageAdapter
    private lateinit var mTvVip: TextView
    lateinit var chatViewModel: ChatViewModel
    private lateinit var mListener: DeletePinListener
    private lateinit var botId: String
    private lateinit var dialogId: String
    /**
     * selectPosition and selectId hold the row picked for deletion between the confirm click and
     * the delete response; -1 and an empty id mean nothing is pending.
     */
    var selectPosition = -1
    /**
     * Limit shown in the count text; it stays 50 until a list response replaces it with
     * pinMessageLimit.
     */
    private var maxNum = 50
    var selectId = ""

    private fun initView(view: View) {
        rlBg = view.findViewById(R.id.rl_bg)
        mClose = view.findViewById(R.id.iv_close)
        mRvMemory = view.findViewById(R.id.recycler)
        mTvVip = view.findViewById(R.id.tv_vip)
        mTvContent = view.findViewById(R.id.tv_empty)
        mTvNum = view.findViewById(R.id.tv_num)
        mllEmpty = view.findViewById(R.id.ll_empty)

        // The TypeToken carries the full LaunchConfigBean type into getObjectByType so the stored
        // object comes back as that bean.
        val launchConfigType =
            object : TypeToken<LaunchConfigBean>() {}.type

        val configBean =
            MmkvStore.getInstance()?.getObjectByType("important_launch_config", launchConfigType) as LaunchConfigBean?
        val pinMessagePage = configBean?.PIN_MESSAGE_PAGE
        // The empty-state text is replaced only when the stored config has a valid subTitle;
        // otherwise the layout's own text stays.
        if (pinMessagePage != null && StringUtil.isValidString(pinMessagePage.subTitle)) {
            mTvContent.text = pinMessagePage.subTitle.toString()
        }
        mRvMemory.layoutManager = LinearLayoutManager(context)
        // The adapter starts without data; rows arrive later through setList in observeData.
        mAdapter = PinMessageAdapter(null)
        mRvMemory.adapter = mAdapter
        // Only the clear icon is handled, and position and id are stored only on confirm, so a
        // cancelled dialog leaves nothing pending; the row itself is removed later, when the
        // delete response reports success.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val pinMessage = adapter.getItem(position) as PinMessage
            when (view.id) {
                R.id.iv_clear -> {
                    adjustTrackEvent(
                        StringUtils.getString(string.pin_history_delete),
                        mapOf("bot_id" to this.botId)
                    )
                    showDeletePinDialog(context, object : DialogConfirmClickBack() {
                        override fun onConfirmBack() {
                            selectPosition = position
                            selectId = pinMessage.messageId
                            chatViewModel.deletePinMsg(pinMessage.messageId)
                        }
                    })
                }
            }
        }
        mClose.setOnClickListener {
            this.dismiss()
        }
        mTvVip.setOnClickListener {
            ARouterUtil.toPro(
                36,
                botId,
                dialogId
            )
        }
        // Non-VIP users never request the list here; they see the upgrade link and the empty state
        // until a ChangeVipEvent triggers the load.
        if (GlobalState.currentVip) {
            chatViewModel.getPinList(dialogId)
        } else {
            mTvVip.visibility = View.VISIBLE
            mllEmpty.visibility = View.VISIBLE
        }

    }

    @SuppressLint("SetTextI18n")
    private fun observeData() {
        chatViewModel.let { viewModel ->
            viewModel.observeRespState(
                viewModel.mPinList,
                viewLifecycleOwner,
                onSuccess = { entity: PinMessageBean ->
                    mAdapter.setList(entity.pinMessages)
                    maxNum = entity.pinMessageLimit
                    mTvNum.text =
                        getString(
                            string.txt_count_progress_paren_format,
                            mAdapter.data.size,
                            maxNum
                        )
                    if (entity.pinMessages.isEmpty()) {
                        // The empty state follows the server list, so a VIP user with no pins sees
                        // it too.
                        mllEmpty.visibility = View.VISIBLE
                    } else {
                        mllEmpty.visibility = View.GONE
                    }
                }
            )
            viewModel.observeRespState(
                viewModel.mBooleanDeletePinMsg,
                viewLifecycleOwner,
                onSuccess = { b: Boolean ->
                    if (b) {
                        // The bounds check skips a success that arrives with nothing pending (-1)
                        // or with a position past the current list. In that case nothing is
                        // removed and the listener is not called.
                        if (selectPosition >= 0 && selectPosition < mAdapter.data.size) {
                            mAdapter.removeAt(selectPosition)
                            // The owner learns the deleted message id only after the row has left
                            // the adapter.
                            mListener.toClear(selectId)
                            // The count is rebuilt from the adapter size, so with 4 pins and a
                            // limit of 50 it goes from 4 and 50 to 3 and 50.
                            mTvNum.text =
                                getString(
                                    string.txt_count_progress_paren_format,
                                    mAdapter.data.size,
                                    maxNum
                                )
                            if (mAdapter.data.isEmpty()) {
                                mllEmpty.visibility = View.VISIBLE
                            }
                            // Clearing the selection keeps a repeated success from removing a
                            // second row.
                            selectPosition = -1
                            selectId = ""
                        }
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model and listener are assigned only by newInstance, so an instance that the
        // system recreates with the empty constructor lacks them and closes at once.
        // dismissAllowingStateLoss is used because it does not throw when state has already been
        // saved.
        if (!::chatViewModel.isInitialized || !::mListener.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        this.botId = arguments?.getString("botId") ?: ""
        this.dialogId = arguments?.getString("dialogId") ?: ""
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //设置window背景
        dialog?.window?.let {
            // Color 0 is fully transparent, so only the inflated layout's own background is drawn.
            it.setBackgroundDrawable(ColorDrawable(0))
            val lp = it.attributes
            lp.gravity = Gravity.BOTTOM
            //设置阴影
            lp.dimAmount = 0.7f

            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            //设置动画
            lp.windowAnimations = R.style.imageFolderAnimator
            it.attributes = lp
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return inflater.inflate(R.layout.dialogfragment_memory, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here means onVipUpdateEvent no longer runs against mTvVip after the views
        // are destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * These settings override the ones from onCreateView: dimming drops to 0 and the height is
     * fixed to 90% of the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes

            //设置屏幕高度
            val displayMetrics = resources.displayMetrics
            val screenHeight = displayMetrics.heightPixels
            // For example, a 2400 px tall screen gives a 2160 px dialog.
            val dialogHeight = (screenHeight * 0.9).toInt()

            params.gravity = Gravity.BOTTOM
            //设置阴影
            params.dimAmount = 0.0f
            //设置宽度
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            //设置动画
            params.windowAnimations = R.style.imageFolderAnimator
            window.attributes = params
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }
    }

    interface DeletePinListener {
        fun toClear(messageId: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same guard as in onCreate stops initView from touching fields that were never set.
        if (!::chatViewModel.isInitialized || !::mListener.isInitialized) {
            return
        }
        initView(view)
        observeData()
    }

    /**
     * The handler runs on the main thread because it changes a view and starts a reload; it
     * assumes the user is now VIP and does not check GlobalState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipUpdateEvent(event: ChangeVipEvent) {
        mTvVip.visibility = View.GONE
        chatViewModel.getPinList(dialogId)
    }


    companion object {
        /**
         * Values that cannot go into a Bundle are assigned directly to fields, so the caller must
         * always create the dialog through this method.
         */
        fun newInstance(
            botId: String,
            dialogId: String,
            viewModel: ChatViewModel,
            listener: DeletePinListener,
        ): MemoryDialogFragment {
            val memoryDialogFragment = MemoryDialogFragment()
            val bundle = Bundle()
            bundle.putString("botId", botId)
            bundle.putString("dialogId", dialogId)
            memoryDialogFragment.arguments = bundle
            memoryDialogFragment.chatViewModel = viewModel
            memoryDialogFragment.mListener = listener
            return memoryDialogFragment
        }
    }
}
