/*
 * Shows a horizontal list of a bot's live-show videos above an ExoPlayer that streams the selected
 * one through a shared on-disk cache. Data flows from commonViewModel.getLiveShow into the
 * mLiveShow observer: the first non-empty list builds the adapter and player, and later lists
 * refresh it in place. Locked items are unlocked through unlockLiveShow, optionally after a
 * confirm dialog. The unlock observer then marks the item at selectPosition as unlocked and swaps
 * the player to the returned URL. Login and VIP events from EventBus trigger a refetch, and
 * lifecycle callbacks pause, resume and release the single player.
 */
package com.zenlefen.kb_project.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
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
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.LiveShowBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.event.ChangeVipEvent
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ColorUtils
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.VideoCacheManager
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_common.widget.showLiveShowTipDialog
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.BotLiveShowAdapter
import app.binding.FragmentBotLiveshowBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment hosting the live-show player. It also implements ScreenshotContextProvider, so
 * screenshots taken here are tagged with this bot's id.
 */
@SuppressLint("WrongConstant")
@StabilityInferred(parameters = 0)
class BotLiveShowFragment : BaseVMFragment<FragmentBotLiveshowBinding>(), ScreenshotContextProvider {

    private val commonViewModel: CommonViewModel by viewModel()

    /**
     * Assigned in init from VideoCacheManager before any data is requested, so it is always set by
     * the time initPlayer or switchVideoUrl reads it.
     */
    private lateinit var cache: Cache
    private var player: ExoPlayer? = null
    private var mAdapter: BotLiveShowAdapter? = null
    private var botId: String = ""
    /**
     * Avatar URL that init decodes to derive userColor.
     */
    private var avatar:String?=""
    private var dialogId: String = ""
    private var lastId: String = ""
    /**
     * Starts as black and is replaced asynchronously once the avatar bitmap decodes; initAdapter
     * passes whatever value it holds at that moment to the adapter.
     */
    private var userColor :Int = Color.parseColor("#000000")
    private var isVip=false
    companion object {
        const val ARG_ID = "botId"
        const val ARG_AVATAR = "avatar"
        const val ARG_DIALOG = "dialogId"
        @JvmStatic
        fun newInstance(botId: String,avatar:String,dialogId: String): BotLiveShowFragment {
            val fragment = BotLiveShowFragment()
            val args = Bundle().apply {
                putString(ARG_ID, botId)
                putString(ARG_AVATAR, avatar)
                putString(ARG_DIALOG, dialogId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 请求直播秀数据
     */
    private fun getData(){
        // The result arrives asynchronously in the mLiveShow observer registered in observe(), not
        // as a return value.
        commonViewModel.getLiveShow(botId)
    }
    /**
     * Index of the item an unlock is pending for or currently shown; both response observers read
     * it, so every unlock path must set it before calling unlockLiveShow.
     */
    private var selectPosition=0
    /**
     * 初始化直播秀列表
     */
    private fun initAdapter(list:MutableList<LiveShowBean>){
        // 选中当前位置的item
        list[selectPosition].select=true
        // 如果选中的没有解锁，播放地址置空，显示锁遮罩，禁止播放。
        if (!list[selectPosition].unlocked&&list[selectPosition].liveShowFreeType!="NORMAL_FREE"){
            // An item counts as locked only when it is not unlocked and its liveShowFreeType is
            // not "NORMAL_FREE"; for example, unlocked=false with "NORMAL_FREE" still plays. A
            // locked selection builds the player with an empty URL so the view exists but nothing
            // plays.
            initPlayer("")
            mBind.ivLock.visibility = View.VISIBLE
        }else{
            // 选中了解锁了的可播放的
            initPlayer(list[selectPosition].videoUrl)
            // 视频展示
            StringUtils.getString(CommonR.string.bot_liveshow_show).adjustTrackEvent(mapOf("post" to list[selectPosition].id,"bot_post" to list[selectPosition].liveShowId,))
        }
        // Passes false so no spinner shows on first load, even though the cover is displayed.
        setPlayerImage(list[selectPosition].cover,false)
        // The adapter keeps the same list instance, so the select flags set here and in the click
        // handler are what it renders.
        mAdapter = BotLiveShowAdapter(list,userColor)
        mBind.rvTag.layoutManager= LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBind.rvTag.adapter=mAdapter
        // 列表项点击
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            // 点击切换视频
            if (view.id==R.id.sd_layout){
                // Anonymous users are sent to login and nothing else changes.
                if (CheckUtil.isLogin()){
                    val item = adapter.getItem(position) as LiveShowBean
                    // 点击
                    StringUtils.getString(CommonR.string.bot_liveshow_click).adjustTrackEvent(mapOf("post" to item.id,"bot_post" to item.liveShowId,))
                    // Tapping the already selected item is ignored.
                    if (!item.select){
                        if (!item.unlocked&&item.liveShowFreeType!="NORMAL_FREE"){
                            // 如果为弹窗展示，那么点击不直接发起解锁请求，弹窗二次确认不弹窗，直接发起解锁
                            //修改默认点击项
                            selectPosition=position
                            // Defaults to true, so the confirm dialog shows unless a false value
                            // has been stored under this key.
                            val importantLiveShowTip = DataStoreUtil.get(requireActivity(), "important_liveShow_tip", true)
                            if (importantLiveShowTip){
                                // 开启弹窗
                                showTipDialog(item.coins.toString(),item.liveShowId)
                            }else{
                                // 不展示弹窗，直接解锁
                                commonViewModel.unlockLiveShow(item.liveShowId)
                            }
                            // Selection flags stay untouched here; the unlock success observer
                            // moves the highlight once the server confirms.
                            return@setOnItemChildClickListener
                        }
                        // 解锁过的，切换视频
                        switchVideoUrl(item.videoUrl)
                        setPlayerImage(item.cover)
                        // 视频展示
                        StringUtils.getString(CommonR.string.bot_liveshow_show).adjustTrackEvent(mapOf("post" to item.id,"bot_post" to item.liveShowId,))
                        // Clears every flag first so exactly one item ends up selected.
                        mAdapter?.data?.forEach {
                            it.select=false
                        }
                        item.select=true
                        mAdapter?.notifyDataSetChanged()
                    }
                }else{
                    // 跳转登录
                    ARouterUtil.toLogin("bot")
                }
            }
        }
        // The lock overlay always targets the first item of the list captured when the adapter was
        // built, and resets selectPosition to 0 so the unlock observer updates that same item.
        mBind.ivLock.setOnClickListener {
            if (CheckUtil.isLogin()){
                // 默认始终为全置顶进行解锁判断。
                selectPosition=0
                // 获取是否开启弹窗
                val importantLiveShowTip = DataStoreUtil.get(requireActivity(), "important_liveShow_tip", true)
                if (importantLiveShowTip){
                    // 如果为弹窗展示，那么点击不直接发起解锁请求，弹窗二次确认不弹窗，直接发起解锁
                    // 开启弹窗
                    showTipDialog(list[0].coins.toString(),list[0].liveShowId)
                }else{
                    // 不展示弹窗，直接解锁
                    commonViewModel.unlockLiveShow(list[0].liveShowId)
                }
            }else{
                // 跳转登录
                ARouterUtil.toLogin("bot")
            }
        }
    }

    /**
     * Builds a new player that reads through the OkHttp client from RetrofitManager, with the
     * shared cache in front, and loops the current item. It is only called from initAdapter; later
     * changes go through switchVideoUrl, which reuses this player.
     */
    private fun initPlayer(url: String) {
        mUrl = url
        val videoUrl = MediaItem.fromUri(Uri.parse(url))
        // 创建带缓存的 DataSourceFactory
        val upstreamFactory = OkHttpDataSource.Factory(RetrofitManager.okHttpClient)
            .setUserAgent(Util.getUserAgent(requireActivity(), requireActivity().packageName))
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
        player = ExoPlayer.Builder(requireActivity()).build()
        // REPEAT_MODE_ONE replays the single loaded item without end.
        player?.repeatMode = Player.REPEAT_MODE_ONE
        val mediaSourceFactory = DefaultMediaSourceFactory(cacheDataSourceFactory)
        val mediaItem = mediaSourceFactory.createMediaSource(videoUrl)
        player?.setMediaSource(mediaItem)
        // 准备播放
        player?.prepare()
        player?.playWhenReady = true
        mBind.playerView.player = player
        // The listener reads mUrl at callback time, so it sees whichever URL switchVideoUrl last
        // set.
        player?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                player?.playWhenReady =
                    false
                mBind.ivCover.visibility = View.VISIBLE
                mBind.progressVideo.visibility = View.GONE
                // initPlayer sets mUrl to the empty string for a locked first item, and the toast
                // is shown only when mUrl passes StringUtil.isValidString.
                if (StringUtil.isValidString(mUrl)) {
                    ToastUtil.showMsg(getString(R.string.txt_error_player))
                }
            }

            // The cover and spinner stay up from setPlayerImage until real video frames appear,
            // which hides the gap while buffering.
            override fun onRenderedFirstFrame() {
                mBind.ivCover.visibility = View.GONE
                mBind.progressVideo.visibility = View.GONE
            }
        })
    }

