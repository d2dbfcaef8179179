/*
 * Runs the post-install landing screen, which plays a scripted checklist animation while it warms
 * up server data in the background, then routes to the next screen. init reads the request bean
 * from the intent and starts the animation from locally stored loading texts. It also fires the
 * landing, user-info and Pro-config requests, and registers observers that chain the results. User
 * info leads to the home categories, then to the first page of bots for the default category, and
 * that page is cached in MMKV. The Pro-config chain fills GlobalState.mLandingGood, which toNext
 * reads once the animation ends to choose between LandingProActivity and MainActivity.
 */
package com.zenlefen.kb_user.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ActivityLandingCommitBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.bean.BackProPop
import com.zenlefen.kb_common.bean.BotCategoryBean
import com.zenlefen.kb_common.bean.LandingData
import com.zenlefen.kb_common.bean.LoadingScreenVO
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestBots
import com.zenlefen.kb_common.bean.RequestLandingBean
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.CountryDetector
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.DoubleClickExitHelper
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.HomeGenderFilterPreference
import com.zenlefen.kb_common.util.LocaleHelper
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_user.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_user/ui/LandingCommitActivity")
class LandingCommitActivity : BaseActivity<ActivityLandingCommitBinding>() {
    private val exitHelper = DoubleClickExitHelper()
    private val commonViewModel by viewModel<CommonViewModel>()
    /**
     * Replaced by the serialized "ar_landing" extra in init; country code and language are filled
     * in before it is sent.
     */
    private var requestLandingBean = RequestLandingBean()
    private var loadingSpinner: ObjectAnimator? = null
    /**
     * Holds the checklist texts; init overwrites this with the copy kept in DataStore under
     * "important_landing_data".
     */
    var loading: LoadingScreenVO = LoadingScreenVO()
    /**
     * Makes toNext navigate at most once for this instance.
     */
    private var hasNavigated = false
    // 预加载首页数据时使用的默认分类（defaultSelected 项）
    private var preloadCategory: BotCategoryBean? = null
    // 用户信息返回的喜好性别枚举值；landing 阶段提前预热首页缓存时需要。
    private var favoriteGenderTypeCodes: List<Int> = emptyList()

    /**
     * Runs when the category list arrives; requests page 1 with 20 bots for the category flagged
     * defaultSelected.
     */
    private fun preloadDefaultHomeBots(categories: List<BotCategoryBean>) {
        // With no default category, preloadCategory stays null, so saveHomeFirstPageCache later
        // ignores any bot pages.
        val category = categories.firstOrNull { it.defaultSelected == true } ?: return
        preloadCategory = category
        commonViewModel.getHomeBots(
            RequestBots(
                categoryId = category.id,
                currentCategoryId = null,
                page = 1,
                categoryName = category.name,
                limit = 20,
                isAddToHomePage = 1,
                genderTypes = resolvePreloadGenderTypes(),
                tagIds = emptyList()
            )
        )
    }

    /**
     * Returns an empty list when the ab_home_data flag is off. Otherwise it returns the user's
     * favorite gender codes, or every home gender type if the user has none.
     */
    private fun resolvePreloadGenderTypes(): List<Int> {
        if (!GlobalState.ab_home_data) return emptyList()
        return favoriteGenderTypeCodes.ifEmpty {
            HomeGenderFilterPreference.allHomeGenderTypes()
        }
    }

    private fun saveHomeFirstPageCache(records: RecordsBean) {
        // Saves only after this screen started a preload, and never stores an empty page.
        if (preloadCategory == null || records.records.isEmpty()) return
        val key = "important_home_first_page_cache"
        MmkvStore.getInstance().putObject(key, records.records.toList())
    }

    /**
     * Shows up to four non-blank texts as rows, then highlights each row in turn: pending icon,
     * spinner, done icon.
     */
    private fun startLocalLoadingText() {
        val texts = listOf(
            loading.loadingStartText,
            loading.loadingTextOne,
            loading.loadingTextTwo,
            loading.loadingTextThree,
        ).filter { StringUtil.isValidString(it) }

        // Nothing to animate, so navigation happens immediately.
        if (texts.isEmpty()) {
            toNext()
            return
        }

        mBind.flLoadingText.visibility = View.VISIBLE
        mBind.tvLoadingDone.text = loading.loadingEndText

        val iconSize = resources.getDimensionPixelSize(R.dimen.sw_24dp)
        // Each row starts dimmed at 0.4 alpha, and its text takes the width left after the icon
        // and its margin.
        val rows = texts.map { text ->
            val icon = ImageView(this).apply {
                setImageResource(R.drawable.ic_landing_step_pending)
            }
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                alpha = 0.4f
                addView(icon, LinearLayout.LayoutParams(iconSize, iconSize).apply {
                    marginEnd = resources.getDimensionPixelSize(R.dimen.sw_12dp)
                })
                addView(TextView(context).apply {
                    this.text = text
                    setTextColor(resources.getColor(R.color.white_f5))
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sw_17sp))
                    typeface = Typeface.DEFAULT_BOLD
                    setLineSpacing(0f, 1.15f)
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            mBind.llLoadingRows.addView(
                row,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { bottomMargin = resources.getDimensionPixelSize(R.dimen.sw_18dp) }
            )
            // Keeps each row paired with its icon so the loop below can swap icons without
            // searching the layout.
            row to icon
        }

        lifecycleScope.launch {
            // Row tops are only known after layout; polling about once per frame until the last
            // row has a height keeps the scroll offsets from all being zero. rows is never empty
            // here because texts was checked above.
            while (rows.last().first.height == 0) {
                delay(16)
            }

            // Scrolls the container up by the current row's top, so the active row sits at the top
            // of the list.
            rows.forEachIndexed { index, (_, icon) ->
                mBind.llLoadingRows.animate()
                    .translationY(-rows[index].first.top.toFloat())
                    .setDuration(300)
                    .start()
                rows.forEachIndexed { rowIndex, (row, _) ->
                    val alpha = when {
                        rowIndex == index -> 1f
                        index - rowIndex >= 3 -> 0f
                        else -> 0.4f
                    }
                    row.animate().alpha(alpha).setDuration(300).start()
                }

                // Each row takes 300 + 1300 + 200 = 1800 ms, so four rows last 7.2 s before the
                // closing text.
                delay(300)
                icon.setImageResource(R.drawable.ic_landing_step_loading)
                // Cancels the previous row's infinite spinner before starting a new one, so only
                // one runs at a time.
                loadingSpinner?.cancel()
                loadingSpinner = ObjectAnimator.ofFloat(icon, View.ROTATION, 0f, 360f).apply {
                    duration = 900
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    start()
                }

                delay(1300)
                loadingSpinner?.cancel()
                icon.rotation = 0f
                icon.setImageResource(R.drawable.ic_landing_step_done)
                delay(200)
            }

            // The done text slides up 80 px and fades in, and stays visible for 1.4 s before
            // leaving.
            if (StringUtil.isValidString(loading.loadingEndText)) {
                mBind.tvLoadingDone.apply {
                    translationY = 80f
                    animate().alpha(1f).translationY(0f).setDuration(300).withLayer().start()
                }
                delay(1400)
            }

            toNext()
        }
    }

