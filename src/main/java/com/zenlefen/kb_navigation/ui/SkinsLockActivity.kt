/*
 * Shows a screen for unlocking a bot's locked skin or gallery image and, after an unlock, a
 * gallery of the unlocked images. The int mFromType picks one of four layouts in initView: 1
 * offers the unlock, 2 shows the buy and task options, 3 shows the success gallery and reports
 * task 4, and 4 shows the gallery only. toBuy sends the unlock to one of two view models,
 * depending on the "ar_type" extra. The observers in initObserve handle the results: a non-empty
 * unlocked list reopens this screen in mode 3, and error code 1107 moves mode 1 to mode 2 and
 * redraws it.
 */
package com.zenlefen.kb_navigation.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BotGalleryDTO
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.GallerySuccessBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_common.event.UnlockSkinsSuccessEvent
import com.zenlefen.kb_common.event.UpdateUnlockEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.GalleryLayoutManager
import com.zenlefen.kb_navigation.adapter.SkinsSuccessAdapter
import com.zenlefen.kb_navigation.bean.Gallery
import com.zenlefen.kb_navigation.bean.GalleryX
import com.zenlefen.kb_navigation.bean.RequestUnlockSkins
import com.zenlefen.kb_navigation.viewmodel.LandViewModel
import app.databinding.ActivitySkinsLockBinding
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_land/ui/SkinsLockActivity")
class SkinsLockActivity : BaseActivity<ActivitySkinsLockBinding>() {

    /**
     * landViewModel handles the scene-based skin unlock; commonViewModel handles the bot gallery
     * unlock, task completion, the task list and opening a dialogue.
     */
    private val landViewModel: LandViewModel by viewModel()
    private val commonViewModel: CommonViewModel by viewModel()

    /**
     * Set by initView only when "ar_type" is not 1; toBuy, the buy button and addGallery read it.
     */
    private var item: Gallery? = null
    /**
     * Set by initView only when "ar_type" is 1; its id is the unlock key and its imageUrl goes to
     * the success screen.
     */
    private var itemData: BotGalleryDTO? = null
    /**
     * Assigned only in getTask, from the MMKV cache under "task_list".
     */
    private lateinit var mTaskList: List<TaskListBean>

    /**
     * Selects the layout in initView; the injector class replaces the default 1 with the "ar_from"
     * extra, and the observers set it to 2 on code 1107.
     */
    @JvmField
    @Autowired(name = "ar_from")
    var mFromType: Int? = 1

    /**
     * Sent as the scene in RequestUnlockSkins, falling back to 1 when null.
     */
    @JvmField
    @Autowired(name = "ar_skinsId")
    var mSceneId: Int? = 1

    /**
     * Parsed by addGallery; it feeds the adapter and the image list for the big image viewer.
     */
    private var items: MutableList<GallerySuccessBean>? = null

    private lateinit var mAdapter: SkinsSuccessAdapter