    /**
     * URL currently loaded in the player, kept so the error listener can decide whether to show a
     * toast.
     */
    private var mUrl: String=""

    /**
     * 给播放器设置封面图
     */
    private fun setPlayerImage(imageUrl:String?,isShowProcess:Boolean=true){
        // 加载封面图片
        GlideUtil.loadImage(imageUrl.orEmpty(),mBind.ivCover)
        // The cover is forced visible on every switch; only onRenderedFirstFrame or a new load
        // hides it again.
        mBind.ivCover.visibility = View.VISIBLE
        if (isShowProcess)mBind.progressVideo.visibility = View.VISIBLE
    }

    /***
     * 提示弹窗
     */
    private fun showTipDialog(price:String,id:String){
        // Records the dialog display before it opens; the click event is recorded only on confirm.
        StringUtils.getString(CommonR.string.liveshow_pop_show).adjustTrackEvent(mapOf("bot_id" to botId))
        val showLiveShow = showLiveShowTipDialog(requireActivity(), price, object : DialogConfirmClickBack() {
            @SuppressLint("UnsafeOptInUsageError")
            @RequiresApi(Build.VERSION_CODES.S)
            override fun onConfirmBack() {
                // Unlocks the id passed in and not the list item, so callers must set
                // selectPosition to match beforehand.
                commonViewModel.unlockLiveShow(id)
                // 弹窗点击
                StringUtils.getString(CommonR.string.liveshow_pop_click).adjustTrackEvent(mapOf("bot_id" to botId))
            }
        })
        // Window blur is applied only on API 31 and above; older devices get the plain dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(requireActivity(), true, 12f) // 开启模糊
        }
        // The dismiss listener removes the blur whether the user confirmed or cancelled.
        showLiveShow.setOnDismissListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BlurUtil.applyActivityBlur(requireActivity(), false) // 关闭模糊
            }
        }
    }
    /**
     * 动态切换视频资源
     * @param newUrl 新的视频 URL
     */
    private fun switchVideoUrl(newUrl: String) {
        // 记录当前播放地址
        mUrl=newUrl
        // Factories are rebuilt on each call, but they reuse the same cache and OkHttp client as
        // initPlayer.
        val mediaItem = MediaItem.fromUri(Uri.parse(newUrl))
        // 创建带缓存的 DataSourceFactory
        val upstreamFactory = OkHttpDataSource.Factory(RetrofitManager.okHttpClient)
            .setUserAgent(Util.getUserAgent(requireActivity(), requireActivity().packageName))
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
        // 生成新的 MediaSource 并替换当前播放内容
        val mediaSourceFactory = DefaultMediaSourceFactory(cacheDataSourceFactory)
        val newMediaSource = mediaSourceFactory.createMediaSource(mediaItem)
        // Calls on a null player are skipped, so switching before initPlayer or after release does
        // nothing.
        player?.setMediaSource(newMediaSource)
        // 开始播放
        player?.prepare()
        player?.playWhenReady = true
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_bot_liveshow
    }

    /**
     * Registration is guarded because init can run again on the same instance while the
     * subscription is still active.
     */
    override fun init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            // getString returns null for a missing key, and toString turns that into the text
            // "null" rather than an empty string.
            botId = it.getString(ARG_ID).toString()
            avatar = it.getString(ARG_AVATAR).toString()
            dialogId = it.getString(ARG_DIALOG).toString()
        }
        applyNavigationBarBottomPadding(mBind.nestedscrollview)
        // 设置播放器宽高，高为宽的1.5倍
        val screenWidth = resources.displayMetrics.widthPixels
        // Makes the player wider than the screen by sw_16dp. For example, 1080 px plus 48 px gives
        // a width of 1128 and a height of 1128*3/2 = 1692.
        val width=screenWidth+resources.getDimension(R.dimen.sw_16dp).toInt()
        val height = width*3/2
        val layoutParams: ViewGroup.LayoutParams = mBind.rlPlayer.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        Glide.with(this)
            .asBitmap()
            .load(avatar)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 取头像中出现最多的深色作为用户颜色
                    userColor=ColorUtils.getMostFrequentDarkColor(resource)
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        // 获取视频缓存
        cache = VideoCacheManager.cache!!
        getData()
    }
    /**
     * 登录成功刷新接口事件通知到来
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: LoginSuccessEvent) {
        // Clears lastId and refetches, so content unlocked for the new account shows up.
        lastId=""
        getData()
    }
    override fun observe() {
        commonViewModel.mVipBean.observe(this, object : BaseStateObserver<VipBean>(null) {
            override fun getRespDataSuccess(it: VipBean) {
                // A non-empty name or the whitelist flag marks the user as VIP; the flag is passed
                // to toProOrGod when an unlock fails with 1107.
                if (StringUtil.isValidString(it.name) || it.isWhiteList) {
                    isVip = true
                }
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                isVip=false
            }
        })
        // 解锁请求
        commonViewModel.observeRespState(commonViewModel.mUnlockLiveShowBean,viewLifecycleOwner,onSuccess ={
            mBind.ivLock.visibility = View.GONE
            if (mAdapter?.data != null && selectPosition in mAdapter!!.data.indices&&selectPosition!=-1) {
                mAdapter?.data?.forEach {
                    it.select=false
                }
                mAdapter?.data?.get(selectPosition)?.select=true
                mAdapter?.data?.get(selectPosition)?.unlocked=true
                // 解锁成功，切换地址
                mAdapter?.data?.get(selectPosition)?.videoUrl=it.url.toString()
                mAdapter?.notifyDataSetChanged()
                // 切换视频
                switchVideoUrl(it.url.toString())
                // 视频切换封面
                setPlayerImage(mAdapter?.data?.get(selectPosition)?.cover.toString())
                // 解锁成功视频展示
                StringUtils.getString(CommonR.string.bot_liveshow_show).adjustTrackEvent(mapOf("post" to mAdapter?.data?.get(selectPosition)?.id.toString(),"bot_post" to mAdapter?.data?.get(selectPosition)?.liveShowId.toString(),))
            }
        }, onFailure = {
            if (it == 1107) {
                // Failure code 1107 routes to ARouterUtil.toProOrGod with the current VIP flag;
                // other failure codes are ignored.
                ARouterUtil.toProOrGod(isVip,48,"","")
            }
        })

        //直播秀请求
        commonViewModel.observeRespState(commonViewModel.mLiveShow,viewLifecycleOwner, { list ->
            if (list.isNotEmpty()) {
                // The first non-empty response builds the adapter and player and preloads every
                // cover; an empty list changes nothing.
                if (mAdapter == null) {
                    initAdapter(list.toMutableList())
                    for (item in list){
                        GlideUtil.preLoadImage(item.cover)
                    }
                } else {
                    // 更新adapter数据
                    mAdapter?.setList(list)
                    //选择的选项进行刷新处理
                    if (selectPosition in mAdapter!!.data.indices&&selectPosition!=-1) {
                        // After setList, the item at selectPosition is marked selected again so
                        // the highlight survives the refresh.
                        mAdapter!!.data[selectPosition].select=true
                        mAdapter?.notifyDataSetChanged()
                        // A locked selection keeps its overlay and current player state; only an
                        // unlocked one is reloaded.
                        if (mAdapter!!.data[selectPosition].unlocked){
                            // 选中项已解锁，重新播放当前地址
                            switchVideoUrl(mAdapter?.data!![selectPosition].videoUrl.toString())
                            // 视频切换封面
                            setPlayerImage(mAdapter?.data!![selectPosition].cover.toString())
                            // 解锁成功视频展示
                            StringUtils.getString(CommonR.string.bot_liveshow_show).adjustTrackEvent(mapOf("post" to mAdapter?.data!![selectPosition].id.toString(),"bot_post" to mAdapter?.data!![selectPosition].liveShowId.toString(),))
                            // 如果当前已经解锁，视频切换之后必须隐藏遮罩
                            mBind.ivLock.visibility = View.GONE
                        }
                    }
                }
            }
        }, onFailure = {
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here as well as in onDestroyView; after the first release player is null, so
        // the second release does nothing.
        player?.release()
        player =null
        // Balances the registration made in init.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player with the view, because PlayerView belongs to the view binding.
        player?.release()
        player = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so onResume can continue from the same position.
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the VIP state on each resume, which feeds the mVipBean observer that sets
        // isVip.
        commonViewModel.isVip()
        player?.playWhenReady = true
    }

    override fun provideScreenshotContext(): ScreenshotContext {
        return ScreenshotContext("chat","bot_page_liveshow", botId)
    }

    /**
     * 会员状态变更事件通知到来
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toChangeVip(data: ChangeVipEvent){
        // A VIP change can alter which items are unlocked, so the list is fetched again and the
        // refresh branch of the mLiveShow observer reapplies the selection.
        getData()
    }
}
