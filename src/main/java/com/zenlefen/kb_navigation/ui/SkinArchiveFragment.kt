/*
 * Shows one archive tab of skins for a theme. The tab has a paged two-column grid of skin cards
 * and a layer of thumbnails placed at coordinates taken from a stored per-template layout. init
 * reads the arguments, starts three requests on the activity-scoped ArchiveViewModel (skin count,
 * positioned image list, first card page) and builds the views, and observe applies each LiveData
 * result. A result is applied only when its requestPath equals this tab's position and its fresh
 * request id differs from the last one handled, so a value meant for another tab, or one already
 * applied and delivered again, is ignored. Loaded cards are kept in cacheList across view
 * recreation.
 */
package com.zenlefen.kb_navigation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentSkinArchiveBinding
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.ArchiveDataBean
import com.zenlefen.kb_common.bean.ArchivePosition
import com.zenlefen.kb_common.bean.CardBean
import com.zenlefen.kb_common.bean.CardImageConfig
import com.zenlefen.kb_common.bean.CardListBean
import com.zenlefen.kb_common.bean.CardNumberBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestEnterDialogueForCard
import com.zenlefen.kb_common.bean.SCardListBean
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.appDataStore
import com.zenlefen.kb_common.widget.GridSpacingItemDecoration
import com.zenlefen.kb_navigation.R
import com.zenlefen.kb_navigation.adapter.CardSkinSAdapter
import com.zenlefen.kb_navigation.viewmodel.ArchiveViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.UUID

