/*
 * Shows one card theme page with a looping background video, one-draw and ten-draw buttons, an
 * archive link and a chat entry, all driven by a CardViewModel shared with the host activity. The
 * theme bean and position come from the arguments in onCreate, which must run before init and
 * observe because both read mCardThemeBean. Theme detail is fetched on every resume, after every
 * draw and on RefreshCardEvent, and its success handler toggles badges, prices and button states.
 * Draw and chat results are guarded by per-request UUID pairs so a replayed or foreign result is
 * ignored. EventBus registration in init is undone in onDestroyView.
 */
package com.zenlefen.kb_navigation.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.CardListBean
import com.zenlefen.kb_common.bean.CardThemeBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.GemsBean
import com.zenlefen.kb_common.bean.RequestDrawCard
import com.zenlefen.kb_common.bean.RequestEnterDialogueForCard
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.BlurEvent
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil.setNoDoubleClick
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.VideoCacheManager
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_navigation.viewmodel.CardViewModel
import app.databinding.FragmentCardBinding
import com.zenlefen.kb_common.event.RefreshCardEvent
import java.util.UUID
import kotlin.jvm.JvmStatic
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CardFragment : BaseVMFragment<FragmentCardBinding>() {

    companion object {
        const val ARG_POSITION = "position"
        const val ARG_ITEM = "item"

        /**
         * The theme travels as a Serializable under ARG_ITEM and the position under ARG_POSITION;
         * onCreate reads both keys back, so they must stay in sync.
         */
        @JvmStatic
        fun newInstance(position: Int, cardThemeBean: CardThemeBean): CardFragment {
            val fragment = CardFragment()
            val args = Bundle()
            args.putSerializable(ARG_ITEM, cardThemeBean)
            args.putInt(ARG_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the activity, so every CardFragment in the same activity shares one CardViewModel
     * and its draw and dialogue LiveData; detail state is looked up per theme id, while draw and
     * chat results rely on the request-id guards below.
     */
    private val landViewModel by activityViewModel<CardViewModel>()
    /**
     * Assigned in onCreate from the arguments; reading it earlier throws.
     */
    private lateinit var mCardThemeBean: CardThemeBean
    private var mPosition: Int = 0
    /**
     * All three prices stay 0 when the stored gem config is missing or lacks the matching item
     * type.
     */
    private var mOnePrice: Int = 0
    private var mTenPrice: Int = 0
    private var mTenDiscountPrice: Int = 0
    private var player: ExoPlayer? = null
    private lateinit var cache: Cache

    private var isVip: Boolean = false
    private var gemsBean = GemsBean()

    // 用于避免重复处理同一次请求的结果
    private var requestOneId = ""
    /**
     * Each pair works as a guard: a click stores a fresh UUID in the request id, and the result
     * handler acts only while it differs from the last id, then copies it over. Both start empty,
     * so a result delivered before any click on this page is ignored.
     */
    private var lastRequestOneId = ""
    private var requestTenId = ""
    private var lastRequestTenId = ""
    private var requestDialogId = ""
    private var lastRequestDialogId = ""

    override fun getLayoutID(): Int {
        return com.zenlefen.kb_navigation.R.layout.fragment_card
    }

    /**
     * The Lottie loader stays visible and the content hidden until the detail request succeeds in
     * observe.
     */
    override fun init() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        mBind.clContent.visibility = View.GONE
        mBind.lottieView.visibility = View.VISIBLE
        mBind.lottieView.setAnimation("header.json")
        mBind.lottieView.repeatCount = LottieDrawable.INFINITE
        mBind.lottieView.playAnimation()

        initView()
        initPlayer()
        initClick()
    }

    /**
     * The answer is delivered to the getCardThemeDetailState observer set up in observe.
     */
    private fun getData() {
        landViewModel.getCardThemeDetail(mCardThemeBean.id)
    }

    private fun initClick() {
        mBind.ivSkins.setNoDoubleClick {
            //跳转图鉴
            toArchive()
        }
        mBind.ivSkinsChat.setNoDoubleClick {
            //跳转图鉴
            toArchive()
        }
        // The new UUID is set before the request, so its result passes the guard in observe
        // exactly once; logged-out users are sent to login instead.
        mBind.rlOne.setNoDoubleClick {
            if (CheckUtil.isLogin()) {
                requestOneId = UUID.randomUUID().toString()
                landViewModel.drawCardOne(RequestDrawCard(mCardThemeBean.id))
                val event = StringUtils.getString(R.string.skin_gacha_one_click)
                adjustTrackEvent(event, mapOf("theme" to mCardThemeBean.id))
            } else {
                ARouterUtil.toLogin("card")
            }
        }
        // Same flow as the single draw, with its own id pair so the two results cannot consume
        // each other.
        mBind.rlTen.setNoDoubleClick {
            if (CheckUtil.isLogin()) {
                requestTenId = UUID.randomUUID().toString()
                landViewModel.drawCardTen(RequestDrawCard(mCardThemeBean.id))
                val event = StringUtils.getString(R.string.skin_gacha_ten_click)
                adjustTrackEvent(event, mapOf("theme" to mCardThemeBean.id))
            } else {
                ARouterUtil.toLogin("card")
            }
        }

        // Unlike the draw buttons, this path does not check login before requesting.
        mBind.tvChat.setNoDoubleClick {
            requestDialogId = UUID.randomUUID().toString()
            landViewModel.enterDialogueForCard(RequestEnterDialogueForCard(mCardThemeBean.id))
            val event = StringUtils.getString(R.string.skins_chat_click)
            adjustTrackEvent(event, mapOf("theme" to mCardThemeBean.id, "bot_id" to "${mCardThemeBean.botId}"))
        }

    }

    /**
     * The cover image is set as the player's default artwork so something shows while the video
     * buffers.
     */
    private fun initPlayer() {
        val activity = requireActivity()
        cache = VideoCacheManager.getCache()

        Glide.with(this).load(mCardThemeBean.backgroundVideoCover)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .centerCrop().into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    // 资源加载清除时，可以移除默认封面图
                    mBind.playerView.setDefaultArtwork(null)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    mBind.playerView.setDefaultArtwork(resource)
                }
            })

        // 创建视频资源的 MediaItem
        val mediaItem = MediaItem.fromUri(Uri.parse(mCardThemeBean.backgroundVideo))
        // Data flows from OkHttp through CacheDataSource, which serves cached segments from
        // VideoCacheManager's cache and fetches the rest upstream.
        val dataSourceFactory = OkHttpDataSource.Factory(RetrofitManager.okHttpClient)
            .setUserAgent(
                Util.getUserAgent(
                    activity, activity.packageName
                )
            )
        val cacheDataSourceFactory =
            CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(dataSourceFactory)
        val mediaSourceFactory = DefaultMediaSourceFactory(cacheDataSourceFactory)


        // 创建 ExoPlayer 实例
        player = ExoPlayer.Builder(requireContext()).build()

        //设置重复模式
        player!!.repeatMode = Player.REPEAT_MODE_ONE

        // prepare starts loading right away, and playWhenReady lets it play once buffered;
        // REPEAT_MODE_ONE loops the single item.
        player!!.setMediaSource(mediaSourceFactory.createMediaSource(mediaItem))
        player!!.prepare()
        //自动播放
        player!!.playWhenReady = true

        // 设置播放器视图
        mBind.playerView.player = player

        // 设置错误监听器
        player?.addListener(object : Player.Listener {
            // On failure playback is stopped, the player view hidden, and the cover image loaded
            // as the content background instead of as artwork.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                player?.playWhenReady = false
                mBind.playerView.visibility = View.GONE

                Glide.with(this@CardFragment).load(mCardThemeBean.backgroundVideoCover)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            // 资源加载清除时，可以移除默认封面图
                            mBind.clContent.background = null
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            mBind.clContent.background = resource
                        }
                    })
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBind.tvOne.typeface = ResourcesCompat.getFont(requireActivity(), R.font.roboto_blackitalic)
        mBind.tvOneGacha.typeface = ResourcesCompat.getFont(requireActivity(), R.font.roboto_blackitalic)
        mBind.tvTen.typeface = ResourcesCompat.getFont(requireActivity(), R.font.roboto_blackitalic)
        mBind.tvTenGacha.typeface = ResourcesCompat.getFont(requireActivity(), R.font.roboto_blackitalic)

        // The local gemsBean shadows the field until it is copied over; each price is taken from
        // the first item whose type matches, and an absent item keeps the price at 0.
        val gemsBean = MmkvStore.getInstance().getObject("config_gem", GemsBean::class.java)
        if (gemsBean != null) {
            this.gemsBean = gemsBean

            val itemOne = gemsBean.items.firstOrNull { it.type == 28 }
            itemOne?.let {
                mOnePrice = it.cost
            }

            val itemTen = this.gemsBean.items.firstOrNull { it.type == 30 }
            itemTen?.let {
                mTenPrice = it.cost
            }

            val itemDiscountTen = this.gemsBean.items.firstOrNull { it.type == 29 }
            itemDiscountTen?.let {
                mTenDiscountPrice = it.cost
            }
        }

        // Only the single price is set here; the ten price is chosen in observe because it depends
        // on discountTenTimes.
        mBind.tvOnePrice.text = mOnePrice.toString()
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        // Example: dailyFreeOneTimes 2 shows the free badge; mustHaveSR true shows the must badge
        // and hides the flash whatever the discount; discountTenTimes 3 shows the sale badge and
        // the discounted ten price; lockedCards 5 then hides those badges again and dims and
        // disables the ten button.
        landViewModel.observeRespState(landViewModel.getCardThemeDetailState(mCardThemeBean.id), viewLifecycleOwner,
            success = {
                mBind.clContent.visibility = View.VISIBLE
                mBind.lottieView.visibility = View.GONE
                mBind.lottieView.cancelAnimation()
                mBind.rlChat.visibility = View.GONE
                player?.playWhenReady = true

                if (it.dailyFreeOneTimes > 0) {
                    mBind.ivOneFree.visibility = View.VISIBLE
                    mBind.rlOnePrice.visibility = View.GONE
                } else {
                    mBind.ivOneFree.visibility = View.GONE
                    mBind.rlOnePrice.visibility = View.VISIBLE
                }

                if (it.mustHaveSR) {
                    mBind.ivTenMust.visibility = View.VISIBLE
                    mBind.ivTenFlash.visibility = View.GONE
                } else {
                    mBind.ivTenMust.visibility = View.GONE
                    if (it.discountTenTimes > 0) {
                        mBind.ivTenFlash.visibility = View.VISIBLE
                    } else {
                        mBind.ivTenFlash.visibility = View.GONE
                    }
                }

                if (it.discountTenTimes > 0) {
                    mBind.ivSale.visibility = View.VISIBLE
                    mBind.ivSaleNumber.text =
                        getString(com.zenlefen.kb_navigation.R.string.txt_remaining_draws, it.discountTenTimes)
                    mBind.tvTenPrice.text = mTenDiscountPrice.toString()
                    mBind.ivSaleNumber.visibility = View.VISIBLE
                } else {
                    mBind.ivSale.visibility = View.GONE
                    mBind.ivSaleNumber.visibility = View.GONE
                    mBind.tvTenPrice.text = mTenPrice.toString()
                }

                if ((it.lockedCards ?: 0L) >= 10L) {
                    mBind.rlTen.alpha = 1f
                    mBind.rlTen.isEnabled = true
                } else {
                    mBind.rlTen.alpha = 0.5f
                    mBind.rlTen.isEnabled = false
                    mBind.ivTenFlash.visibility = View.GONE
                    mBind.ivTenMust.visibility = View.GONE
                    mBind.ivSale.visibility = View.GONE
                    mBind.ivSaleNumber.visibility = View.GONE

                    // Only an explicit 0 swaps the video for the static background and shows the
                    // chat row; null does not enter this branch.
                    if (it.lockedCards == 0L) {
                        //图片
                        GlideUtil.loadImage(mCardThemeBean.background, mBind.ivImage)
                        //关闭视频
                        player?.playWhenReady = false
                        mBind.clContent.visibility = View.GONE
                        mBind.rlChat.visibility = View.VISIBLE
                    }
                }
            })

        // Success opens the result screen with type 0 and refreshes the detail so free counts and
        // locked cards update; failure also refreshes, and code 1107 additionally routes through
        // toProOrGod with the current isVip.
        landViewModel.observeRespState(landViewModel.mDrawCardOne, viewLifecycleOwner, {
            if (requestOneId != lastRequestOneId) {
                toCardShow(it, 0)
                getData()
                lastRequestOneId = requestOneId
            }
        }, { errorCode ->
            if (requestOneId != lastRequestOneId){
                if (errorCode == 1107) {
                    ARouterUtil.toProOrGod(isVip, 42)
                }
                getData()
                lastRequestOneId = requestOneId
            }
        })

        // Mirrors the single-draw observer with type 1 and its own request ids.
        landViewModel.observeRespState(landViewModel.mDrawCardTen, viewLifecycleOwner, {
            if (requestTenId != lastRequestTenId) {
                toCardShow(it, 1)
                getData()
                lastRequestTenId = requestTenId
            }
        }, { errorCode ->
            if (requestTenId != lastRequestTenId) {
                if (errorCode == 1107) {
                    ARouterUtil.toProOrGod(isVip, 42)
                }
                getData()
                lastRequestTenId = requestTenId
            }

        })

        // getRespDataEnd marks the current request handled whatever the outcome; a success still
        // pending the guard opens chat, passing an empty bot id when botId is null.
        landViewModel.mDialogueForCard.observe(viewLifecycleOwner, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                lastRequestDialogId = requestDialogId
            }

            override fun getRespDataSuccess(it: DialogUeBean) {
                if (requestDialogId != lastRequestDialogId) {
                    ARouterUtil.toChat(mCardThemeBean.botId ?: "", data = it, from = 13, isCard = true)
                    lastRequestDialogId = requestDialogId
                }

            }
        })

        // isVip is set false in getRespSuccess and true in getRespDataSuccess; it is only read on
        // the draw error path above.
        landViewModel.mVipBean.observe(viewLifecycleOwner, object : BaseStateObserver<VipBean>(null) {
            override fun getRespSuccess() {
                super.getRespSuccess()
                isVip = false
            }

            override fun getRespDataSuccess(it: VipBean) {
                isVip = true
            }
        })
    }

    /**
     * A missing ARG_ITEM makes the cast throw, and a missing position falls back to 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPosition = arguments?.getInt(ARG_POSITION) ?: 0
        mCardThemeBean = arguments?.getSerializable(ARG_ITEM) as CardThemeBean
    }

    /**
     * Each return to the foreground resumes the video and re-requests VIP status and theme detail.
     */
    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
        landViewModel.isVip()
        getData()
    }


    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    /**
     * Only clears playWhenReady, so the player stays prepared and resumes without reloading.
     */
    fun pauseVideo() {
        player?.playWhenReady = false
    }

    /**
     * Playback resumes only while the fragment is visible and marked user-visible, so off-screen
     * pages stay paused.
     */
    fun resumeVideo() {
        if (isVisible && userVisibleHint) {
            player?.playWhenReady = true
        }
    }

    /**
     * Nulling the player makes later ?. calls, such as from a late listener callback, do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        player = null
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Logged-in users open the archive screen for this theme id and an analytics event is logged;
     * others go to login.
     */
    private fun toArchive() {
        if (CheckUtil.isLogin()) {
            //跳转图鉴
            ARouter.getInstance().build("/kb_land/ui/SkinArchiveActivity")
                .withString("ar_id", mCardThemeBean.id).navigation()
            val event = StringUtils.getString(R.string.skin_archive_click)
            adjustTrackEvent(event, mapOf("theme" to mCardThemeBean.id))
        } else {
            ARouterUtil.toLogin("card")
        }
    }

    /**
     * An empty item list skips navigation, but the blur is still applied on Android 12 and above;
     * blurEvent later removes it.
     */
    private fun toCardShow(cardListBean: CardListBean, type: Int) {
        if (cardListBean.items.isNotEmpty()) {
            ARouter.getInstance().build("/kb_land/ui/CardShowActivity").withSerializable("ar_list", cardListBean)
                .withString("ar_videourl", mCardThemeBean.loadingVideo).withString("ar_id", mCardThemeBean.id)
                .withInt("ar_type", type).navigation()
        }

        //毛玻璃
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(requireActivity(), true, 12f)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: LoginSuccessEvent) {

    }

    /**
     * Another screen can post RefreshCardEvent to refresh this page's theme detail.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCard(data: RefreshCardEvent) {
        getData()
    }

    /**
     * Clears the radius-12 activity blur that toCardShow applied.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun blurEvent(data: BlurEvent) {
        //毛玻璃
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(requireActivity(), false)
        }
    }

}
