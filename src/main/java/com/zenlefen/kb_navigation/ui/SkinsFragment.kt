/*
 * Shows a paged list of skin scenes, each row holding its own pageable gallery, and takes a tapped
 * skin through login, an unlock check and the lock screen. init shows a looping Lottie placeholder
 * and asks the view model for page 1, and observe swaps in the list when skinsBeanList answers.
 * Row gallery pages are fetched one at a time through getSkinsListMore: onLoadMore or
 * loadNextScene sets mSceneId and mSceneLoading, and the galleryList observer hands the result to
 * the holder saved in holderMap, then drains waitingScenes. A click stores the selection, which
 * the mHasUnlock and mUnlockSkinsList observers read to build their navigation.
 */
package com.zenlefen.kb_navigation.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.zenlefen.kb_common.R.string
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.bean.GallerySuccessBean
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.event.UnlockSkinsSuccessEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.LottieRefreshHomeFooter
import com.zenlefen.kb_navigation.R.layout
import com.zenlefen.kb_navigation.adapter.SkinsAdapter
import com.zenlefen.kb_navigation.adapter.SkinsListAdapter
import com.zenlefen.kb_navigation.bean.Gallery
import com.zenlefen.kb_navigation.bean.GalleryX
import com.zenlefen.kb_navigation.bean.RequestUnlockSkins
import com.zenlefen.kb_navigation.bean.SkinsBean
import com.zenlefen.kb_navigation.viewmodel.LandViewModel
import app.databinding.FragmentSkinsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SkinsFragment : BaseVMFragment<FragmentSkinsBinding>(),
    SkinsAdapter.OnItemClickListener {

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var skinsListAdapter: SkinsListAdapter
    /**
     * Set together in onItemClick; the unlock observers read mSelectSkins and mSelectSceneId, so a
     * click must come before their answers.
     */
    private lateinit var mSelectSkins: Gallery
    private var mSelectSceneId: Int = 0
    private var mSelectScene: String? = null

    val landViewModel: LandViewModel by viewModel()

    override fun getLayoutID(): Int = layout.fragment_skins

    override fun init() {
        // Pairs with the unregister in onDestroy; both @Subscribe handlers reload page 1 of the
        // list.
        EventBus.getDefault().register(this)
        // The list stays hidden behind the animation until skinsBeanList answers;
        // getRespDataSuccess, getRespSuccess and getRespDataEnd each swap them back.
        mBind.refreshlayout.visibility=View.GONE
        mBind.lottieView.visibility=View.VISIBLE
        mBind.lottieView.setAnimation("header.json")
        mBind.lottieView.repeatCount = LottieDrawable.INFINITE
        mBind.lottieView.playAnimation()

        // The footer is set only while a context exists; otherwise refreshlayout keeps its own
        // footer.
        context?.let {
            val footer = LottieRefreshHomeFooter(it)
            mBind.refreshlayout.setRefreshFooter(footer)
        }

        layoutManager = LinearLayoutManager(activity)
        mBind.rvSkins.layoutManager = layoutManager
        skinsListAdapter = SkinsListAdapter(null, this, object : SkinsListAdapter.OnLoadMoreListener{
            override fun onLoadMore(item: SkinsBean, page: Int,holder: BaseViewHolder) {
                // remember the row holder so the loaded page can be delivered back to it
                holderMap[item.id] = holder
                // galleryList names no scene, so one row's page loads at a time; a row asking
                // meanwhile waits its turn.
                if (mSceneLoading) {
                    // Pairs are (scene id, page); loadNextScene takes them oldest first after each
                    // galleryList answer.
                    waitingScenes.addLast(item.id to page)
                    return
                }
                mSceneLoading = true
                // mSceneId tells the galleryList observer which row the next answer belongs to;
                // rows ask for 10 items per page.
                mSceneId = item.id
                landViewModel.getSkinsListMore(item.id, page, 10)
            }

        })
        mBind.rvSkins.adapter = skinsListAdapter

        mBind.refreshlayout.setOnRefreshListener {
            // Pull-to-refresh restarts at page 1 with 5 scenes per page, and the observer then
            // replaces the list rather than appending.
            mPage = 1
            landViewModel.getSkinsList(mPage, 5)
        }
        mBind.refreshlayout.setOnLoadMoreListener {
            // mPage is raised before the request; if it fails, getRespDataEnd steps it back, so 3
            // becomes 2 and the next pull asks for 3 again.
            mPage++
            landViewModel.getSkinsList(mPage, 5)
        }

        adjustTrackEvent(StringUtils.getString(string.reward_page_show))

        mPage = 1
        landViewModel.getSkinsList(mPage, 5)

    }

    private fun refreshData() {
        mPage = 1
        landViewModel.getSkinsList(mPage, 5)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: LoginSuccessEvent){
        refreshData()
    }


    override fun observe() {

        // A non-empty page goes to the row's holder along with whether it was full, so 10 items
        // pass true and 7 pass false. An empty page or an error marks the row as having no more
        // data. Every path ends in loadNextScene, so the queue keeps moving.
        landViewModel.observeRespState(landViewModel.galleryList, this,
            success = {
                val defaultItem = it.isEmpty()

                if (!defaultItem && it.size >0){

                    // With no holder saved for mSceneId, the items are dropped, but the queue
                    // still advances.
                    holderMap[mSceneId]?.let { it1 ->
                        skinsListAdapter.setLoadingComplete(mSceneId,
                            it.size == 10, it,it1)
                    }

                }else{
                    skinsListAdapter.setNoMoreData(mSceneId)
                }
                loadNextScene()
            },
            error = {
                skinsListAdapter.setNoMoreData(mSceneId)
                loadNextScene()
            }
        )

        landViewModel.skinsBeanList.observe(this, object : BaseStateObserver<List<SkinsBean>>(null){
            override fun getRespDataSuccess(it: List<SkinsBean>) {
                mBind.refreshlayout.visibility=View.VISIBLE
                mBind.lottieView.visibility=View.GONE
                mBind.lottieView.cancelAnimation()

                mBind.refreshlayout.finishRefresh()
                mBind.refreshlayout.finishLoadMore()
                mBind.refreshlayout.setEnableLoadMore(true)

                val defaultItem = it.isEmpty()
                if (defaultItem && mPage == 1){//说明没加载更多以及没有数据
                    skinsListAdapter.setEmptyView(layout.empty_skins)
                }else{

                    // On page 1 the list is replaced, then clearData resets the adapter's per-row
                    // state. A later page is appended, and an empty later page turns load-more
                    // off.
                    if (mPage == 1){
                        skinsListAdapter.setList(it)
                        skinsListAdapter.clearData()
                    }else{
                        skinsListAdapter.addData(it)
                        if (it.size < 1){
                            mBind.refreshlayout.setEnableLoadMore(false)
                        }
                    }



                }



            }

            override fun getRespSuccess() {
                mBind.refreshlayout.visibility=View.VISIBLE
                mBind.lottieView.visibility=View.GONE
                mBind.lottieView.cancelAnimation()
            }

            // The failure path rolls back the page number, ends both refresh indicators and
            // removes the placeholder, so the user can pull again.
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                if (mPage > 1) {
                    mPage--
                }
                mBind.refreshlayout.finishRefresh()
                mBind.refreshlayout.finishLoadMore()

                mBind.refreshlayout.visibility=View.VISIBLE
                mBind.lottieView.visibility=View.GONE
                mBind.lottieView.cancelAnimation()
            }
        })
        // true sends an unlock request with the gallery's bot id, the scene id and "reward"; false
        // opens the lock screen with ar_from 1 and the selected gallery.
        landViewModel.mHasUnlock.observe(this, object : BaseStateObserver<Boolean>(null){
            override fun getRespDataSuccess(it: Boolean) {
                if (it){
                    landViewModel.toUnlockSkins(RequestUnlockSkins(mSelectSkins.gallery.botId, mSelectSceneId, "reward"))
                }else{
                    ARouter.getInstance().build("/kb_land/ui/SkinsLockActivity").withInt("ar_from", 1)
                        .withInt("ar_skinsId", mSelectSceneId).
                            withSerializable("ar_skins", mSelectSkins)
                        .navigation()
                }
            }
        })

        // A non-empty result is sent as a JSON array of botId and imageUrl pairs with ar_from 3,
        // then page 1 reloads so the rows show the new state. An empty result does nothing here.
        landViewModel.mUnlockSkinsList.observe(this, object : BaseStateObserver<List<GalleryX>>(null){
            override fun getRespDataSuccess(it: List<GalleryX>) {
                if (it.isNotEmpty()){

                    val json = Gson().toJson(it.map { gallery -> GallerySuccessBean(gallery.botId, gallery.imageUrl) })

                    ARouter.getInstance().build("/kb_land/ui/SkinsLockActivity").withInt("ar_from", 3)
                        .withInt("ar_skinsId", mSelectSceneId)
                        .withString("ar_skins", json).navigation()

                    refreshData()
                }
            }

            // On the end-of-data path the same screen opens with ar_from 2 and the selected
            // gallery.
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                ARouter.getInstance().build("/kb_land/ui/SkinsLockActivity")
                    .withInt("ar_from", 2).withInt("ar_skinsId", mSelectSceneId).
                    withSerializable("ar_skins", mSelectSkins)
                    .navigation()
            }
        })

    }
    /**
     * The page of the outer list last requested; the skinsBeanList observer reads it to choose
     * between replacing and appending.
     */
    var mPage = 1

    /**
     * When logged out, the need-login state is cleared and login opens tagged "reward", with the
     * selection untouched. LoginSuccessEvent then reloads the list but does not repeat the click.
     */
    override fun onItemClick(scene: String, sceneId: Int, item: Gallery) {
        if (CheckUtil.isLogin()) {
            mSelectSkins = item
            mSelectSceneId = sceneId
            mSelectScene = scene
            landViewModel.hasUnlock("reward",scene)
        } else {
            AppUtil.clearNeedLoginState()
            ARouterUtil.toLogin("reward")
        }
    }

    /**
     * Keyed by scene id; a later onLoadMore for the same scene replaces its holder.
     */
    private val holderMap = HashMap<Int, BaseViewHolder>()
    private var mSceneId: Int = 0
    private var mSceneLoading = false
    /**
     * A FIFO of row page requests made while another was in flight.
     */
    private val waitingScenes = ArrayDeque<Pair<Int, Int>>()

    /**
     * The flag is cleared first, then the oldest waiting request starts if there is one. With an
     * empty queue it stays idle, so the next onLoadMore runs at once.
     */
    private fun loadNextScene() {
        mSceneLoading = false
        waitingScenes.removeFirstOrNull()?.let { (id, page) ->
            mSceneLoading = true
            mSceneId = id
            landViewModel.getSkinsListMore(id, page, 10)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the register in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    private var mHolder: BaseViewHolder? = null

    /**
     * A successful unlock elsewhere reloads page 1 so unlocked skins show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockSuccess(data: UnlockSkinsSuccessEvent){
        refreshData()
    }

}
