/*
 * Shows card themes as tabs, with a SkinArchiveFragment on each page. init requests the theme list
 * and registers an observer. Each result fills index-aligned lists of titles and fragments and
 * records which index matches the routed theme id. Only then does initTab build the pager, the tab
 * views and their link, opening on that index.
 */
package com.zenlefen.kb_navigation.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import app.databinding.ActivitySkinArchiveBinding
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_navigation.R
import com.zenlefen.kb_navigation.viewmodel.LandViewModel
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kotlin.jvm.JvmField
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_land/ui/SkinArchiveActivity")
class SkinArchiveActivity : BaseActivity<ActivitySkinArchiveBinding>() {
    override fun getLayoutID(): Int {
        return R.layout.activity_skin_archive
    }

    private val landViewModel by viewModel<LandViewModel>()
    /**
     * stringList[i] is the tab title of fragmentList[i]; the observer fills both in record order
     * before initTab reads them.
     */
    private var stringList = mutableListOf<String>()
    private var fragmentList = mutableListOf<Fragment>()

    /**
     * Index of the record whose id equals mThemeId; it stays 0 when none matches, so the first tab
     * opens.
     */
    var mPosition = 0

    /**
     * ARouter injection fills this from the routed "ar_id" value; it is compared against each
     * record id.
     */
    @JvmField
    @Autowired(name = "ar_id")
    var mThemeId = ""

    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_161718)
        window.statusBarColor = resources.getColor(R.color.black_161718)
        mBind.rlTop.applyStatusBarTopMargin()
        landViewModel.getDrawCardThemeList(null, null, 1, 50)
        initObserve()
        initClick()
    }

    private fun initClick() {
        mBind.ivClose.setOnClickListener { finish() }
    }

    private fun initObserve() {
        with(landViewModel) {
            observeRespState(mCardThemeList, this@SkinArchiveActivity) {
                for ((index, v) in it.records.withIndex()) {
                    stringList.add(v.name)
                    // The loop index becomes the page position, and botId is converted to a string
                    // for the fragment.
                    fragmentList.add(SkinArchiveFragment.newInstance(index, v.id, v.botId.toString(),v.templateId))
                    if (v.id == mThemeId) {
                        mPosition = index
                    }
                }
                initTab()
            }
        }
    }

    @SuppressLint("CutPasteId")
    private fun initTab() {
        mBind.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Pages come straight from the prebuilt list by position, so the page count matches
            // the number of titles.
            override fun createFragment(position: Int): Fragment = fragmentList[position]
            override fun getItemCount(): Int = fragmentList.size


        }
        mBind.tabLayout.apply {
            // 开关下划线指示器
            setDrawIndicator(true)
            // getTabIndicator() 获取指示器样式对象
            // setIndicatorDrawable() 设置 Drawable 样式的指示器
            getTabIndicator().setIndicatorDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_card_nav)
            )
            // Existing children are cleared before one custom tab view per title is added below.
            removeAllViews()
            updateTabLayout()
        }
        val inflater = LayoutInflater.from(this)
        for (item in stringList) {
            val view: View = inflater.inflate(
                R.layout.item_land_tab,
                mBind.tabLayout, false
            )
            view.findViewById<TextView>(R.id.tv_title).text = item
            view.findViewById<TextView>(R.id.tv_title).typeface =
                ResourcesCompat.getFont(this, com.zenlefen.kb_common.R.font.roboto_bold)!!
            mBind.tabLayout.addView(view)
        }
        // The delegate links the pager and tab layout once every tab view has been added.
        ViewPager2Delegate.install(mBind.viewPager, mBind.tabLayout)
        // Jumps to the matched theme without a scroll animation, after the adapter and delegate
        // are in place.
        mBind.viewPager.setCurrentItem(mPosition, false)
    }
}
