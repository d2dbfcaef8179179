/*
 * Plays a video from mVideoUrl and then reveals a card from the CardListBean passed in the intent.
 * When playback ends or fails, the player fades out and the card back flies in. The card then
 * flips to show the first item's front, a level stamp drops in, and the chat controls fade in; for
 * type 1 a card list also slides in. init must find the bean or it finishes, and the player is
 * built only after the root view's posted runnable runs. mBotId and mImageUrl hold the current
 * card and feed the chat request, the big-image view and the screenshot context.
 */
package com.zenlefen.kb_navigation.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityCardShowBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.CardBean
import com.zenlefen.kb_common.bean.CardListBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.event.BlurEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.OverlapDecoration
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.VideoCacheManager
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_navigation.R
import com.zenlefen.kb_navigation.adapter.CardShowAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus

@Route(path = "/kb_land/ui/CardShowActivity")
class DrawCardShowActivity : BaseActivity<ActivityCardShowBinding>(),
    ScreenshotContextProvider {
    /**
     * Shared by the chat button, which calls enterDialogue, and initObserve, which handles the
     * result.
     */
    private val commonViewModel: CommonViewModel by viewModel()

    /**
     * Route parameter ar_type. 0 vertically centers the card container in init; 1 slides in the
     * card list after the stamp animation.
     */
    @JvmField
    @Autowired(name = "ar_type")
    var mFromType: Int = 0

    /**
     * Route parameter ar_videourl, parsed into the MediaItem in initPlayer.
     */
    @JvmField
    @Autowired(name = "ar_videourl")
    var mVideoUrl: String = ""

    /**
     * Route parameter ar_id, used only as the tracking "theme" value and as skinsTheme in the
     * screenshot context.
     */
    @JvmField
    @Autowired(name = "ar_id")
    var mThemeId: String = ""

    /**
     * Assigned only in init from the "ar_list" extra, so code that can run outside that path
     * checks isInitialized first.
     */
    private lateinit var mCardListBean: CardListBean
    /**
     * Null until initPlayer runs; onDestroy releases it and clears it again.
     */
    private var player: ExoPlayer? = null
    private lateinit var cache: Cache
    /**
     * Bot of the card currently shown. It is empty until initPlayer picks the first item, and card
     * taps replace it.
     */
    private var mBotId = ""
    /**
     * Empty until the flip or a card tap loads an image, so the front-card click stays inert
     * before then.
     */
    private var mImageUrl = ""

    private lateinit var cardShowAdapter: CardShowAdapter

    /**
     * 居中卡牌背面布局
     */
    private fun centerCardView() {
        // The cast throws if the container's parent is not a ConstraintLayout.
        val constraintLayout = getMBind().cardContainer.parent as ConstraintLayout
        val set = ConstraintSet()
        //初始化constraintSet
        set.clone(constraintLayout)
        //要对哪个view进行约束，要先设置一下，因为我这里写意了一个view容器，所以对该容器进行操作
        set.clear(
            getMBind().cardContainer.id, ConstraintSet.TOP
        )
        //设置约束view中的上方对齐
        set.connect(
            getMBind().cardContainer.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        // With top and bottom both tied to the parent, the container sits vertically centered at
        // the default bias.
        set.connect(
            getMBind().cardContainer.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        //添加约束
        set.applyTo(constraintLayout)
    }

    /**
     * 返回
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initBackClick() {
        // Installed only from showCard, so taps outside the card cannot close the screen while the
        // video is still playing.
        getMBind().rootLayout.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 获取卡片的矩形区域
                    val cardRect = Rect()
                    // The global visible rect is in screen coordinates, which matches rawX/rawY
                    // rather than the view-relative x/y.
                    getMBind().cardContainer.getGlobalVisibleRect(cardRect)
                    val touchX = event.rawX.toInt()
                    val touchY = event.rawY.toInt()
                    if (!cardRect.contains(touchX, touchY)) {
                        // 在卡片区域外点击，关闭Activity
                        finish()
                        return@setOnTouchListener true
                    }
                }
            }
            // Touches inside the card and all other actions are left unconsumed.
            false
        }
    }

    /**
     * 初始化 观察数据结果
     */
    private fun initObserve() {
        // On success it opens chat with mBotId as it stands when the response arrives, not when
        // the request was sent.
        commonViewModel.mDialogue.observe(this, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) {
                ARouterUtil.toChat(
                    mBotId,
                    it,
                    13
                )
            }
        })
    }

    private fun initPlayer() {
        // Data path: OkHttp upstream, then CacheDataSource over the shared cache, then the media
        // source.
        cache = VideoCacheManager.getCache()
        val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(mVideoUrl))
        val dataSourceFactory = OkHttpDataSource.Factory(RetrofitManager.getOkHttpClient())
            .setUserAgent(Util.getUserAgent(this, packageName))
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(dataSourceFactory)
        val mediaSourceFactory = DefaultMediaSourceFactory(cacheDataSourceFactory)
        // Playback is prepared and set to start immediately, and it plays once only.
        player = ExoPlayer.Builder(this@DrawCardShowActivity).build().apply {
            repeatMode = Player.REPEAT_MODE_OFF // 不循环
            setMediaSource(mediaSourceFactory.createMediaSource(mediaItem))
            prepare()
            playWhenReady = true // 开始播放
        }
        getMBind().playerView.player = player
        // Both the ended state and an error lead to showCard, so the card is revealed even if the
        // video never plays.
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // 播放结束
                if (playbackState == Player.STATE_ENDED) {
                    // 启动卡牌翻牌动画
                    showCard()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // 启动卡牌翻牌动画
                showCard()
            }
        })
        // Preselects the first card as the chat target before any tap; with no items, mBotId stays
        // empty.
        if (mCardListBean.items.isNotEmpty()) {
            mCardListBean.items[0].select = true
            mBotId = mCardListBean.items[0].botId
            getMBind().tvName.text = mCardListBean.items[0].botName.toString()
        }
    }

    private fun initRecyclerview() {
        // The adapter gets its own list, while clicks index mCardListBean.items by adapter
        // position, so both must keep the same order.
        cardShowAdapter = CardShowAdapter(mCardListBean.items.toMutableList())
        getMBind().recycler.adapter = cardShowAdapter
        getMBind().recycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        getMBind().recycler.addItemDecoration(
            OverlapDecoration(resources.getDimension(R.dimen.sw_28dp).toInt())
        )
        cardShowAdapter.setOnItemClickListener { _, _, position ->
            if (mCardListBean.items[position].select) return@setOnItemClickListener
            // Keeps a single selection: all flags are cleared, one is set, and the whole list is
            // redrawn.
            mCardListBean.items.indices.forEach {
                mCardListBean.items[it].select = false
            }
            mCardListBean.items[position].select = true
            cardShowAdapter.notifyDataSetChanged()
            //替换图像
            mImageUrl = mCardListBean.items[position].image.toString()
            GlideUtil.loadImage(
                mImageUrl, getMBind().ivCardFront, R.drawable.ic_img_default
            )
            mBotId = mCardListBean.items[position].botId
            getMBind().tvName.text = mCardListBean.items[position].botName.toString()
            // Level 1 shows the ivS stamp; every other level shows ivSr.
            if (mCardListBean.items[position].level == 1) {
                getMBind().ivS.visibility = View.VISIBLE
                getMBind().ivSr.visibility = View.GONE
            } else {
                getMBind().ivS.visibility = View.GONE
                getMBind().ivSr.visibility = View.VISIBLE
            }
        }
        // Requests a dialogue for the current bot, whose result is handled in initObserve, and
        // records a tracking event with the theme and bot id.
        ClickUtil.setNoDoubleClick(getMBind().tvChat) {
            commonViewModel.enterDialogue(RequestEnterDialogue(mBotId, "", 1))
            val actionType = StringUtils.getString(CommonR.string.skins_chat_click)
            val params = mapOf("theme" to mThemeId, "bot_id" to mBotId)
            adjustTrackEvent(actionType, params)
        }
        ClickUtil.setNoDoubleClick(getMBind().ivCardFront) {
            // Opens the big image only once a valid URL has been loaded by the flip or a card tap.
            if (StringUtil.isValidString(mImageUrl)) {
                ARouterUtil.toBigImage(mImageUrl)
            }
        }
    }

    /**
     * 隐藏视频并显示卡牌
     */
    private fun showCard() {
        //显示返回
        initBackClick()
        // 隐藏播放器
        getMBind().playerView.animate().alpha(0f)
            .setDuration(500)
            .withEndAction {
                // GONE after the fade so the player no longer takes space or touches.
                getMBind().playerView.visibility = View.GONE
            }
            .start()
        // 延迟后显示卡牌背面
        lifecycleScope.launch {
            // The card starts 200 ms into the 500 ms player fade, so the two overlap.
            // lifecycleScope cancels this if the activity is destroyed first.
            delay(200)
            showCardBack()
        }
    }

    /**
     * 显示卡牌的背面并执行动画
     */
    private fun showCardBack() {
        // 1. 准备卡牌容器
        getMBind().cardContainer.apply {
            // Starting state for the fly-in: invisible at half size, growing to full size and
            // opacity over 300 ms.
            visibility = View.VISIBLE
            alpha = 0f
            scaleX = 0.5f
            scaleY = 0.5f
        }

        // 2. 显示卡牌背面（飞入动画）
        getMBind().cardContainer.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                // 3. 开始真翻牌动画
                startTrueFlipAnimation()
            }
            .start()
    }

    private fun showChat() {
        // The three views fade to full opacity over 500 ms, which is only visible if they start
        // transparent.
        getMBind().tvChat.animate().alpha(1f).setDuration(500).start()
        getMBind().viewTop.animate().alpha(1f).setDuration(500).start()
        getMBind().tvName.animate().alpha(1f).setDuration(500).start()
        // Only type 1 shows the card list.
        if (mFromType == 1) {
            showList()
        }
    }

    private fun showList() {
        val screenWidth = resources.displayMetrics.widthPixels
        // Starts one full screen width to the right, for example 1080 px, and slides back to 0
        // over 500 ms.
        getMBind().recycler.translationX = screenWidth.toFloat()
        getMBind().recycler.visibility = View.VISIBLE
        getMBind().recycler.animate()
            .translationX(0f)
            .setDuration(500)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * 显示SR印记动画
     */
    private fun showSRStamp(level: Int) {
        // Same level rule as the card taps: level 1 uses ivS, others ivSr.
        val imageView = if (level == 1) {
            getMBind().ivS
        } else {
            getMBind().ivSr
        }
        imageView.apply {
            visibility = View.VISIBLE
            // 重置状态
            alpha = 0f
            // Starts at double size tilted -15 degrees; the overshoot with tension 2 lets it pass
            // slightly beyond 1x and 0 degrees before settling.
            scaleX = 2f
            scaleY = 2f
            rotation = -15f
        }

        imageView.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .rotation(0f)
            .setDuration(300)
            .setInterpolator(OvershootInterpolator(2f))
            .withEndAction {
                // SR印记动画结束后显示聊天界面
                showChat()
            }
            .start()
    }

    /**
     * 真正的立体翻转卡牌动画
     */
    private fun startTrueFlipAnimation() {
        // 获取正反面view
        val backView = getMBind().rlBack
        val frontView = getMBind().rlFront
        // 设置相机距离（关键：增加立体感）
        val scale = 8000 * resources.displayMetrics.density
        backView.cameraDistance = scale
        frontView.cameraDistance = scale
        // 第一步：背面旋转到90度（侧面）
        backView.animate()
            .rotationY(90f)
            .setDuration(500)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                // 第二步：切换显示（背面消失，正面准备出现）
                backView.visibility = View.GONE
                // Resets the hidden back so it is not left edge-on at 90 degrees.
                backView.rotationY = 0f
                frontView.visibility = View.VISIBLE
                // The front begins at -90 and turns to 0, continuing the back's 0 to 90 turn so
                // the two halves read as one flip.
                frontView.rotationY = -90f // 从相反角度开始
                val shapeAppearanceModel =
                    getMBind().ivCardFront.shapeAppearanceModel
                        .toBuilder()
                        .setAllCornerSizes(
                            resources.getDimension(R.dimen.sw_30dp)  // 圆角半径
                        )
                        .build()
                // Rounded corners are set before the image loads, so the front shows them from its
                // first frame.
                getMBind().ivCardFront.shapeAppearanceModel = shapeAppearanceModel
                //设置背景
                if (mCardListBean.items.isNotEmpty()) {
                    // Always the first item: the list only appears after the stamp, so no other
                    // card can be selected yet.
                    mImageUrl = mCardListBean.items[0].image.toString()
                    GlideUtil.loadImage(
                        mImageUrl, getMBind().ivCardFront, R.drawable.ic_img_default
                    )
                }
                // 第三步：正面从90度旋转到0度
                frontView.animate()
                    .rotationY(0f)
                    .setDuration(500)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        // 第四步：SR印记动画
                        mCardListBean.items.firstOrNull()?.let { showSRStamp(it.level) }
                    }
                    .start()
            }
            .start()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_card_show
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init() {
        // Sets the navigation bar to the bottom_bar color.
        window.setNavigationBarColor(resources.getColor(R.color.bottom_bar))
        // Anything other than a CardListBean leaves the bean unset, so the next check finishes
        // before any view setup runs.
        val extraObject = intent.getSerializableExtra("ar_list")
        if (extraObject is CardListBean) {
            mCardListBean = extraObject
        }
        if (!::mCardListBean.isInitialized) {
            finish()
            return
        }
        if (mCardListBean.items.isNotEmpty()) {
            // Preloads every card image so the flip and later card taps show without a visible
            // fetch.
            mCardListBean.items.forEach {
                GlideUtil.preLoadImage(it.image.toString())
            }
        }
        // 其余的一些初始化操作
        topBarTransparentDark()
        initObserve()
        initRecyclerview()
        // Type 0 centers the card container.
        if (mFromType == 0) {
            centerCardView()
        }
        // Posting defers player creation and first-card selection until the root view has been
        // laid out.
        getMBind().root.post {
            initPlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player so it stops fetching and decoding, and clears the reference.
        player?.release()
        player = null
        // Posts a BlurEvent on every destroy, including the early finish when the bean is missing.
        EventBus.getDefault().post(BlurEvent())
    }

    /**
     * Reports the current bot, the theme and all non-empty card image URLs; the URL list is null
     * if the bean was never set.
     */
    override fun provideScreenshotContext(): ScreenshotContext {
        val botId = mBotId
        val themeId = mThemeId
        val candidateBotImageUrls = if (::mCardListBean.isInitialized) {
            mCardListBean.items
                .mapNotNull { it.image?.takeIf { url -> url.isNotEmpty() } }
        } else {
            null
        }
        return ScreenshotContext(
            scene = "bot_find",
            pageName = "skin_page",
            botId = botId,
            skinsTheme = themeId,
            picUrlList = candidateBotImageUrls
        )
    }
}
