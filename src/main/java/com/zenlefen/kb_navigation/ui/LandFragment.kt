/*
 * Shows card themes as pages of CardFragment, with a custom tab strip and a gem counter. On view
 * creation it builds pages and tab titles from the theme list cached under "card_theme", then
 * rebuilds them when landViewModel.mCardThemeList delivers a new list. A theme name to open, from
 * the "ar_scene" argument or a ChangeCardThemeEvent, waits in pendingTheme until a loaded record
 * has that name. EventBus registration in init is paired with unregistration in onDestroyView, and
 * page videos are paused or resumed as the fragment is paused, hidden or shown.
 */
package com.zenlefen.kb_navigation.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseFragment
import com.zenlefen.kb_common.bean.CardThemeListBean
import com.zenlefen.kb_common.event.ChangeCardThemeEvent
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.event.UpdateGemsEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_navigation.R
import com.zenlefen.kb_navigation.viewmodel.LandViewModel
import app.databinding.FragmentLandBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class LandFragment : BaseFragment<FragmentLandBinding>(), ScreenshotContextProvider {
    /**
     * Theme name waiting to be selected; it is cleared only when applyPendingTheme finds a record
     * with that name, so it survives rebuilds until a matching list arrives.
     */
    private var pendingTheme: String? = null
    private var hideHeader: Boolean = false
    private val commonViewModel by viewModel<CommonViewModel>()
    private val landViewModel by viewModel<LandViewModel>()

    /**
     * stringList and fragmentList are parallel with cardThemeBean.records: index i holds the tab
     * title and the page for record i, and rebuildData refills all three together.
     */
    private val stringList = ArrayList<String>()
    private val fragmentList = ArrayList<Fragment>()
    private lateinit var cardThemeBean: CardThemeListBean
    /**
     * Reports the id of the theme at the selected position, so it relies on cardThemeBean.records
     * having as many entries as the adapter has pages.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            adjustTrackEvent(
                StringUtils.getString(CommonR.string.skins_theme_show),
                mapOf("theme" to cardThemeBean.records[position].id),
            )
        }
    }

    companion object {
        /**
         * @param theme 直接跳转的卡牌主题
         * @param hideHeader 是否隐藏页头
         */
        fun newInstance(theme: String?, hideHeader: Boolean = false) = LandFragment().apply {
            arguments = Bundle().apply {
                // A null or blank theme is not stored, so pendingTheme stays null and no page jump
                // happens.
                theme?.takeIf { it.isNotBlank() }?.let { putString("ar_scene", it) }
                putBoolean("ar_hide_land_header", hideHeader)
            }
        }
    }

    /**
     * Only hides and never restores, so a header hidden here stays hidden for the life of the
     * view; the negative bottom margin extends the pager down by sw_34dp.
     */
    private fun applyHeaderVisibility() {
        if (!hideHeader) return
        mBind.rlLandHeader.visibility = View.GONE
        mBind.viewLandHeaderDivider.visibility = View.GONE
        mBind.tabContainer.setPadding(0, 0, 0, 0)
        (mBind.rlContent.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
            params.topMargin = 0
            mBind.rlContent.layoutParams = params
        }
        (mBind.viewPager.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
            params.bottomMargin = -resources.getDimensionPixelSize(CommonR.dimen.sw_34dp)
            mBind.viewPager.layoutParams = params
        }
    }

    private fun applyPendingTheme() {
        // Example: pending "Ocean" with record names ["Fire", "Ocean"] gives index 1, the pager
        // jumps there without animation and the pending name is cleared; with no match the name is
        // kept for the next list.
        val theme = pendingTheme?.takeIf { StringUtil.isValidString(it) } ?: return
        // Guards calls made before rebuildData has assigned cardThemeBean.
        if (!this::cardThemeBean.isInitialized) return
        val index = cardThemeBean.records.indexOfFirst { it.name == theme }
        if (index < 0) return
        mBind.viewPager.setCurrentItem(index, false)
        pendingTheme = null
    }

    private fun getAllCardFragments(): List<CardFragment> {
        return fragmentList.filterIsInstance<CardFragment>()
    }

    private fun getCurrentCardFragment(): CardFragment? {
        // Null when the current pager index is outside fragmentList or the page there is not a
        // CardFragment.
        return fragmentList.getOrNull(mBind.viewPager.currentItem) as? CardFragment
    }

    private fun init() {
        // Registration is tied to the view: onDestroyView unregisters, and the next onViewCreated
        // registers again.
        EventBus.getDefault().register(this)
        pendingTheme = arguments?.getString("ar_scene")
        hideHeader = arguments?.getBoolean("ar_hide_land_header") ?: false
        applyHeaderVisibility()
        requireActivity().apply {
            // The cached list, or an empty bean when nothing is stored, gives the pager pages
            // before any network result arrives.
            val value = DataStoreUtil.get(this@apply, "card_theme", CardThemeListBean())
            rebuildData(value)
            // The first record is the page initially shown, so its show event is logged here; the
            // guard skips logging when the list is empty.
            if (cardThemeBean.records.isNotEmpty()) {
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.skins_theme_show),
                    mapOf("theme" to cardThemeBean.records[0].id),
                )
            }
        }
        initTab()
        initClick()
        initObserve()
        // The archive result is stored under "archive_position" by the observer in initObserve.
        landViewModel.getArchiveData()
    }

    private fun initClick() {
        with(ClickUtil) {
            mBind.rlGod.setNoDoubleClick {
                ARouterUtil.toGod(9)
                adjustTrackEvent(
                    StringUtils.getString(CommonR.string.fantagems_click),
                    mapOf("from" to "card"),
                )
            }
            mBind.ivTips.setNoDoubleClick {
                // Logged-in users open the task screen; others go to login with "card" as the
                // source.
                if (CheckUtil.isLogin()) {
                    ARouter.getInstance()
                        .build("/kb_land/ui/TaskActivity")
                        .navigation()
                } else {
                    ARouterUtil.toLogin("card")
                }
            }
        }
    }

    private fun initObserve() {
        // The gem views are made visible only on a successful result; onResume hides them when
        // logged out.
        commonViewModel.mGems.observe(viewLifecycleOwner, object : BaseStateObserver<Long>(null) {
            @SuppressLint("SetTextI18n")
            override fun getRespDataSuccess(it: Long) {
                mBind.rlGod.visibility = View.VISIBLE
                mBind.ivGod.visibility = View.VISIBLE
                mBind.tvGod.text = StringUtil.formatGemValue(it)
            }
        })
        landViewModel.observeRespState(landViewModel.mArchiveDataBean, viewLifecycleOwner, { data ->
            requireActivity().apply {
                DataStoreUtil.putList(this, "archive_position", data)
            }
        })
        // A new list overwrites the cache first, then rebuildData must run before initTab because
        // the new adapter reads fragmentList.
        landViewModel.observeRespState(landViewModel.mCardThemeList, viewLifecycleOwner, { data ->
            requireActivity().apply {
                DataStoreUtil.put(this, "card_theme", data)
            }
            rebuildData(data)
            initTab()
        })
    }

    /**
     * Lists are cleared before refilling, so an empty records list leaves zero pages and zero
     * tabs.
     */
    private fun rebuildData(value: CardThemeListBean) {
        stringList.clear()
        fragmentList.clear()
        cardThemeBean = value
        value.records.forEachIndexed { index, bean ->
            stringList.add(bean.name)
            fragmentList.add(CardFragment.newInstance(index, bean))
        }
    }

    private fun initTab() {
        // Old tab views are removed so repeated calls do not duplicate tabs, and a new adapter is
        // set so the freshly created fragment instances are used.
        mBind.tabLayout.removeAllViews()
        mBind.viewPager.adapter = object : FragmentStateAdapter(this@LandFragment) {
            override fun createFragment(position: Int): Fragment = fragmentList[position]
            override fun getItemCount(): Int = fragmentList.size
        }
        val customTabBar = mBind.tabLayout
        // 开启指示器
        customTabBar.setDrawIndicator(true)
        // 设置指示器图片
        customTabBar.tabIndicator.setIndicatorDrawable(
            ContextCompat.getDrawable(
                customTabBar.context, R.drawable.ic_card_nav
            )
        )
        val inflater = LayoutInflater.from(activity)
        val typeface = ResourcesCompat.getFont(requireActivity(), CommonR.font.roboto_bold)
        stringList.forEach {
            val view = inflater.inflate(R.layout.item_land_tab, mBind.tabLayout, false)
            val textView = view.findViewById<TextView>(R.id.tv_title)
            textView.text = it
            textView.typeface = typeface
            mBind.tabLayout.addView(view)
        }
        mBind.tabLayout.updateTabLayout()
        // Keeps one page on each side of the current one alive.
        mBind.viewPager.offscreenPageLimit = 1
        ViewPager2Delegate.install(mBind.viewPager, mBind.tabLayout)
        // Unregistering first keeps repeated initTab calls from registering the callback more than
        // once.
        mBind.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        mBind.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // Runs after the adapter is set so setCurrentItem has pages to select.
        applyPendingTheme()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeCardTheme(data: ChangeCardThemeEvent) {
        // Replaces any earlier pending name, so only the latest requested theme is applied.
        pendingTheme = data.theme
        applyPendingTheme()
    }

    override fun getLayoutID(): Int = R.layout.fragment_land

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(data: LoginSuccessEvent) {
        // The reloaded list comes back through the mCardThemeList observer, which caches it and
        // rebuilds the tabs.
        landViewModel.getDrawCardThemeList(null, 1, 1, 50)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in initTab and the EventBus registration in init.
        mBind.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding pauses every page, while showing resumes only the page currently selected.
        if (hidden) {
            getAllCardFragments().forEach { it.pauseVideo() }
        } else {
            getCurrentCardFragment()?.resumeVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume does not resume video, so playback restarts only through onHiddenChanged or the
        // pages themselves.
        getAllCardFragments().forEach { it.pauseVideo() }
    }

    override fun onResume() {
        super.onResume()
        // Gems are refreshed on each resume when logged in, and the counter is hidden otherwise.
        if (CheckUtil.isLogin()) {
            commonViewModel.getGems()
        } else {
            mBind.rlGod.visibility = View.GONE
            mBind.ivGod.visibility = View.GONE
        }
    }

    override fun provideScreenshotContext(): ScreenshotContext {
        // Gives a null theme id before the list is assigned or when the pager index is past the
        // records.
        val themeId = if (this::cardThemeBean.isInitialized) {
            cardThemeBean.records.getOrNull(mBind.viewPager.currentItem)?.id
        } else {
            null
        }
        return ScreenshotContext(
            scene = "bot_find",
            pageName = "skin_page",
            skinsTheme = themeId,
        )
    }

    /**更新宝石*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateGems(updateGems: UpdateGemsEvent) {
        // Only requests again; the new value reaches the screen through the mGems observer.
        commonViewModel.getGems()
    }
}
