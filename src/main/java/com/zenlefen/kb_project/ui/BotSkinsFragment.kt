/*
 * Shows a bot's skins in one of two layouts chosen by the type argument: a two-column grid of flat
 * items, or a vertical list of skins grouped by scene. init reads the arguments, registers for
 * EventBus events, builds the adapter for that type and requests the matching gallery, while
 * observe fills whichever adapter exists from the view model's LiveData. When a logged-in user
 * taps a grouped skin, the fragment opens the result screen if the skin is unlocked, opens the
 * theme screen if it has a level, or otherwise asks whether it can be unlocked. That answer either
 * unlocks the skin or opens the lock screen. The skin picked by the last click is kept in fields
 * and read by these later callbacks, including the row refresh after an unlock.
 */
package com.zenlefen.kb_project.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentBotSkinsBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R.dimen
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.BotGalleryDTO
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.ChangeDialogEvent
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.event.UpDateBotTabNumEvent
import com.zenlefen.kb_common.event.UpdateUnlockEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.Constants
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.GridSpacingItemDecoration
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.BotSkinsAdapter
import com.zenlefen.kb_project.adapter.BotSkinsListAdapter
import com.zenlefen.kb_project.adapter.OldBotSkinsAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screenshots taken here are tagged "chat" and "bot_page_skins" with the current botId.
 */
class BotSkinsFragment : BaseVMFragment<FragmentBotSkinsBinding>(), ScreenshotContextProvider {
    private var mAdapter: BotSkinsListAdapter? = null
    private var oldBotSkinsAdapter: OldBotSkinsAdapter? = null
    /**
     * One Koin-provided view model serves every request and observer in this fragment, so each
     * result arrives through the LiveData handled in observe.
     */
    private val commonViewModel by viewModel<CommonViewModel>()
    private var botId = ""
    private var avatar = ""
    private var dialogId = ""
    private var isVip = false
    private var mGem = 0L
    private var mScene = ""
    /**
     * The scene, skin id and skin of the last grouped click are read later by the unlock
     * callbacks, so they must be set before checkUnlockStatus runs.
     */
    private var mSkinsId = ""
    private var mSelectSkins: BotGalleryDTO? = null
    private var mCanPhoto = false
    /**
     * A value of 1 picks both the grouped adapter and the getGallery endpoint. Any other value
     * picks the old grid and getOldGallery, so the adapter and the data source always match.
     */
    private var mtype = 0

    // Clicks arriving within MIN_CLICK_INTERVAL of the previous one are ignored
    private var lastClickTime = 0L
    /**
     * Shared by both click listeners. For example, clicks at 1000 ms and 1500 ms give a gap of 500
     * < 800, so the second is dropped; a click at 1900 ms gives a gap of 900 and is accepted.
     */
    private val MIN_CLICK_INTERVAL = 800L
    private fun setCommonParams(scene: String, skinsId: String, item: BotGalleryDTO) {
        mScene = scene
        mSkinsId = skinsId
        mSelectSkins = item
    }
    
    private fun toBotSuccess(botId: String, imageUrl: String?) {
        ARouter.getInstance()
            .build("/kb_chat/ui/BotSuccessActivity")
            .withString("ar_botid", botId)
            .withInt("ar_type", 1)
            .withString("ar_imageurl", imageUrl)
            .navigation()
    }
    
    private fun checkUnlockStatus(scene: String) {
        // The answer comes back through the mBooleanHasUnlock observer, which relies on mSkinsId,
        // mScene and mSelectSkins being set already.
        commonViewModel.hasUnlockGallery("bot", scene)
    }
    
    private fun switchToThemeTab(scene: String) {
        ARouter.getInstance().build("/kb_land/ui/MainSkinsActivity").withString("ar_scene", scene).navigation()
    }
    
