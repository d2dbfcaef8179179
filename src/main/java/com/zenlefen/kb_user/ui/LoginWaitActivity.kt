/*
 * Shows a wait screen that fades in its root layout and fills its title, subtitle and button from
 * landing data cached in the data store. It can also load a Lottie animation from a URL and
 * preload favorite-type images. A bundled raw video loops in an ExoPlayer that is built in init
 * and released in onDestroy. Tapping continue logs an event and routes to the landing activity.
 * Back only leaves after the exit helper allows it.
 */
package com.zenlefen.kb_user.ui

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivityLoginWaitBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.bean.LandingData
import com.zenlefen.kb_common.bean.OnboardingScreen
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.DoubleClickExitHelper
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.LottieUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_user.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import androidx.core.content.ContextCompat

@Route(path = "/kb_user/ui/LoginWaitActivity")
class LoginWaitActivity : BaseActivity<ActivityLoginWaitBinding>() {
    override fun getLayoutID(): Int {
        return R.layout.activity_login_wait
    }

    /**
     * Null before init builds it and again after onDestroy releases it.
     */
    private var player: ExoPlayer? = null
    private val exitHelper = DoubleClickExitHelper()
    /**
     * Replaced in init by the cached onboarding data, which setContentText later reads for
     * highlightedText.
     */
    var onboardingScreen = OnboardingScreen()
    override fun init() {
        // 保持状态栏沉浸效果
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = resources.getColor(R.color.black_161718)
        applyNavigationBarBottomMargin(mBind.tvContinue)

        adjustTrackEvent(StringUtils.getString(R.string.landing_loading_show))
        // The coroutine runs on lifecycleScope, so if the activity is destroyed within the
        // one-second delay, finishAll is never called.
        lifecycleScope.launch {
            delay(1000)
            val baseApplication = BaseApplication.instance
            baseApplication.activityCollector?.finishAll(LoginWaitActivity::class.java)
        }

        // 创建一个 ObjectAnimator 来改变视图的透明度
        val fadeInAnimation = ObjectAnimator.ofFloat(mBind.rootLayout, "alpha", 0f, 1f)
        fadeInAnimation.duration = 500 // 动画持续时间为0.5秒
        fadeInAnimation.start()
        // A freshly constructed LandingData is passed as the default value, so the fields read
        // below come from that object when nothing is stored.
        val landingData = DataStoreUtil.get(this, "important_landing_data", LandingData())
        onboardingScreen = landingData.value.onboardingScreen
        preLoadImage(landingData)
        if (StringUtil.isValidString(landingData.value.loadingScreenVO.loadingVideo)){
            loadLottieAnimation(landingData.value.loadingScreenVO.loadingVideo)
        }
        // The layout's own texts are overwritten only when the title is valid. Subtitle and button
        // are then set without their own checks.
        if (StringUtil.isValidString(onboardingScreen.title)) {
            mBind.tvTitle.text = onboardingScreen.title
            mBind.tvContent.text = onboardingScreen.subtitle
            mBind.tvContinue.text = onboardingScreen.button
            if (StringUtil.isValidString(onboardingScreen.highlightedText)) {
                // Must follow the tvContent assignment above, because setContentText styles
                // whatever text tvContent already holds.
                setContentText()
            }
        }
        // 创建一个DefaultDataSourceFactory
        val dataSourceFactory = DefaultDataSource.Factory(this@LoginWaitActivity)
        // 创建一个MediaSource
        val mediaItem =
            MediaItem.fromUri("android.resource://" + packageName + "/" + R.raw.pro_male_video)
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
        // 创建ExoPlayer
        player = ExoPlayer.Builder(this@LoginWaitActivity).build()
        // 设置视频循环播放
        player?.repeatMode = Player.REPEAT_MODE_ALL
        // 设置媒体源
        player?.setMediaSource(videoSource)
        // 准备播放器
        player?.prepare()
        // 开始播放
        player?.playWhenReady = true
        // 绑定ExoPlayer到PlayerView
        mBind.playerView.player = player
        ClickUtil.setNoDoubleClickWithAnim(mBind.tvContinue) {
            adjustTrackEvent(StringUtils.getString(R.string.landing_loading_click))
            ARouter.getInstance().build("/kb_user/ui/LandingActivity").navigation()
        }
        setTextTypeFace()
    }

    /**
     * Merge paths are off by default in Lottie, so animations that use them would not render
     * correctly without this flag.
     */
    private fun loadLottieAnimation(url: String) {
        mBind.lottieView.enableMergePathsForKitKatAndAbove(true)
        // 从URL加载Lottie动画文件
        LottieUtil.loadFromUrl(mBind.lottieView, url)
    }

    /**
     * Passes each favorite type's image to GlideUtil.preLoadImage; an empty list loads nothing.
     */
    private fun preLoadImage(landingData: LandingData) {
        if (landingData.value.typeSelectionScreenVO.favoriteTypes.isNotEmpty()) {
            landingData.value.typeSelectionScreenVO.favoriteTypes.forEach {
                GlideUtil.preLoadImage(it.image)
            }
        }
    }

    /**
     * Styles only the first occurrence of highlightedText, using the colour, bold and 1.3x size
     * spans. For example, with the content "Get 3 free books today" and the highlight "3 free
     * books", indexOf gives 4 and the end is 16, so all three spans cover [4, 16). If the
     * highlight is not found, the same text is set back with no spans. SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text inserted at either edge unstyled.
     */
    private fun setContentText() {
        val string = mBind.tvContent.text.toString()
        val spannableString = SpannableString(string)
        val redText: String = onboardingScreen.highlightedText
        val startIndex = string.indexOf(redText)
        if (startIndex != -1) {
            val endIndex = startIndex + redText.length
            // Set highlight color
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.tellow_fed32c)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Set bold style
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Set size (1.3x the default size)
            spannableString.setSpan(
                RelativeSizeSpan(1.3f),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBind.tvContent.text = spannableString
    }

    /**
     * Font paths are relative to the app's assets folder.
     */
    private fun setTextTypeFace() {
        FontUtil.setTypefaceAll(this, "fonts/SourceSansPro-Bold.otf", mBind.tvTitle)
        FontUtil.setTypefaceAll(this@LoginWaitActivity, "fonts/Roboto-Medium.ttf", mBind.tvContinue)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first press only shows a toast with the app name; the activity exits only once
        // exitHelper.isExit() returns true.
        if (exitHelper.isExit()) {
            super.onBackPressed()
        } else {
            ToastUtil.showMsg(getString(R.string.txt_press_again_to_exit, AppUtils.getAppName()))
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's codecs and surface. Nulling the field stops the released
        // instance from being reused.
        player?.release()
        player = null
    }

}