    /**
     * Navigation depends on whether the Pro-config chain has already set GlobalState.mLandingGood.
     * If that response has not arrived, id is null and the app opens MainActivity.
     */
    fun toNext() {
        if (hasNavigated) return
        hasNavigated = true
        val content = StringUtils.getString(R.string.landing_video_end)
        content.adjustTrackEvent()
        // 根据 mLandingGood 的 id 是否有值决定跳转页面
        val id = GlobalState.mLandingGood?.id

        if (StringUtil.isValidString(id)) {
            ARouter.getInstance().build("/kb_home/ui/LandingProActivity").navigation()
        } else {
            ARouter.getInstance().build("/main/MainActivity")
                .withBoolean("ar_is_landing", true)
                .navigation()
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_landing_commit

    override fun init() {
        val content = StringUtils.getString(R.string.landing_video_show)
        content.adjustTrackEvent()
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = resources.getColor(R.color.black_161718)
        BaseApplication.instance.activityCollector.finishAll(LandingCommitActivity::class.java)
        // Without a RequestLandingBean extra the screen closes before any animation or request
        // starts.
        val bean = intent.getSerializableExtra("ar_landing")
        if(bean is RequestLandingBean){
            requestLandingBean = bean
        } else {
            finish()
            return
        }
        val landingData = DataStoreUtil.get(
            this,
            "important_landing_data",
            LandingData()
        )

        loading = landingData.value.loadingScreenVO
        // The animation starts before the requests, so its length, not the network, decides when
        // toNext runs.
        startLocalLoadingText()

        requestLandingBean.countryCode = CountryDetector.getLikelyCountryCode(this)
        requestLandingBean.systemLanguage = LocaleHelper.matchServerLanguage()
        //发起 landing 请求
        commonViewModel.userLanding(requestLandingBean)
        // User info is delayed 800 ms after the landing call, and the Pro popup check by 1500 ms,
        // so they go out in that order.
        lifecycleScope.launch {
            delay(800)
            commonViewModel.userInfo()
        }
        lifecycleScope.launch {
            delay(1500)
            //获取当前 Pro 是否弹窗
            commonViewModel.getLandingProConfig(6)
        }
        // Clears the flag once the landing request has been sent.
        DataStoreUtil.put(this, "need_landing", false)
        commonViewModel.observeRespState(commonViewModel.mLandingProConfig, this, { it: BackProPop ->
            if (it.display == true) {
                commonViewModel.getProConfig(CountryDetector.getLikelyCountryCode(this))
            }
        })
        commonViewModel.observeRespState(commonViewModel.mProConfig, this, {
            // 过滤掉 googleProduct == null 的项
            it.goodsList = it.goodsList.filter { it.googleProduct != null }.toMutableList()
            GlobalState.mLandingGood = it.goodsList.firstOrNull { good -> good.selected }

        })
        commonViewModel.observeRespState(commonViewModel.mUserBean, this, {
            // Stores the gender codes for the preload, caches the user bean, and applies the
            // server language, falling back to "en". It then starts the category request.
            favoriteGenderTypeCodes = HomeGenderFilterPreference.resolveRequestGenderTypes(it)
            MmkvStore.getInstance().putObject("user_bean", it)
            LocaleHelper.setServerLanguage(this, it.language ?: "en")
            commonViewModel.getHomeBotCategory()
        })
        commonViewModel.observeRespState(commonViewModel.mHomeBotCategoryList, this, { categories ->
            preloadDefaultHomeBots(categories)
        })
        commonViewModel.observeRespState(commonViewModel.mHomeFirstPageBots, this, { records ->
            saveHomeFirstPageCache(records)
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Exits only on a second press that exitHelper accepts; otherwise it shows the "press
        // again to exit" toast with the app name.
        if(exitHelper.isExit()){
            super.onBackPressed()
        } else {
            val content = getString(R.string.txt_press_again_to_exit, AppUtils.getAppName())
            ToastUtil.showMsg(content)
        }
    }


    override fun onDestroy() {
        // The spinner repeats forever, so it must be cancelled here or it keeps running after the
        // screen is gone.
        loadingSpinner?.cancel()
        loadingSpinner = null
        super.onDestroy()
    }
}
