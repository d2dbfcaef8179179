/*
 * Runs a three-step onboarding flow of age, gender and preferred type inside a ViewPager2 that has
 * swiping turned off. Only nextStep, which the child fragments call, and onBackPressed change the
 * page. Both move currentStep by one, set the pager to that page and refresh the progress bar, so
 * the index and the pager stay in step. The fragments report each choice through
 * LandingDataListener callbacks, which fill one shared requestLandingBean. Choosing a type, the
 * last step, opens the commit screen with that bean.
 */
package com.zenlefen.kb_user.ui

import android.graphics.Color
import android.view.View
import app.ui.binding.ActivityLandingBinding
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.ModeConfiguration
import com.zenlefen.kb_common.bean.RequestLandingBean
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_user.R
import com.zenlefen.kb_user.adapter.LandingPagerAdapter
import com.zenlefen.kb_user.api.LandingDataListener
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_user/ui/LandingActivity")
class LandIngActivity : BaseActivity<ActivityLandingBinding>(), LandingDataListener {

    private lateinit var adapter: LandingPagerAdapter
    /**
     * Index into fragments, kept between 0 and fragments.size - 1; only nextStep and onBackPressed
     * change it.
     */
    private var currentStep = 0
    private val commonViewModel by viewModel<CommonViewModel>()
    /**
     * One bean holds the answers from every step. Each callback overwrites only its own field, so
     * going back and choosing again replaces the earlier answer.
     */
    private var requestLandingBean: RequestLandingBean = RequestLandingBean()

    // 3个页面的Fragment集合
    private val fragments = listOf(
        LandingAgeFragment(),
        LandingSexFragment(),
        LandingTypeFragment(),
    )

    /**
     * The tracker gets every selected page position from pageChangeCallback; when it runs
     * trackGenderShow is decided inside the tracker.
     */
    private val landingPageAnalyticsTracker = LandingPageAnalyticsTracker {
        trackGenderShow()
    }

    /**
     * 事件追踪：性别页展示
     */
    private fun trackGenderShow() {
        // The same show event goes to two analytics paths: Adjust uses a string-resource token,
        // and AppLogUtils uses a literal event name.
        adjustTrackEvent(StringUtils.getString(R.string.landing_gender_show))

        AppLogUtils.trackEvent("landing_gender_show")
    }

    private val pageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                landingPageAnalyticsTracker.onPageSelected(position)
            }
        }

    override fun getLayoutID(): Int {
        return R.layout.activity_landing
    }

    override fun init() {
        // Lets the layout draw behind the status bar, which is made transparent on the next line.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = resources.getColor(R.color.black_161718)

        initViewPager()
        initListener()
        // 更新进度条
        updateProgress()

        // 设置监听
        fragments.forEach {
            if (it is LandingAgeFragment) {
                it.setLandingListener(this)
            } else if (it is LandingSexFragment) {
                it.setLandingListener(this)
            } else if (it is LandingTypeFragment) {
                it.setLandingListener(this)
            } else if (it is LandingModelFragment) {
                it.setLandingListener(this)
            }
        }
    }

    private fun initListener() {
        mBind.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * 初始化 ViewPager 和适配器
     *
     */
    private fun initViewPager() {
        // 创建适配器并设置给ViewPager
        adapter = LandingPagerAdapter(this, fragments)
        mBind.viewPager.adapter = adapter

        // 关闭用户输入滑动
        mBind.viewPager.isUserInputEnabled = false

        // 监听页面切换，用于事件追踪
        mBind.viewPager.registerOnPageChangeCallback(
            pageChangeCallback
        )
    }

    /**
     * 更新进度条
     */
    private fun updateProgress() {

        // Percentage of steps reached, counting the current one. With 3 fragments, step 0 gives
        // 100/3 = 33, step 1 gives 66 and step 2 gives 100.
        val progress = ((currentStep + 1) * 100f / fragments.size).toInt()
        // 带动画过渡地更新进度
        mBind.progressBar.setProgressAnimated(
            targetProgress = progress,
            duration = 200L
        )
    }

    /**
     * 供子 Fragment 调用：进入下一步
     */
    fun nextStep() {
        // On the last page this does nothing, so currentStep never goes past the end of fragments.
        if (currentStep < fragments.size - 1) {
            currentStep++
            mBind.viewPager.setCurrentItem(currentStep, true)
            updateProgress()
        }
    }

    /**
     * 年龄回调
     */
    override fun onAgeSelected(ageCode: Int) {
        requestLandingBean.ageCode = ageCode
    }

    /**
     * 性别回调
     */
    override fun onSexSelected(sexCode: Int) {
        requestLandingBean.gender = sexCode
    }

    /**
     * 偏好回调
     */
    override fun onTypeSelected(typeCode: Int) {
        requestLandingBean.favoriteTypeCode = typeCode
        // The chosen bean is sent as a Serializable extra under "ar_landing". This activity is not
        // finished here, so back from the commit screen returns to the type page.
        ARouter.getInstance().build("/kb_user/ui/LandingCommitActivity")
            .withSerializable(
                "ar_landing", requestLandingBean
            ).navigation()
    }

    /**
     * 模式回调
     */
    override fun onModelSelected(modelCode: ModeConfiguration) {
        requestLandingBean.modeConfiguration = modelCode
    }

    /**
     * 返回上一步，第一步时关闭页面
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // On a later step, sends the back event for the page being left, then steps back one page.
        // On the first step it sends the age back event and closes the screen.
        if (currentStep > 0) {
            val fragment = fragments[currentStep]
            if (fragment is LandingSexFragment) {
                adjustTrackEvent(StringUtils.getString(R.string.landing_gender_back))
            } else if (fragment is LandingTypeFragment) {
                adjustTrackEvent(StringUtils.getString(R.string.landing_type_back))
            } else if (fragment is LandingModelFragment) {
                adjustTrackEvent(StringUtils.getString(R.string.landing_mode_back))
            }

            currentStep--
            mBind.viewPager.setCurrentItem(currentStep, true)
            updateProgress()
        } else {
            adjustTrackEvent(StringUtils.getString(R.string.landing_age_back))
            finish()
        }
    }


    override fun onDestroy() {
        // Removes the callback added in initViewPager before the base class tears down.
        mBind.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }
}