    /**
     * Used by modes 3 and 4, where "ar_skins" holds a JSON array string, as built in initObserve,
     * instead of the Serializable Gallery that modes 1 and 2 read.
     */
    private fun addGallery() {
        val jsonData = intent.getStringExtra("ar_skins")
        items = jsonData?.let {
            Gson().fromJson(it, Array<GallerySuccessBean>::class.java)?.toList()
        } as MutableList<GallerySuccessBean>?

        mBind.rvSkins.layoutManager =
            GalleryLayoutManager(this, null)
        // The adapter gets the current mode, or 3 if mFromType is null.
        mAdapter = SkinsSuccessAdapter(items, mFromType ?: 3)
        mBind.rvSkins.adapter = mAdapter
        // Opens the viewer with every image URL and the tapped index, so tapping the third card
        // opens it at position 2.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity")
                .withStringArrayList("ar_imagelist", items?.map { it.imageUrl } as ArrayList<String>)
                .withInt("ar_position", position)
                .navigation()
        }
        // botId is stored before enterDialogue so the mDialogue observer can pass it to toChat.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            botId = mAdapter.data[position].botId
            val unLocked = StringUtils.getString(R.string.unlock_success_pop_chat)
            adjustTrackEvent(unLocked)
            commonViewModel.enterDialogue(RequestEnterDialogue(mAdapter.data[position].botId, "", 1))
        }

        // post waits until the RecyclerView has been laid out, so centring on the first card and
        // resizing the children work on real child views.
        if (item?.remainingCount == 1) {
            mBind.rvSkins.post {
                val snapHelper =
                    mBind.rvSkins.layoutManager as? GalleryLayoutManager
                snapHelper?.let {
                    it.smoothScrollToCenterPosition(mBind.rvSkins, 0)
                    it.adjustChildSizes()
                }
            }
        }
    }

    /**
     * Marks the cached task with this code as done only if the user is logged in and the task's
     * completions are below its maximum: 2 of 3 sends doneTask, while 3 of 3 sends nothing.
     */
    private fun getTask(code: Int) {
        val type = object : TypeToken<List<TaskListBean>>() {}.type

        mTaskList =
            MmkvStore.getInstance().getObjectByType("task_list", type)
        // An empty cached list sends no request.
        if (mTaskList.isNotEmpty()) {
            if (CheckUtil.isLogin()) {
                mTaskList.find {
                    it.code == code
                }?.let {
                    if (it.completions < it.maxCompletions) {
                        commonViewModel.doneTask(code)
                    }
                }
            }
        }
    }

    private fun initClick() {
        mBind.ivClose.setOnClickListener { finish() }
        mBind.ivUnlock.setOnClickListener { toBuy() }
        // Records the tracking event, opens the task screen, then closes this one.
        mBind.tvTaskNow.setOnClickListener {
            val unLocked = StringUtils.getString(R.string.unlock_skins_pop_click)
            adjustTrackEvent(unLocked)
            ARouter.getInstance().build(
                "/kb_land/ui/TaskActivity"
            ).navigation()
            finish()
        }
        mBind.llBuy.setOnClickListener {
            // The bot id comes from itemData when "ar_type" is 1, otherwise from item; request
            // code 1001 is matched again in onActivityResult.
            val botId = if (intent.getIntExtra("ar_type", 0) == 1) {
                itemData?.botId
            } else {
                item?.gallery?.botId
            }
            ARouterUtil.toProOrGod(this, true, 11, 1001, botId.toString())
        }
        // This button and tvGetit below only record the same tracking event and close.
        mBind.ivContinueUnlock.setOnClickListener {
            val unLocked = StringUtils.getString(R.string.unlock_success_pop_cancel)
            adjustTrackEvent(unLocked)
            finish()
        }
        mBind.tvGetit.setOnClickListener {
            val unLocked = StringUtils.getString(R.string.unlock_success_pop_cancel)
            adjustTrackEvent(unLocked)
            finish()
        }
    }

    private fun initObserve() {
        // An empty unlock result does nothing. A non-empty one closes this instance, opens a new
        // one in mode 3 with the list as JSON, and posts UnlockSkinsSuccessEvent.
        landViewModel.mUnlockSkinsList.observe(this, object : BaseStateObserver<List<GalleryX>>(null) {
            override fun getRespDataSuccess(it: List<GalleryX>) {
                if (it.isNotEmpty()) {
                    finish()
                    val gson = Gson().toJson(it)
                    ARouter.getInstance()
                        .build("/kb_land/ui/SkinsLockActivity")
                        .withInt("ar_from", 3)
                        .withString("ar_skins", gson)
                        .navigation()
                    EventBus.getDefault().post(UnlockSkinsSuccessEvent())
                }
            }

            // Only in mode 1, code 1107 switches to mode 2 and runs initView again, which hides
            // the unlock button and shows the buy and task options.
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                if (mFromType != null) {
                    if (mFromType == 1 && code == 1107) {
                        mFromType = 2
                        initView()
                    }
                }
            }
        })
        // A positive result plays the unlock animation and hides it when it ends, then reloads the
        // task list.
        commonViewModel.observeRespState(commonViewModel.mDoneSTTask, this, {
            if (it > 0) {
                mBind.lottieView.visibility = View.VISIBLE
                mBind.lottieView.setAnimation("unlock_fantaskin.json")
                mBind.lottieView.playAnimation()
                // 设置动画结束后隐藏的监听
                mBind.lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mBind.lottieView.visibility = View.GONE
                    }
                })
                commonViewModel.getTaskList()
            }
        })
        // Caching the new list means later getTask calls see the updated completion counts.
        commonViewModel.mTaskList.observe(this, object : BaseStateObserver<List<TaskListBean>>(null) {
            override fun getRespDataSuccess(it: List<TaskListBean>) {
                MmkvStore.getInstance().putObject("task_list", it)
            }
        })
        // Uses the botId saved by the gallery's child click.
        commonViewModel.mDialogue.observe(this, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) {
                ARouterUtil.toChat(botId, it, 4)
            }
        })
        // On success, shows the bot success screen, posts UpdateUnlockEvent with the same gallery
        // id, and closes; the error callback handles 1107 the same way as the skin unlock.
        commonViewModel.observeRespState(commonViewModel.mBooleanUnlockBot, this, {
            ARouter.getInstance().build(
                "/kb_chat/ui/BotSuccessActivity"
            ).withString(
                "ar_botid",
                it.userBotGalleryId
            ).withString("ar_imageurl", itemData?.imageUrl)
                .navigation()
            EventBus.getDefault().post(UpdateUnlockEvent(it.userBotGalleryId))
            finish()
        }, {
            if (it == 1107) {
                mFromType = 2
                initView()
            }
        })
    }

    /**
     * Written by the gallery child click and read by the dialogue observer.
     */
    private var botId: String = ""

    @SuppressLint("SetTextI18n")
    private fun initView() {
        if (mFromType == 1 || mFromType == 2) {
            if (mFromType != 1) {
                val unLocked = StringUtils.getString(R.string.unlock_skins_pop_show)
                adjustTrackEvent(unLocked)
            } else {
                val tips = StringUtils.getString(R.string.unlock_first_tips_show)
                adjustTrackEvent(tips)
            }
            // When "ar_type" is 1, the data is a BotGalleryDTO under "ar_skins_bot": no name, its
            // price, and the picture count hidden.
            if (intent.getIntExtra("ar_type", 0) == 1) {
                itemData = intent.getSerializableExtra("ar_skins_bot") as? BotGalleryDTO
                itemData?.imageUrl?.let {
                    GlideUtil.loadBlurImage(
                        it,
                        mBind.ivPic,
                        5,
                        R.drawable.ic_img_default
                    )
                }
                mBind.tvName.text = ""
                mBind.tvPrice.text = itemData?.price.toString()
                mBind.tvPics.visibility = View.GONE
                mBind.ivLock.setBackgroundResource(R.drawable.ic_skins_lock_bg)
            } else {
                // Otherwise the data is a Gallery under "ar_skins", showing the bot name,
                // remaining price and remaining count, with the count defaulting to 0.
                item = intent.getSerializableExtra("ar_skins") as? Gallery
                item?.gallery?.let {
                    it.imageUrl?.let { it1 ->
                        GlideUtil.loadBlurImage(it1, mBind.ivPic, 5, R.drawable.ic_img_default)
                    }
                }
                mBind.tvName.text = item?.gallery?.botName
                mBind.tvPrice.text = item?.remainingPrice.toString()
                mBind.tvPics.text = getString(
                    R.string.txt_pics_count, item?.remainingCount ?: 0
                )
                val unLocked = StringUtils.getString(R.string.unlock_success_pop_show)
                adjustTrackEvent(unLocked)
            }
        }
        // Values other than 1 to 4 keep the layout's own defaults.
        when (mFromType) {
            1 -> {
                mBind.llTopOneunlock.visibility = View.VISIBLE
                mBind.tvTips.text = getString(R.string.txt_one_unlock)
                mBind.ivLock.visibility = View.VISIBLE
                mBind.rlBg.visibility = View.VISIBLE
                mBind.ivUnlock.visibility = View.VISIBLE
            }

            2 -> {
                mBind.llTopOneunlock.visibility = View.GONE
                mBind.ivUnlock.visibility = View.GONE
                mBind.llBuy.visibility = View.VISIBLE
                mBind.tvTaskNow.visibility = View.VISIBLE
                mBind.ivLock.visibility = View.VISIBLE
                mBind.tvTips.text = getString(R.string.txt_skins_enough)
                mBind.llEnough.visibility = View.VISIBLE
                mBind.rlBg.visibility = View.VISIBLE
            }

            // The success layout animates the badge, shows the gallery with the continue option,
            // then reports task code 4.
            3 -> {
                val animation = AnimationUtils.loadAnimation(this, R.anim.slide_up_scale_in)
                mBind.ivSuccess.startAnimation(animation)

                mBind.rlSuccess.visibility = View.VISIBLE
                mBind.rvSkins.visibility = View.VISIBLE
                mBind.tvTips.visibility = View.GONE
                mBind.rlBg.visibility = View.GONE
                mBind.tvContinue.visibility = View.VISIBLE
                mBind.ivContinueUnlock.visibility = View.VISIBLE
                addGallery()
                getTask(4)
            }

            // Same gallery as mode 3, but with the success header invisible, no continue option,
            // no task report and a got-it button.
            4 -> {
                mBind.rlSuccess.visibility = View.INVISIBLE
                mBind.rvSkins.visibility = View.VISIBLE
                mBind.tvTips.visibility = View.GONE
                mBind.rlBg.visibility = View.GONE
                mBind.tvContinue.visibility = View.GONE
                mBind.ivContinueUnlock.visibility = View.GONE
                mBind.tvGetit.visibility = View.VISIBLE
                addGallery()
            }
        }
    }

    /**
     * 解锁变装
     */
    private fun toBuy() {
        // With "ar_type" 1, unlocks by gallery id, and the result arrives in mBooleanUnlockBot.
        // Otherwise it unlocks by bot id, scene and "reward", and the result arrives in
        // mUnlockSkinsList.
        if (intent.getIntExtra("ar_type", 0) == 1) {
            commonViewModel.unlockBotGallery(itemData?.id.toString())
        } else {
            val botId = item?.gallery?.botId
            landViewModel.toUnlockSkins(
                RequestUnlockSkins(
                    botId.toString(), mSceneId ?: 1, "reward"
                )
            )
        }
    }

    /**
     * Every close, including the one before reopening in mode 3, slides out to the bottom.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }


    override fun getLayoutID(): Int {
        return com.zenlefen.kb_navigation.R.layout.activity_skins_lock
    }

    /**
     * initView runs before the click handlers and observers are attached.
     */
    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_e6000000)
        window.statusBarColor = resources.getColor(R.color.black_e6000000)
        applyNavigationBarBottomPadding(mBind.llContent)
        initView()
        initClick()
        initObserve()

        // Sizes the animation view to half the screen; on a 1080×2400 display it becomes 540×1200.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // 获取屏幕的宽高
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        // 获取Lottie控件的布局参数
        val layoutParams = mBind.lottieView.layoutParams

        // 设置Lottie控件的宽高为屏幕宽高的一半
        layoutParams.width = screenWidth / 2
        layoutParams.height = screenHeight / 2

        // 设置Lottie控件的新布局参数
        mBind.lottieView.layoutParams = layoutParams
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from the purchase flow with request 1001 and result 666 retries the unlock.
        if (requestCode == 1001 && resultCode == 666) toBuy()
    }
}