@Suppress("UNCHECKED_CAST")
class SkinArchiveFragment :
    BaseVMFragment<FragmentSkinArchiveBinding>() {
    /**
     * Tab position from the arguments; it is sent with every request and compared with each
     * response's requestPath.
     */
    private var mPosition = 0
    /**
     * One-based page of the card grid, raised before each load-more request and lowered again when
     * that request fails.
     */
    private var mPage = 1
    private var mThemeId: String = ""
    private var mBotId = ""
    /**
     * botId of the card whose chat button was tapped last, read when the dialogue response arrives
     * so navigation goes to that card's bot.
     */
    private var mSelectBotId = ""
    /**
     * Picks which ArchiveDataBean's positions lay out the thumbnail layer; if no entry has this
     * id, positionList stays empty and no thumbnails are drawn.
     */
    private var mTemplateId = 0
    private lateinit var sAdapter: CardSkinSAdapter
    /**
     * Scoped to the activity, so its LiveData can already hold values from other tabs or earlier
     * views when observed; the requestPath and request-id checks in observe filter these out.
     */
    private val landViewModel: ArchiveViewModel by activityViewModel()
    /**
     * One CardImageConfig per template position, created in initView with coordinates and empty
     * URLs; the image-list response then fills in URLs by index.
     */
    private val srList = mutableListOf<CardImageConfig>()
    /**
     * Cards held by the adapter when the view was last destroyed; a non-empty value skips the
     * first-page request in init and is put back into the adapter in onViewCreated.
     */
    private var cacheList: List<CardBean>? = null

    private var archiveList: List<ArchiveDataBean> = emptyList()
    private var positionList: List<ArchivePosition> = emptyList()

    override fun getLayoutID() = R.layout.fragment_skin_archive

    companion object {
        const val ARG_POSITION = "position"
        const val ARG_THEME = "themeId"
        const val ARG_BID = "botId"
        const val ARG_TID = "templateId"

        @JvmStatic
        fun newInstance(
            position: Int,
            id: String,
            botId: String, templateId: Int
        ): SkinArchiveFragment {
            // Arguments go into a Bundle so the platform can restore them when it recreates the
            // fragment; init reads them back under the same keys.
            return SkinArchiveFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                    putString(ARG_THEME, id)
                    putString(ARG_BID, botId)
                    putInt(ARG_TID, templateId)
                }
            }
        }
    }

    /**
     * The arguments must be read before the requests, because the requests carry the theme id and
     * position. Each request id is renewed right before the call whose response it guards.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        arguments?.let {
            mPosition = it.getInt(ARG_POSITION)
            mThemeId = it.getString(ARG_THEME).orEmpty()
            mBotId = it.getString(ARG_BID).orEmpty()
            mTemplateId = it.getInt(ARG_TID)
        }
        // 加载skins数量
        requestNumId = UUID.randomUUID().toString()
        landViewModel.getSNumber(mThemeId, mPosition)
        requestImageId = UUID.randomUUID().toString()
        landViewModel.getSrList(mThemeId, mPosition)
        // 加载skins列表
        if (cacheList == null || cacheList?.isEmpty() == true) {
            // Only an empty cache triggers loading page one with a page size of 10; otherwise the
            // cached cards are shown again.
            requestCardId = UUID.randomUUID().toString()
            landViewModel.getSCardList(null, mThemeId, mPage, 10, mPosition)
        }

        initView()
        initClick()
    }

    /**
     * Each pair guards one response stream: requestX gets a fresh UUID per call, and the handler
     * copies it into lastRequestX after applying the result. For example, init sets requestNumId
     * to A while lastRequestNumId is empty, so the success is applied and the last id becomes A;
     * the same value delivered again finds A equal to A and is skipped.
     */
    private var requestCardId = ""
    private var lastRequestCardId = ""
    private var requestNumId = ""
    private var lastRequestNumId = ""
    private var requestImageId = ""
    private var lastRequestImageId = ""
    private var requestDialogId = ""
    private var lastRequestDialogId = ""
    private var requestForCardDialogId = ""
    private var lastRequestForCardDialogId = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: LoginSuccessEvent) {
    }

    private fun initClick() {
        ClickUtil.setNoDoubleClick(mBind.ivSk) {
        }
    }

    /**
     * Loads the position layout, builds srList from it, styles the count text and wires the card
     * grid, its paging and its click handlers.
     */
    private fun initView() {
        val context = requireActivity()
        // 位置配置优先取内存缓存，否则从DataStore读取后写入缓存
        archiveList = ((DataStoreUtil.memoryCache["archive_position"] ?: runBlocking {
            context.applicationContext.appDataStore.data.first()[stringPreferencesKey("archive_position")] ?: ""
        }.also { DataStoreUtil.memoryCache.put("archive_position", it) }) as String).let {
            // An empty or unparseable layout falls back to a list with one default
            // ArchiveDataBean, so the tab still opens when the stored JSON is bad.
            try {
                if (it.isNotEmpty()) {
                    DataStoreUtil.gson.fromJson<List<ArchiveDataBean>>(
                        it,
                        object : TypeToken<List<ArchiveDataBean>>() {}.type
                    )
                } else {
                    listOf(ArchiveDataBean())
                }
            } catch (e: Exception) {
                listOf(ArchiveDataBean())
            }
        }

        // If several entries share the template id, the last one read wins.
        archiveList.forEach {
            if (it.id == mTemplateId) {
                positionList = it.value
            }
        }

        positionList.forEach {
            // Each position becomes a config with empty URLs; addImages later multiplies its
            // percent fields by the container's height and width.
            srList.add(CardImageConfig(it.x.toFloat(), it.y.toFloat(), "", ""))
        }

        // 底部导航栏注入实际方法
        mBind.nestedscrollview.applyNavigationBarBottomPadding()

        // Pull-to-refresh is off, so the refresh layout is used only for load-more paging.
        mBind.refreshLayout.setEnableRefresh(false)

        // The gradient spans the width of the text present now. With stops 0, 0.2, 0.8 and 1, it
        // fades from white to yellow over the first fifth, stays yellow to 80% and fades back to
        // white. CLAMP repeats the end colour past that width.
        val textWidth = mBind.tvSNumber.paint.measureText(mBind.tvSNumber.text.toString())
        val linearGradient = LinearGradient(
            0f,
            0f,
            textWidth,
            0F,
            intArrayOf(
                ContextCompat.getColor(requireActivity(), R.color.white),
                ContextCompat.getColor(requireActivity(), R.color.yellow_fff8e3),
                ContextCompat.getColor(requireActivity(), R.color.yellow_fff8e3),
                ContextCompat.getColor(requireActivity(), R.color.white)
            ),
            floatArrayOf(0f, 0.2f, 0.8f, 1f),
            Shader.TileMode.CLAMP
        )
        mBind.tvSNumber.paint.shader = linearGradient
        mBind.tvSNumber.invalidate()

        // The page is raised before the request is sent; the failure branch in observe lowers it
        // again.
        mBind.refreshLayout.setOnLoadMoreListener {
            mPage++
            requestCardId = UUID.randomUUID().toString()
            landViewModel.getSCardList(null, mThemeId, mPage, 10, mPosition)
        }
        // Starts empty and is filled by the card-list response or from cacheList.
        sAdapter = CardSkinSAdapter(null)
        mBind.recycler.adapter = sAdapter

        // Opens the full image only when the card has a usable image string; other taps do
        // nothing.
        sAdapter.setOnItemClickListener { _, _, position ->
            if (StringUtil.isValidString(sAdapter.data[position].image)) {
                ARouterUtil.toBigImage(sAdapter.data[position].image.toString())
            }
        }

        // The chat button stores the card's botId, renews requestDialogId so the dialogue observer
        // accepts the next response, asks to enter that bot's dialogue and sends a tracking event
        // with the theme and bot id.
        sAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_chat -> {
                    requestDialogId = UUID.randomUUID().toString()
                    mSelectBotId = sAdapter.data[position].botId
                    landViewModel.enterDialogue(
                        RequestEnterDialogue(
                            mSelectBotId,
                            "",
                            1
                        )
                    )
                    val map = mapOf(
                        "theme" to mThemeId,
                        "bot_id" to mSelectBotId
                    )
                    adjustTrackEvent(StringUtils.getString(com.zenlefen.kb_common.R.string.skins_chat_click), map)
                }
            }
        }

        // The decoration's column count of 2 must match the span count of the GridLayoutManager
        // set next.
        mBind.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                2, resources.getDimension(
                    R.dimen.sw_6dp
                ).toInt()
            )
        )
        mBind.recycler.layoutManager = GridLayoutManager(requireActivity(), 2)
        // While the grid is dragged or settling, the parent is told not to intercept touches so
        // the gesture stays with the grid; returning to IDLE gives touches back to the parent.
        mBind.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                recyclerView.parent?.requestDisallowInterceptTouchEvent(newState != RecyclerView.SCROLL_STATE_IDLE)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        landViewModel.mCardNumber.observe(viewLifecycleOwner, Observer {
            when (it.responseState) {
                BaseResp.ResponseState.REQUEST_FAILED, BaseResp.ResponseState.REQUEST_ERROR, null,
                -> {}

                BaseResp.ResponseState.REQUEST_SUCCESS -> {
                    // With a null result, both counts read as 0 and 0 >= 0 holds, so the full
                    // state is shown. At 12 unlocked of 12, only the title and ivFull are shown;
                    // at 5 of 12, the text becomes the title followed by "5/12" and ivFull is
                    // hidden.
                    if (it.requestPath == mPosition && requestNumId != lastRequestNumId) {
                        val result = it.result as CardNumberBean?
                        if ((result?.unlocked ?: 0) >= (result?.total ?: 0) ) {
                            mBind.tvSNumber.text = getString(R.string.txt_skins_collection)
                            mBind.ivFull.visibility = View.VISIBLE
                        } else {
                            mBind.tvSNumber.text =
                                getString(R.string.txt_skins_collection) + it.result?.unlocked + "/" + it.result?.total
                                mBind.ivFull.visibility = View.GONE
                        }
                        lastRequestNumId = requestNumId
                    }
                }

                // 加载
                BaseResp.ResponseState.STREAM_START -> {}
                // 加载中，可用来显示进度
                BaseResp.ResponseState.STREAMING -> {}
                BaseResp.ResponseState.STREAM_COMPLETE -> {}
            }
        })

        landViewModel.mSCardList.observe(viewLifecycleOwner, Observer {
            when (it.responseState) {
                BaseResp.ResponseState.REQUEST_FAILED, BaseResp.ResponseState.REQUEST_ERROR,
                -> {
                    // Only a success carries its requestPath, so the request id alone guards a failure.
                    if (requestCardId != lastRequestCardId) {
                        mBind.refreshLayout.finishLoadMore()
                        // The page never drops below 1. If page 3 fails it goes back to 2, so the
                        // next load-more asks for page 3 again.
                        if (mPage > 1) mPage--
                        lastRequestCardId = requestCardId
                    }
                }

                null -> {}

                BaseResp.ResponseState.REQUEST_SUCCESS -> {
                    if (it.requestPath == mPosition && requestCardId != lastRequestCardId) {
                        mBind.refreshLayout.finishLoadMore()
                        // Load-more stays on only while the server reports hasNext; a null result
                        // turns it off.
                        mBind.refreshLayout.setEnableLoadMore((it.result as SCardListBean?)?.hasNext == true)
                        // Page one replaces the list, or shows llEmpty when there are no records.
                        // Later pages are appended, and an empty later page changes nothing.
                        if (mPage == 1) {
                            if (it.result == null || (it.result as SCardListBean?)?.records.isNullOrEmpty()) {
                                mBind.llEmpty.visibility = View.VISIBLE
                            } else {
                                sAdapter.setList((it.result as SCardListBean?)?.records)
                            }
                        } else {
                            (it.result as SCardListBean?)?.records?.let { records -> sAdapter.addData(records) }
                        }

                        lastRequestCardId = requestCardId
                    }
                }

                // 加载
                BaseResp.ResponseState.STREAM_START -> {}
                // 加载中，可用来显示进度
                BaseResp.ResponseState.STREAMING -> {}
                BaseResp.ResponseState.STREAM_COMPLETE -> {}
            }
        })

        landViewModel.mSrList.observe(viewLifecycleOwner, Observer {
            when (it.responseState) {
                BaseResp.ResponseState.REQUEST_FAILED, BaseResp.ResponseState.REQUEST_ERROR, null,
                -> {}

                BaseResp.ResponseState.REQUEST_SUCCESS -> {
                    if (it.requestPath == mPosition && requestImageId != lastRequestImageId) {
                        val result = (it.result as CardListBean?)?.items
                        // srList is filled from positionList in initView, so items beyond the
                        // template's positions are skipped; when the server returns fewer, the
                        // extra slots keep an empty imageUrl.
                        result?.forEachIndexed { index, cardBean ->
                            if (index >= srList.size) return@forEachIndexed
                            // imageUrl is always overwritten with littleImage. bigImageUrl and
                            // botId are replaced only by valid strings and otherwise keep their
                            // earlier values, and addImages uses bigImageUrl to decide each
                            // thumbnail's alpha.
                            srList[index].imageUrl = cardBean.littleImage
                            if (StringUtil.isValidString(cardBean.image)) {
                                srList[index].bigImageUrl = cardBean.image.toString()
                            }
                            if (StringUtil.isValidString(cardBean.botId)) {
                                srList[index].botId = cardBean.botId
                            }
                        }
                        // Posting waits until the container has been laid out, so addImages reads
                        // its real width and height rather than zero.
                        mBind.imageContainer.post {
                            addImages(srList)
                        }

                        // The proportion is items with a valid image over all returned items. For
                        // example, 3 of 8 gives 0.375 and the "none" top image, 4 of 8 gives 0.5
                        // and "five", and 8 of 8 gives "all". A null or empty list gives 0. Only
                        // the full case lets tvChat start the theme dialogue; the others dim it
                        // and show a tip.
                        val count = result?.count { StringUtil.isValidString(it.image) } ?: 0
                        val proportion = if ((result?.size ?: 0) > 0) count.toFloat() / (result?.size ?: 0) else 0f
                        if (proportion < 0.5f) {
                            mBind.ivSk.setImageResource(R.drawable.ic_card_sk_top_none)
                            mBind.tvChat.alpha = 0.5f
                            ClickUtil.setNoDoubleClick(mBind.tvChat) {
                                ToastUtil.showToast(getString(R.string.txt_sk_err_tip))
                            }
                        } else if (proportion >= 0.5f && proportion < 1f){
                            mBind.ivSk.setImageResource(R.drawable.ic_card_sk_top_five)
                            mBind.tvChat.alpha = 0.5f
                            ClickUtil.setNoDoubleClick(mBind.tvChat) {
                                ToastUtil.showToast(getString(R.string.txt_sk_err_tip))
                            }
                        } else {
                            mBind.ivSk.setImageResource(R.drawable.ic_card_sk_top_all)
                            mBind.tvChat.alpha = 1f
                            ClickUtil.setNoDoubleClick(mBind.tvChat) {
                                requestForCardDialogId = UUID.randomUUID().toString()
                                // Renewing requestForCardDialogId before the call lets
                                // mDialogueForCard's success handler accept the next response.
                                landViewModel.enterDialogueForCard(   RequestEnterDialogueForCard(mThemeId))
                                val map = mapOf(
                                    "theme" to mThemeId,
                                    "bot_id" to mBotId
                                )
                                adjustTrackEvent(
                                    StringUtils.getString(com.zenlefen.kb_common.R.string.skins_chat_click),
                                    map
                                )
                            }
                        }
                        lastRequestImageId = requestImageId
                    }
                }

                // 加载
                BaseResp.ResponseState.STREAM_START -> {}
                // 加载中，可用来显示进度
                BaseResp.ResponseState.STREAMING -> {}
                BaseResp.ResponseState.STREAM_COMPLETE -> {}
            }
        })
        // Both callbacks copy requestForCardDialogId into lastRequestForCardDialogId, so once
        // either has run, a value delivered again under the same id is dropped by the check in
        // getRespDataSuccess.
        landViewModel.mDialogueForCard.observe(this, object :
            BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                lastRequestForCardDialogId = requestForCardDialogId
            }

            override fun getRespDataSuccess(it: DialogUeBean) {
                if (requestForCardDialogId == lastRequestForCardDialogId) return
                // This route opens the chat for the tab's own mBotId from the arguments, not for a
                // tapped card.
                ARouterUtil.toChat(
                    mBotId,
                    it,
                    13,
                    null,
                    false,
                    null,
                    null,
                    false,
                    true,
                    null
                )
                lastRequestForCardDialogId = requestForCardDialogId
            }

        })
        // Same id guard as above, but for the per-card chat button; it navigates with
        // mSelectBotId, the bot of the card last tapped.
        landViewModel.mDialogue.observe(this, object :
            BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                lastRequestDialogId = requestDialogId
            }

            override fun getRespDataSuccess(it: DialogUeBean) {
                if (requestDialogId == lastRequestDialogId) return
                ARouterUtil.toChat(
                    mSelectBotId,
                    it,
                    13
                )
                lastRequestDialogId = requestDialogId
            }

        })
    }

    /**
     * Container size is read once per call. Each config gets a new ImageView with a generated id,
     * pinned to the container's top and start, with margins equal to the percent times that size:
     * topPercent 0.25 in an 800 px tall container gives a 200 px top margin.
     */
    private fun addImages(imageConfigs: List<CardImageConfig>) {
        val context: Context = mBind.imageContainer.context
        val parentWidth = mBind.imageContainer.width
        val parentHeight = mBind.imageContainer.height

        val imageWidth = context.resources.getDimension(R.dimen.sw_100dp).toInt()
        val imageHeight = context.resources.getDimension(R.dimen.sw_135dp).toInt()
        val constraintSet = ConstraintSet()
        // Cloning first keeps the constraints of views already in the container, since applyTo
        // replaces the container's constraints with those in this set.
        constraintSet.clone(mBind.imageContainer)
        for (config in imageConfigs) {
            val imageView = ImageView(context)
            imageView.id = View.generateViewId()
            val layoutParams = ViewGroup.LayoutParams(imageWidth, imageHeight)
            imageView.layoutParams = layoutParams
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            imageView.setOnClickListener {
                onSrImageClicked(config)
            }

            GlideUtil.loadImageSk(config.imageUrl, imageView)
            // The view must be in the container before applyTo, which only affects children that
            // are present.
            mBind.imageContainer.addView(imageView)

            val topMargin = (config.topPercent * parentHeight).toInt()
            val leftMargin = (config.leftPercent * parentWidth).toInt()
            constraintSet.connect(
                imageView.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                imageView.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            constraintSet.setMargin(imageView.id, ConstraintSet.TOP, topMargin)
            constraintSet.setMargin(imageView.id, ConstraintSet.START, leftMargin)
            constraintSet.constrainWidth(imageView.id, imageWidth)
            constraintSet.constrainHeight(imageView.id, imageHeight)
            // Thumbnails without a big image are drawn at 30% opacity, and tapping them does
            // nothing in onSrImageClicked.
            if (StringUtil.isValidString(config.bigImageUrl)) {
                constraintSet.setAlpha(imageView.id, 1f)
            } else {
                constraintSet.setAlpha(imageView.id, 0.3f)
            }
        }
        constraintSet.applyTo(mBind.imageContainer)
    }

    /**
     * Opens the card viewer only for a thumbnail with a valid big image, passing its URL, the
     * theme id and the thumbnail's botId.
     */
    private fun onSrImageClicked(config: CardImageConfig) {
        if (StringUtil.isValidString(config.bigImageUrl)) {
            ARouter.getInstance().build("/kb_land/ui/SrCardShowActivity")
                .withString("ar_imageurl", config.bigImageUrl.toString())
                .withString("ar_id", mThemeId)
                .withString("ar_botid", config.botId)
                .navigation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter's cards are saved before the view goes away so onViewCreated and init can
        // reuse them instead of reloading page one.
        cacheList = sAdapter.data
        mBind.imageContainer.removeAllViews()
        // srList is cleared so that initView, which appends to it, starts from an empty list on
        // the next view.
        srList.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * sAdapter is lateinit, so it must already be created before this runs; clearing first keeps
     * the cached cards from being added twice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!cacheList.isNullOrEmpty()) {
            sAdapter.data.clear()
            sAdapter.setList(cacheList)
        }
    }
}
