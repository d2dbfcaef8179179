/*
 * Shows a bot's profile page with a tinted header, name, tags, stats text, a like button and a
 * paged set of content tabs. ARouter fills the route-extra fields before init runs. init registers
 * every observer before it fires the detail and stats requests, so each response reaches a
 * listener. The first detail response builds the tab list once. onItemClick stores the chosen skin
 * in mScene, mSkinsId and mSelectSkins, and the unlock observers in initClick read those fields
 * later when their responses arrive.
 */
package com.zenlefen.kb_project.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.flyco.tablayout.SlidingTabLayout
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.BotDetailBean
import com.zenlefen.kb_common.bean.BotGalleryDTO
import com.zenlefen.kb_common.bean.BotTabNumBean
import com.zenlefen.kb_common.bean.LaunchConfigBean
import com.zenlefen.kb_common.bean.TabInfo
import com.zenlefen.kb_common.bean.TaskListBean
import com.zenlefen.kb_common.event.LikeChangeEvent
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.event.SkinsUnlockSuccessEvent
import com.zenlefen.kb_common.event.UpDateBotTabNumEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.ColorUtils
import com.zenlefen.kb_common.util.Constants
import com.zenlefen.kb_common.util.Extension
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.GradientBackgroundHelper
import com.zenlefen.kb_common.widget.TabCountPageAdapter
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.BotSkinsAdapter
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import app.binding.ActivityBotDetailBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.reflect.Type
import kotlin.jvm.JvmField