    private fun updateUnlock(id:String){
        // The tab-count event is posted before the adapter check, so it is still sent in old-grid
        // mode, where mAdapter is null.
        EventBus.getDefault().post(UpDateBotTabNumEvent())
        val data = mAdapter?.data ?: return
        // indexOfFirst gives -1 when no row has the stored scene, for example when no grouped
        // click has happened yet; the range check then skips the refresh.
        val index = data.indexOfFirst {
            it.scene==mScene
        }
        if (index in 0 until data.size) {
            mAdapter?.notifyInnerAdapterChanged(index,mSkinsId,id)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_bot_skins
    }


    override fun init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            // A missing key turns into the string "null" through toString(), not an empty string.
            botId = it.getString(ARG_ID).toString()
            avatar = it.getString(ARG_AVATAR).toString()
            dialogId = it.getString(ARG_DIALOG).toString()
            mCanPhoto = it.getBoolean(ARG_CAN_PHOTO)
            mtype = it.getInt(ARG_TYPE)
        }
        applyNavigationBarBottomPadding(mBind.nestedscrollview)
        // Type 1 shows the grouped skins list; any other type shows the old grid
        if (mtype!=1){
            oldBotSkinsAdapter= OldBotSkinsAdapter(null)
            mBind.recycler.adapter=oldBotSkinsAdapter

            mBind.recycler.layoutManager = GridLayoutManager(context, 2)
            // The spacing falls back to 10 px when there is no context to read the dimension from.
            mBind.recycler.addItemDecoration(GridSpacingItemDecoration(2, context?.resources?.getDimensionPixelSize(dimen.sw_6dp) ?: 10))
            oldBotSkinsAdapter?.setOnItemClickListener { adapter, view, position ->
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) return@setOnItemClickListener
                lastClickTime = currentTime
                val item = oldBotSkinsAdapter?.getItem(position)
                // The grid item may be null, in which case null id and image values are passed to
                // the result screen.
                if (CheckUtil.isLogin()){
                    ARouter.getInstance().build("/kb_chat/ui/BotSuccessActivity").withString("ar_botid", item?.userGalleryId).withInt("ar_type", 1)
                        .withString("ar_imageurl", item?.imageUrl).navigation()
                }else{
                    ARouterUtil.toLogin("bot")
                }
            }
        }else{
            mAdapter = BotSkinsListAdapter(null, object : BotSkinsAdapter.OnItemClickListener {
                override fun onItemClick(scene: String, skinsId: String, item: BotGalleryDTO) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) return

                    lastClickTime = currentTime
                    if (CheckUtil.isLogin()){
                        setCommonParams(scene, skinsId, item)
                        // The order of these checks matters: an unlocked skin opens straight away,
                        // a skin with a level goes to the theme screen, and only the rest start
                        // the unlock check.
                        when {
                            item.isUnlock -> toBotSuccess(item.userGalleryId, item.imageUrl)
                            item.level > 0 -> switchToThemeTab(scene)
                            else -> checkUnlockStatus(scene)
                        }
                    }else {
                        ARouterUtil.toLogin("bot")
                    }
                }
            })
            mBind.recycler.layoutManager = LinearLayoutManager(context)
            mBind.recycler.adapter = mAdapter
        }
        
        mBind.recycler.isNestedScrollingEnabled = true

        // The first load is requested only after the adapter is attached, so the observer always
        // has a target.
        getData()
    }
    /**
     * Reloads the gallery after login, so the rows show the unlock state for the logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: LoginSuccessEvent) {
        getData()
    }
    private fun getData() {
        if (mtype!=1){
            commonViewModel.getOldGallery(botId)
        }else{
            commonViewModel.getGallery(botId)
        }

    }
    override fun observe() {
        // isVip is set to false on any success and becomes true only when the VIP name is a valid
        // string or the user is whitelisted.
        commonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                isVip = false

            }

            override fun getRespDataSuccess(it: VipBean) {
                if (StringUtil.isValidString(it.name) || it.isWhiteList) {
                    isVip = true
                }

            }
        })
        commonViewModel.observeRespState(commonViewModel.mGems, this, {
            mGem = it
        })

        commonViewModel.observeRespState(commonViewModel.mOldBotGalleryBean, this, {
            // The list is cleared before setList, so a repeat fetch, such as the one after login,
            // shows only the latest result.
            oldBotSkinsAdapter?.data?.clear()
            oldBotSkinsAdapter?.setList(it)
            // An empty gallery shows the empty-state layout and sends a tracking event named with
            // the empty-bot string, along with the bot id.
            if (it.isEmpty()){
                mBind.llContent.visibility=View.VISIBLE
                val text=StringUtils.getString(com.zenlefen.kb_common.R.string.bot_home_empty_bot)
                adjustTrackEvent(text, mapOf("bot_id" to botId,"type" to "skins"))
            }else{
                mBind.llContent.visibility=View.GONE
            }
        }, {})

        commonViewModel.observeRespState(commonViewModel.mBotGalleryBean, this, {

            mAdapter?.data?.clear()
            mAdapter?.setList(it)
            if (it.isEmpty()){
                mBind.llContent.visibility=View.VISIBLE
                val text=StringUtils.getString(com.zenlefen.kb_common.R.string.bot_home_empty_bot)
                adjustTrackEvent(text, mapOf("bot_id" to botId,"type" to "skins"))
            }else{
                mBind.llContent.visibility=View.GONE
            }
        }, {})
        commonViewModel.mBooleanHasUnlock.observe(this,object : BaseStateObserver<Boolean>(null){
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                // A need-login code sends the user to login with the "bot" source.
                if (code==Constants.HTTP_NEED_LOGIN){
                    ARouterUtil.toLogin("bot")
                }
            }
            override fun getRespDataSuccess(it: Boolean) {
                // True unlocks the stored skin id. False opens the lock screen with the stored
                // scene and the stored skin.
                if (it){
                    commonViewModel.unlockBotGallery(mSkinsId)
                }else{
                    ARouter.getInstance()
                        .build("/kb_land/ui/SkinsLockActivity")
                        .withInt("ar_from", 1)
                        .withInt("ar_type", 1)
                        .withString("ar_scene",mScene)
                        .withSerializable("ar_skins_bot", mSelectSkins)
                        .navigation()
                }
            }
        })
        // On success, the result screen opens with the returned gallery id, and then the stored
        // scene's row is refreshed with that id.
        commonViewModel.observeRespState(commonViewModel.mBooleanUnlockBot, this, {
            ARouter.getInstance().build("/kb_chat/ui/BotSuccessActivity")
                .withString("ar_botid", it.userBotGalleryId)
                .withString("ar_imageurl", mSelectSkins?.imageUrl)
                .navigation()
            updateUnlock(it.userBotGalleryId)

        }, {
            // Uses dialogId as last updated by ChangeDialogEvent, not only the value from the
            // arguments.
            if (it == 1107) {
                ARouterUtil.toGod(11, botId, dialogId)
            }
        })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogChange(data: ChangeDialogEvent) {
        dialogId = data.id
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in init, which is guarded by isRegistered, so the
        // fragment is registered at most once per instance.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // VIP state and gems are fetched again on every resume, but only while logged in.
        if (CheckUtil.isLogin()) {
            commonViewModel.isVip()
            commonViewModel.getGems()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUnlock(data: UpdateUnlockEvent) {
        updateUnlock(data.id)
    }

    companion object {
        const val ARG_ID = "botId"
        const val ARG_AVATAR = "avatar"
        const val ARG_DIALOG = "dialogId"
        const val ARG_CAN_PHOTO = "can_photo"
        const val ARG_TYPE = "type"
        /**
         * canPhoto defaults to false, and type decides which layout and endpoint the fragment
         * uses.
         */
        @JvmStatic
        fun newInstance(
            botId: String,
            avatar: String,
            dialogId: String,
            canPhoto: Boolean = false,
            type: Int
        ): BotSkinsFragment {
            return BotSkinsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ID, botId)
                    putString(ARG_AVATAR, avatar)
                    putString(ARG_DIALOG, dialogId)
                    putBoolean(ARG_CAN_PHOTO, canPhoto)
                    putInt(ARG_TYPE, type)
                }
            }
        }
    }

    override fun provideScreenshotContext(): ScreenshotContext = ScreenshotContext("chat", "bot_page_skins", botId)
}