@Route(path = "/kb_chat/ui/BotDetailActivity")
@RequiresApi(Build.VERSION_CODES.M)
class BotDetailActivity : BaseActivity<ActivityBotDetailBinding>(),
    BotSkinsAdapter.OnItemClickListener {
    /**
     * A null or invalid id makes init finish the screen before anything loads.
     */
    @Autowired(name = "ar_botid")
    @JvmField
    var mBotId: String? = ""

    /**
     * When true, the background waits for the avatar in the detail response instead of using mUrl
     * from the route.
     */
    @Autowired(name = "ar_story")
    @JvmField
    var isStory = false

    @Autowired(name = "ar_imageurl")
    @JvmField
    var mUrl: String? = ""

    @Autowired(name = "ar_dialogue_id")
    @JvmField
    var mDialogId: String? = ""

    @Autowired(name = "ar_has_story")
    @JvmField
    var hasStory = false

    /**
     * Passed unchanged to the Story and Photos tab fragments, together with photoPrice.
     */
    @Autowired(name = "ar_can_photo")
    @JvmField
    var mCanPhoto = false

    @Autowired(name = "ar_price")
    @JvmField
    var photoPrice = 0

    @Autowired(name = "ar_name")
    @JvmField
    var mName: String? = ""

    /**
     * When true, init collapses the app bar 300 ms after start.
     */
    @Autowired(name = "ar_liveshow")
    @JvmField
    var toLiveShow = false

    /**
     * When true, a LiveShow tab goes first in the tab list.
     */
    @Autowired(name = "ar_have_liveshow")
    @JvmField
    var haveLiveShow = false

    /**
     * When true, a Skins tab is added after Photos.
     */
    @Autowired(name = "ar_has_skins_data")
    @JvmField
    var hasSkinsData = false

    /**
     * Passed as the type argument to the Skins tab fragment.
     */
    @Autowired(name = "ar_type")
    @JvmField
    var mtype = 0

    private val chatViewModel: ChatViewModel by viewModel()

    private val commonViewModel: CommonViewModel by viewModel()

    /**
     * Tracks whether the stats text is expanded; ivUp's click handler flips it.
     */
    private var isUp = false
    /**
     * These three are written by onItemClick and read when the unlock responses arrive, so they
     * always hold the most recently tapped skin.
     */
    private var mScene = ""
    private var mSkinsId = ""
    private var mSelectSkins: BotGalleryDTO? = null
    /**
     * Debounce for onItemClick. For example, with taps at 1000 ms and 1500 ms the second tap is
     * dropped (500 < 800), while a tap at 1900 ms is accepted (900 ≥ 800).
     */
    private val MIN_CLICK_INTERVAL: Long = 800
    private var lastClickTime: Long = 0
    private var mBotTabNumBean = BotTabNumBean(0, 0, 0)
    private lateinit var tabPageAdapter: TabCountPageAdapter
    /**
     * Stays empty until the first detail response fills it; after that the isEmpty check stops
     * later responses from rebuilding the tabs.
     */
    private var tabs = mutableListOf<TabInfo>()

    // ---------- 背景 ----------
    private fun initBackGround() {
        // The same URL is loaded twice: once into ivBg with a fallback drawable, and once as a raw
        // bitmap used to pick the tint colour.
        if (StringUtil.isValidString(mUrl)) {
            GlideUtil.loadImageBot(
                mUrl.toString(),
                mBind.ivBg,
                R.drawable.ic_img_default //fallback 图片资源
            )

            // 提取头像颜色 + 设置背景
            Glide.with(this)
                .asBitmap()
                .load(mUrl.toString())
                .into(object : CustomTarget<Bitmap>() {
                    // The target keeps no reference to the bitmap, so there is nothing to drop
                    // here.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(bitmap: Bitmap, t: Transition<in Bitmap>?) {
                        // The dominant dark colour of the image becomes the end colour, and the
                        // page surface colour is the start, so the header fades from the default
                        // look into the image's tone.
                        val darkColor =
                            ColorUtils.getMostFrequentDarkColor(bitmap)

                        val currentColor =
                            ContextCompat.getColor(this@BotDetailActivity, R.color.bot_detail_surface_page)

                        animateGradientBackground(currentColor, darkColor)
                    }
                })
        }
    }

    /**
     * On each animation frame the interpolated ARGB colour is expanded into two 11-entry colour
     * lists and handed to GradientBackgroundHelper for the app bar and viewBg. The navigation bar
     * jumps straight to the final colour rather than animating.
     */
    fun animateGradientBackground(fromColor: Int, toColor: Int, duration: Long = 300L) {
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        animator.duration = duration
        animator.addUpdateListener { animation ->
            val color = animation.animatedValue as Int
            // Eleven per-position values: four at 0, a ramp through 0.5 and 0.8, then five at 1.
            // solidStops has the same length with every value 1.
            val fadeStops = listOf(0f, 0f, 0f, 0f, 0.5f, 0.8f, 1f, 1f, 1f, 1f, 1f)
            val solidStops = List(11) { 1f }
            val colors = ColorUtils.generateGradientColors(color, fadeStops)
            val solidColors = ColorUtils.generateGradientColors(color, solidStops)
            GradientBackgroundHelper.attach(mBind.appbar, mBind.viewBg, colors, solidColors)
        }
        animator.start()
        window.navigationBarColor = toColor
    }

    private fun initClick() {
        mBind.ivClose.setOnClickListener {
            finish()
        }
        // The branch depends on botDetailBean. Before the detail response arrives the bean is
        // null, so a tap sends botLike. Only the like path sends a tracking event.
        mBind.lottieView.setOnClickListener {
            if (botDetailBean?.likedBotStatus == true) {
                chatViewModel.botCancelLike(mBotId.toString())
            } else {
                chatViewModel.botLike(mBotId.toString())
                val key = StringUtils.getString(CommonR.string.bot_page_like)
                val map = mapOf("bot_id" to mBotId.toString())
                key.adjustTrackEvent(map)
            }
        }
        // This answers the hasUnlockGallery request made in onItemClick. If the skin is already
        // unlocked, unlockBotGallery is requested for the stored id; otherwise the lock screen
        // opens with the stored scene and skin.
        commonViewModel.mBooleanHasUnlock.observe(this, object : BaseStateObserver<Boolean>(null) {
            override fun getRespDataSuccess(hasUnlock: Boolean) {
                if (hasUnlock) {
                    //已解锁走解锁图片接口
                    commonViewModel.unlockBotGallery(mSkinsId)
                } else {
                    //未解锁跳转到解锁页面
                    ARouter.getInstance()
                        .build("/kb_land/ui/SkinsLockActivity")
                        .withInt("ar_from", 1)
                        .withInt("ar_type", 1)
                        .withString("ar_scene", mScene)
                        .withSerializable("ar_skins_bot", mSelectSkins)
                        .navigation()
                }

            }

            // A need-login end code sends the user to the login route instead of leaving the
            // request silently failed.
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                if (code == Constants.HTTP_NEED_LOGIN) {
                    ARouterUtil.toLogin("bot")
                }
            }
        })
        // When the unlock succeeds, the success screen opens with the returned gallery id and the
        // selected skin's image. If the end code is 1107, ARouterUtil.toGod is called with the bot
        // and dialogue ids.
        commonViewModel.observeRespState(
            commonViewModel.mBooleanUnlockBot,
            this,
            doOnSuccess = {
                val mBotSuccessActivity =
                    ARouter.getInstance()
                        .build("/kb_chat/ui/BotSuccessActivity").withString(
                            "ar_botid",
                            it.userBotGalleryId
                        )
                mBotSuccessActivity.withString("ar_imageurl", mSelectSkins?.imageUrl).navigation()
                updateUnlock()
            },
            doOnEnd = {
                if (it == 1107) {
                    ARouterUtil.toGod(11, mBotId.toString(), mDialogId.toString())
                }
            }
        )
        // Caches the task list fetched in loginSuccess under "task_list" in MMKV.
        commonViewModel.mTaskList.observe(this, object : BaseStateObserver<List<TaskListBean>>(null) {
            override fun getRespDataSuccess(data: List<TaskListBean>) {
                MmkvStore.getInstance().putObject("task_list", data)
            }
        })
        // Caches the user fetched in loginSuccess. "user_id" is the id of the first entry whose
        // idType is 2, or null if none matches. "user_id_pay" is the user's own id.
        commonViewModel.observeRespState(commonViewModel.mUserBean, this, {
            MmkvStore.getInstance().putObject("user_bean", it)
            MmkvStore.getInstance()
                .putValue("user_id", it.ids.firstOrNull { it.idType == 2 }?.id)
            MmkvStore.getInstance()
                .putValue("user_id_pay", it.id)
        })

    }

    /**
     * Holds the latest detail response. The like observers flip likedBotStatus in place, so the
     * next tap sends the opposite request.
     */
    private var botDetailBean: BotDetailBean? = null

    @SuppressLint("SetTextI18n")
    private fun initObserve() {
        // This can run more than once, because init and loginSuccess both request the detail. Text
        // fields are overwritten each time, but the tabs are built only on the first run.
        chatViewModel.observeRespState(chatViewModel.mBotDetail, this, {
                botDetailBean = it
                // For story bots, the background is loaded only now, once the avatar URL is known.
                if (isStory) {
                    mUrl = it.avatar
                    initBackGround()
                }

                mBind.tvName.text = it.characterName

                mBind.toolbarTitle.text = it.characterName

                mBind.tvDesc.text = it.introduce

                mBind.tvUid.text = it.id
                // The copy handler reads the field when clicked, not the value captured here, so
                // it always copies the newest id.
                ClickUtil.setNoDoubleClick(mBind.llUid) {

                    val botDetailBean = botDetailBean

                    ClipboardUtils.copyText(botDetailBean?.id)

                    ToastUtil.showMsg(getString(R.string.txt_copied))

                }
                // Prefixes the creator name with "@" and uses a fixed label when the creator name
                // is invalid.
                mBind.tvChaterName.text =
                    "@" + (if (StringUtil.isValidString(it.createUsername))
                        it.createUsername else "Fantasian")
                // Tags are replaced only when the new list is non-empty; a null or empty list
                // leaves the tags already shown.
                it.roleTagDTOS?.let { botTagsBeanList ->
                    if (botTagsBeanList.isNotEmpty()) {
                        mBind.flowlayout.removeAllViews()
                        botTagsBeanList.forEach {
                            val btView = (LayoutInflater.from(this)
                                .inflate(R.layout.item_bot_tags, mBind.flowlayout, false))
                            btView.findViewById<TextView>(R.id.tv_personal).text =
                                it.tagName
                            mBind.flowlayout.addView(btView)

                        }
                    }
                }
                // When logged out, no animation is set; init already hid the button.
                if (CheckUtil.isLogin()) {
                    if (botDetailBean?.likedBotStatus == true) {
                        mBind.lottieView.setAnimation("bot_liked.json")
                    } else {
                        mBind.lottieView.setAnimation("bot_like.json")
                        // The unliked animation loops forever to draw attention, while the liked
                        // one is only set and not played here.
                        mBind.lottieView.repeatCount = LottieDrawable.INFINITE
                        mBind.lottieView.playAnimation()
                    }
                }
                // Tab order is LiveShow (if haveLiveShow), Story (if the detail's hasStory),
                // Photos, Skins (if hasSkinsData), then Videos, each starting with a count of 0.
                // For example, haveLiveShow false, hasStory true and hasSkinsData false give
                // Story, Photos, Videos.
                if (tabs.isEmpty()) {
                    tabs = mutableListOf<TabInfo>().apply {
                        //Liveshow
                        if (haveLiveShow) {
                            val tLiveShow = TabInfo(
                                getString(R.string.txt_liveshow),
                                0,
                                BotLiveShowFragment.newInstance(mBotId.toString(), mUrl.toString(), mDialogId.toString())
                            )
                            add(tLiveShow)
                        }
                        //Story
                        if (it.hasStory) {
                            val tStory = TabInfo(
                                getString(R.string.txt_story),
                                0,
                                BotStoryFragment.newInstance(
                                    mBotId.toString(),
                                    mUrl.toString(),
                                    mDialogId.toString(),
                                    mCanPhoto,
                                    photoPrice
                                )
                            )
                            add(tStory)
                        }
                        //Photos
                        val tPhotos = TabInfo(
                            getString(R.string.txt_photos),
                            0,
                            BotPhotosFragment.newInstance(
                                mBotId.toString(),
                                mUrl.toString(),
                                mDialogId.toString(),
                                mCanPhoto,
                                photoPrice
                            )
                        )
                        add(tPhotos)
                        //Skins
                        if (hasSkinsData) {
                            val tSkins = TabInfo(
                                getString(R.string.txt_skins),
                                0,
                                BotSkinsFragment.newInstance(
                                    mBotId.toString(),
                                    mUrl.toString(),
                                    mDialogId.toString(),
                                    type = mtype
                                )
                            )
                            add(tSkins)
                        }
                        //Videos
                        val tVideo = TabInfo(
                            getString(R.string.txt_videos),
                            0,
                            BotVideoFragment.newInstance(mBotId.toString(), mUrl.toString(), mDialogId.toString())
                        )
                        add(tVideo)
                    }


                    tabPageAdapter =
                        TabCountPageAdapter(supportFragmentManager, tabs)
                    // At most five tabs exist, so a limit of 5 keeps every tab's page alive
                    // instead of recreating it on swipe.
                    mBind.viewpager.offscreenPageLimit = 5
                    mBind.viewpager.adapter = tabPageAdapter
                    mBind.tablayout.setViewPager(mBind.viewpager)
                    // Posted so it runs after the tab layout has laid out its tabs. Through
                    // reflection it invokes the library's private updateTabSelection with index 0
                    // so the first tab is styled as selected. If the method is missing or the call
                    // throws, the stack trace is printed and the styling is left as it is.
                    mBind.tablayout.post {
                        // call SlidingTabLayout's private updateTabSelection with index 0 via reflection
                        try {
                            val method = SlidingTabLayout::class.java
                                .getDeclaredMethod(
                                    "updateTabSelection",
                                    Int::class.javaPrimitiveType
                                )

                            method.isAccessible = true
                            method.invoke(mBind.tablayout, 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        )
        // botContent is read from the launch config in init before getBotNum is sent. If it is
        // empty, tvShard is left unchanged. The text is formatted with mName from the route rather
        // than the name in the detail response.
        chatViewModel.observeRespState(chatViewModel.mBotNum,
            this,
            {
                if (StringUtil.isValidString(botContent))
                    mBind.tvShard.text = formatCompanionshipMessage(
                        botContent,
                        mName.toString(),
                        it.chatDays,
                        it.messageCount,
                        it.movieTimes,
                        it.sunsetTimes
                    )
            },
            doOnEnd = {
            }
        )
        // After a successful like, the liked animation plays once (repeatCount 0) and
        // LikeChangeEvent tells other listeners that the like state changed.
        chatViewModel.observeRespState(chatViewModel.mBooleanBotLike, this, {
            botDetailBean?.likedBotStatus = true
            mBind.lottieView.setAnimation("bot_liked.json")
            mBind.lottieView.repeatCount = (0)
            mBind.lottieView.playAnimation()
            EventBus.getDefault().post(LikeChangeEvent())
        }, doOnEnd = {

        })
        // After a cancelled like, the looping unliked animation comes back and the same change
        // event is posted.
        chatViewModel.observeRespState(chatViewModel.mBooleanBotCancelLike, this, {
            botDetailBean?.likedBotStatus = false
            mBind.lottieView.setAnimation("bot_like.json")
            mBind.lottieView.repeatCount = (LottieDrawable.INFINITE)
            mBind.lottieView.playAnimation()
            EventBus.getDefault().post(LikeChangeEvent())
        }, doOnEnd = {

        })
    }


    private fun initView() {
        setupToolbarTitleVisibility()


        // Switches tvShard between unlimited lines and 3 lines, swaps the arrow icon, and sends a
        // tracking event on every tap.
        mBind.ivUp.setOnClickListener {
            if (!isUp) {
                isUp = true
                mBind.tvShard.maxLines = Int.MAX_VALUE
                mBind.ivUp.setImageResource(R.drawable.ic_txt_up)
            } else {
                isUp = false
                mBind.tvShard.maxLines = 3
                mBind.ivUp.setImageResource(R.drawable.ic_txt_down)
            }
            StringUtils.getString(CommonR.string.bot_drop_click).adjustTrackEvent()

        }


    }

    // ---------- 顶部标题显隐 ----------
    private fun setupToolbarTitleVisibility() {
        // 32 dp converted to pixels: the title appears once the bar is within this distance of
        // being fully collapsed.
        val threshold = with(Extension) { 32.dp2px() }

        mBind.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            val offsetPx = verticalOffset.toFloat()
            val range = appBarLayout.totalScrollRange.toFloat()

            // A zero range means the app bar cannot scroll, so the title's visibility is left as
            // it is.
            if (range <= 0f) return@OnOffsetChangedListener

            // verticalOffset is 0 when expanded and grows more negative while collapsing. For
            // example, with a range of 600 px and a threshold of 96 px, the title shows once the
            // scroll passes 504 px.
            val absOffset = -offsetPx
            val triggerOffset = range - threshold

            val show = absOffset > triggerOffset

            mBind.toolbarTitle.visibility = if (show) View.VISIBLE else View.INVISIBLE
        })
    }

    private fun updateUnlock() {
    }

    /**
     * content is a format string filled with the name, days, messages, movies and sunsets in that
     * order. trimIndent strips the shared indentation first. String.format throws if a placeholder
     * does not match its argument's type, and the result is then parsed as HTML.
     */
    @SuppressLint("DefaultLocale", "ObsoleteSdkInt")
    fun formatCompanionshipMessage(
        content: String,
        characterName: String,
        days: Int,
        messages: Int,
        movies: Int,
        sunsets: Int
    ): Spanned {
        val text = String.format(content.trimIndent(), characterName, days, messages, movies, sunsets)
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Filled in init from the cached launch config; it stays empty when no config is stored.
     */
    private var botContent: String = ""
    /**
     * Registers the observers before sending the detail and stats requests, so no response arrives
     * without a listener.
     */
    override fun init() {
        if (!StringUtil.isValidString(mBotId)) {
            finish()
            return
        }


        // These flags let content draw under the status bar; the topBar margin set below pushes
        // the bar back under it by the status bar's height.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = ContextCompat.getColor(
            this,
            R.color.bot_detail_surface_page
        )
        mBind.topBar.layoutParams =
            (mBind.topBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = BarUtils.getStatusBarHeight()
            }

        // The TypeToken carries the full type so MMKV's getObjectByType can deserialize the cached
        // LaunchConfigBean.
        val type: Type = object : TypeToken<LaunchConfigBean>() {}.type
        val importantLaunchConfig =
            MmkvStore.getInstance()?.getObjectByType<LaunchConfigBean>("important_launch_config", type)
        if (importantLaunchConfig != null) {
            botContent = importantLaunchConfig.BOT_HOME_PAGE_INTERVIEW_TEXT.text.toString()
        }


        // Non-story bots tint the background right away from the route URL; story bots wait for
        // the detail observer.
        if (!isStory)
            initBackGround()

        initView()
        initObserve()
        initClick()
        chatViewModel.botDetail(mBotId.toString())
        chatViewModel.getBotNum(mBotId.toString())
        StringUtils.getString(CommonR.string.bot_page_show).adjustTrackEvent(mapOf("bot_id" to mBotId.toString()))
        // A logged-out user sees neither the stats block nor the like button; loginSuccess makes
        // both visible again.
        if (!CheckUtil.isLogin()) {
            mBind.rlShard.visibility = View.GONE
            mBind.lottieView.visibility = View.GONE
        }

        // The coroutine lives in lifecycleScope, so the delayed collapse is cancelled if the
        // screen is destroyed within the 300 ms.
        if (toLiveShow) {
            lifecycleScope.launch {
                delay(300)
                mBind.appbar.setExpanded(false, true)
            }
        }
    }


    /**
     * After login, this refetches the detail and stats, caches the task list and user info, and
     * shows the parts hidden by init. The tabs are not rebuilt because the list is already filled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: LoginSuccessEvent) {
        val botId = mBotId
        if (botId == null || !StringUtil.isValidString(botId)) {
            return
        }
        chatViewModel.botDetail(botId)
        chatViewModel.getBotNum(botId)
        commonViewModel.getTaskList()
        commonViewModel.userInfo()
        mBind.rlShard.visibility = View.VISIBLE
        mBind.lottieView.visibility = View.VISIBLE
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_bot_detail
    }

    /**
     * Taps inside 800 ms of the last accepted tap are dropped. A logged-out user is sent to login.
     * When logged in, an unlocked skin opens the success screen directly, while a locked one
     * triggers hasUnlockGallery, whose answer is handled in initClick.
     */
    override fun onItemClick(scene: String, skinsId: String, item: BotGalleryDTO) {

        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < MIN_CLICK_INTERVAL) {
            return
        }
        lastClickTime = currentTime
        if (CheckUtil.isLogin()) {
            mScene = scene
            mSkinsId = skinsId
            mSelectSkins = item
            if (item.isUnlock) {
                val mBotSuccessActivity =
                    ARouter.getInstance()
                        .build("/kb_chat/ui/BotSuccessActivity").withString(
                            "ar_botid",
                            mSelectSkins?.userGalleryId
                        )
                mBotSuccessActivity.withString("ar_imageurl", mSelectSkins?.imageUrl).navigation()
            } else {
                commonViewModel.hasUnlockGallery("bot", mScene)
            }
        } else {
            ARouterUtil.toLogin("bot")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the VIP check is repeated each time the user returns to this
        // screen.
        commonViewModel.isVip()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDateBotTabNum(data: UpDateBotTabNumEvent) {

    }

    /**
     * A skin unlock posted elsewhere runs the same updateUnlock step as a successful unlock here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: SkinsUnlockSuccessEvent) {
        updateUnlock()
    }
}
