/*
 * Runs the sign-in screen: it picks server-provided or built-in copy from a cached language
 * config, then builds either a muted looping video with two-stage copy (experiment on) or an
 * animated title with a fanned banner carousel (experiment off). A Google sign-in result goes to
 * loginWithGoogle; the userBean observer stores the user and token and asks for a country check;
 * the country observer calls toLogin; toLogin refreshes AB config, waits for the locale update and
 * navigates only if the session token is unchanged. googleLoginLoading shows the loading overlay
 * across these steps, and isCompletingLogin keeps toLogin to one run per attempt.
 */
package com.zenlefen.kb_user.ui

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.zenlefen.kb_common.R as CommonLibraryR
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.AbTestTiming
import com.zenlefen.kb_common.bean.CheckCountryBean
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.LanguageListBean
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.bean.loginWindowV2
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.DoubleClickExitHelper
import com.zenlefen.kb_common.util.FontUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.LocaleHelper
import com.zenlefen.kb_common.util.LoginAbMemoryCache
import com.zenlefen.kb_common.util.LottieUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.NotificationPermissionHelper
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.TextViewUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.VikingBehaviorConfigManager
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.CardFanTransformer
import com.zenlefen.kb_user.R
import com.zenlefen.kb_user.adapter.LoginBannerAdapter
import com.zenlefen.kb_user.bean.Auth
import com.zenlefen.kb_user.bean.RequestLogin
import com.zenlefen.kb_user.viewmodel.LoginViewModel

import app.ui.binding.ActivityLoginBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/kb_user/ui/LoginActivity")
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

	/**
	 * Back must be pressed twice to leave; onBackPressed asks this helper whether the second press
	 * came in time.
	 */
	private val exitHelper = DoubleClickExitHelper()

	override fun getLayoutID(): Int {
		return R.layout.activity_login
	}

	private val loginViewModel: LoginViewModel by viewModel()
	private val commonViewModel: CommonViewModel by viewModel()
	/**
	 * Assigned in init before the Google button's listener is set, so a click always finds it
	 * initialised.
	 */
	private lateinit var googleSignInClient: GoogleSignInClient
	/**
	 * Set only by a successful backend login; while null, every country-check callback skips
	 * toLogin.
	 */
	private var mUser: UserBean? = null
	private var languageList = mutableListOf<LanguageListBean>()
	/**
	 * Replaced in init from the cached language config; whether its title is a valid string
	 * decides between initText and initView.
	 */
	private var loginWindow = loginWindowV2()
	private var shakeAnimation: Animation? = null
	private var bannerAdapter: LoginBannerAdapter? = null
	private val autoScrollHandler = Handler(Looper.getMainLooper())
	private var autoScrollRunnable: Runnable? = null
	private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null
	/**
	 * Holds the attempt id from launch until the permission result arrives; a result that comes
	 * while this is null is ignored.
	 */
	private var pendingNotificationPermissionAttempt: String? = null
	private val bannerAutoScrollIntervalMs = 2000L
	private val bannerScrollDurationMs = 600
	private var player: ExoPlayer? = null
	/**
	 * Once true, the copy swap never runs again, even though onStart reschedules it on every
	 * start.
	 */
	private var hasLoginAbCopyTransitioned = false
	private var loginAbCopyTransitionJob: Job? = null
	/**
	 * Only this controller drives the overlay through renderGoogleLoginLoading. Calls made on it:
	 * beginOAuth on click, oauthSucceeded on a good sign-in result, navigationRequested when
	 * routing arrives, onHostStopped in onStop, and finish on failure and in onDestroy.
	 */
	private val googleLoginLoading = GoogleLoginLoadingController { visible -> renderGoogleLoginLoading(visible) }
	/**
	 * Guards toLogin, which the country observer can reach from three callbacks;
	 * finishGoogleLoginAttempt resets it so a later attempt can proceed.
	 */
	private var isCompletingLogin = false
	/**
	 * Read once at construction, so the layout branch in init and the checks in onStart and onStop
	 * agree for the activity's whole life.
	 */
	private val isLoginPageExperimentEnabled = LoginAbMemoryCache.isExperimentEnabled()

	/**
	 * 登录页轮播 Banner 图片。
	 */
	private val bannerImages = listOf(
		CommonLibraryR.drawable.ic_login_banner_1,
		CommonLibraryR.drawable.ic_login_banner_2,
		CommonLibraryR.drawable.ic_login_banner_3,
		CommonLibraryR.drawable.ic_login_banner_4,
		CommonLibraryR.drawable.ic_login_banner_5,
	)

	/**
	 * Showing restarts the loading animation from its asset. Hiding cancels it so it does not keep
	 * running behind a GONE view.
	 */
	internal fun renderGoogleLoginLoading(visible: Boolean) {
		mBind.googleLoginLoading.visibility = if (visible) View.VISIBLE else View.GONE
		if (visible) {
			mBind.googleLoginLoadingAnimation.setAnimation("loading.json")
			mBind.googleLoginLoadingAnimation.playAnimation()
		} else {
			mBind.googleLoginLoadingAnimation.cancelAnimation()
		}
	}

	/**
	 * Ends the current attempt on every failure path: clears the toLogin guard and finishes the
	 * overlay controller.
	 */
	private fun finishGoogleLoginAttempt() {
		isCompletingLogin = false
		googleLoginLoading.finish()
	}

	/**
	 * Sets up the window first. It starts the language fetch, reads the cached login copy and
	 * wires observers before any request whose response they handle. The notification prompt is
	 * posted to run after init returns.
	 */
	override fun init() {
		// 设置全屏显示
		window.decorView.systemUiVisibility =
			android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

		// 设置背景色
		window.statusBarColor = android.graphics.Color.TRANSPARENT // 透明状态栏
		window.navigationBarColor = resources.getColor(R.color.black_161718) // 导航栏背景色为黑色

		// Keeps the bottom buttons clear of the navigation bar now that the layout draws under it.
		applyNavigationBarBottomMargin(mBind.llBottom)
		// Registered here so the launcher exists by the time the posted permission request at the
		// end of init runs.
		initNotificationPermissionRequest()

		lifecycleScope.launch {
			loadLoginInitData()
		}

		// 添加淡入动画效果
		val rootView = mBind.rootLayout
		val fadeIn = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f)
		fadeIn.duration = 500 // 动画持续时间为500毫秒
		fadeIn.start()

		// A missing or blank "ar_from" extra is reported as "new". For example, no extra gives ""
		// and then "new".
		val from = intent.getStringExtra("ar_from") ?: ""
		val revenueData = mapOf(
			"from" to from.ifBlank { "new" },
		)
		adjustTrackEvent(StringUtils.getString(CommonLibraryR.string.register_pop_show), revenueData)
		AppLogUtils.trackEvent("register_pop_show", revenueData)

		val designLanguage = LanguageConfig()
		val memoryCache = DataStoreUtil.memoryCache
		val cacheKey = "language_config_list_login"
		// Uses the in-memory copy when present. Otherwise it reads DataStore synchronously with an
		// empty LanguageConfig as the default, then caches the result so later openings skip the
		// disk read.
		val cacheData = if (memoryCache.get(cacheKey) != null) {
			memoryCache.get(cacheKey) as LanguageConfig
		} else {
			(runBlocking {
				DataStoreUtil.get(
					this@LoginActivity,
					cacheKey,
					designLanguage,
				)
			} as LanguageConfig).apply {
				memoryCache.put(cacheKey, this)
			}
		}

		// A null loginWindowV2 falls back to an empty one; its title fails isValidString, so
		// initView's built-in footer is used.
		loginWindow = cacheData.loginWindowV2 ?: loginWindowV2()

		if (StringUtil.isValidString(loginWindow.title)) {
			initText()
		} else {
			initView()
		}
		setTextTypeFace()
		initObserver()
		// The ID token is requested because loginWithGoogle sends account.idToken to the backend.
		val gso =  GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
			.requestIdToken(getString(R.string.release_goodle_clientid))
			.requestEmail()
			.build()
		googleSignInClient = GoogleSignIn.getClient(this, gso)
		// Clears any cached account so the sign-in intent asks for an account again instead of
		// reusing the last one.
		googleSignInClient.signOut()

		// Answered through the mUserBean observer, which stores the id whose idType is 2.
		commonViewModel.userInfo()
		ClickUtil.setNoDoubleClickWithAnim(mBind.llGoogle) {
			// A false result means an attempt is already running, so the click starts nothing and
			// tracks nothing.
			if (!googleLoginLoading.beginOAuth()) {
				return@setNoDoubleClickWithAnim
			}
			val signInIntent: Intent = googleSignInClient.signInIntent
			// Request code 111 is the one onActivityResult matches to handle the sign-in result.
			startActivityForResult(signInIntent, 111)
			val revenueData = mapOf(
				"register_type" to "google",
				"from" to "new",
			)
			adjustTrackEvent(StringUtils.getString(CommonLibraryR.string.register_pop_click), revenueData)
		}

		ClickUtil.setNoDoubleClickWithAnim(mBind.llEmail) {
			// Email login is a separate screen; no overlay or login state here is touched.
			ARouter.getInstance().build("/kb_user/ui/EmailLoginActivity").navigation()
			val revenueData = mapOf(
				"register_type" to "email",
				"from" to "new",
			)
			adjustTrackEvent(StringUtils.getString(CommonLibraryR.string.register_pop_click), revenueData)
		}

		if (isLoginPageExperimentEnabled) {
			initLoginAbExperiment()
		} else {
			initLegacyLoginHero()
		}
		// The response lands in the mLandingData observer, which stores it and preloads its
		// images.
		commonViewModel.getLandingData(LocaleHelper.matchServerLanguage(), 11)

		// Posting defers the prompt until after init returns and the root is attached, so the
		// canLaunch check sees the settled state.
		mBind.root.post {
			requestNotificationPermissionIfNeeded()
		}
	}

	/**
	 * The server's language list; its observer stores it and asks for the login texts.
	 */
	private fun loadLoginInitData() {
		// The result arrives through the mLanguageList observer, which stores the list and then
		// requests the matching language config.
		commonViewModel.getLanguageList(commonViewModel.mLanguageList)
	}

	/**
	 * Hides every legacy hero view and shows the video and copy. The player is only prepared here;
	 * onStart starts playback and schedules the copy swap.
	 */
	private fun initLoginAbExperiment() {
		mBind.vLegacyTopBackground.visibility = View.GONE
		mBind.flBannerContainer.visibility = View.GONE
		mBind.rlFullBannerContainer.visibility = View.GONE
		mBind.tvTitle.visibility = View.GONE
		mBind.tvSubtitle.visibility = View.GONE
		mBind.abPlayerView.visibility = View.VISIBLE
		mBind.llLoginAbCopy.visibility = View.VISIBLE

		applyLoginAbInitialTextStyle()

		player = ExoPlayer.Builder(this).build().apply {
			// Loops the single item, muted.
			repeatMode = Player.REPEAT_MODE_ONE
			volume = 0f
			setMediaItem(MediaItem.fromUri("android.resource://$packageName/${R.raw.bg_register_timeline_ready}"))
			prepare()
		}
		mBind.abPlayerView.player = player
	}

	/**
	 * First-stage copy uses a larger autosize range (18 to 36), a heavier font and a 4dp gap;
	 * transitionLoginAbCopy swaps in the smaller persistent style.
	 */
	private fun applyLoginAbInitialTextStyle() {
		mBind.tvLoginAbTitle.configureLoginAbText(
			minTextSizeRes = R.dimen.sw390_18sp,
			maxTextSizeRes = R.dimen.sw390_36sp,
			lineHeightRes = R.dimen.sw390_44sp,
		)
		mBind.tvLoginAbSubtitle.configureLoginAbText(
			minTextSizeRes = R.dimen.sw390_16sp,
			maxTextSizeRes = R.dimen.sw390_26sp,
			lineHeightRes = R.dimen.sw390_34sp,
		)
		FontUtil.setTypefaceAll(this, "fonts/Roboto-Black.ttf", mBind.tvLoginAbTitle, mBind.tvLoginAbSubtitle)
		setLoginAbCopySpacing(R.dimen.sw390_4dp)
	}

	private fun applyLoginAbPersistentTextStyle() {
		mBind.tvLoginAbTitle.configureLoginAbText(
			minTextSizeRes = R.dimen.sw390_16sp,
			maxTextSizeRes = R.dimen.sw390_26sp,
			lineHeightRes = R.dimen.sw390_34sp,
		)
		mBind.tvLoginAbSubtitle.configureLoginAbText(
			minTextSizeRes = R.dimen.sw390_16sp,
			maxTextSizeRes = R.dimen.sw390_26sp,
			lineHeightRes = R.dimen.sw390_34sp,
		)
		FontUtil.setTypefaceAll(this, "fonts/SourceSansPro-Semibold.otf", mBind.tvLoginAbTitle, mBind.tvLoginAbSubtitle)
		setLoginAbCopySpacing(R.dimen.sw390_2dp)
	}

	/**
	 * Resources are converted to pixels first, so autosizing is configured in COMPLEX_UNIT_PX,
	 * stepping 1dp between the min and max sizes, with a fixed line height.
	 */
	private fun TextView.configureLoginAbText(
		minTextSizeRes: Int,
		maxTextSizeRes: Int,
		lineHeightRes: Int,
	) {
		TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
			this,
			this@LoginActivity.resources.getDimensionPixelSize(minTextSizeRes),
			this@LoginActivity.resources.getDimensionPixelSize(maxTextSizeRes),
			this@LoginActivity.resources.getDimensionPixelSize(R.dimen.sw390_1dp),
			TypedValue.COMPLEX_UNIT_PX,
		)
		TextViewCompat.setLineHeight(this, this@LoginActivity.resources.getDimensionPixelSize(lineHeightRes))
	}

	/**
	 * Reassigning layoutParams is what makes the view pick up the new top margin and lay out
	 * again.
	 */
	private fun setLoginAbCopySpacing(topMarginRes: Int) {
		val layoutParams = mBind.tvLoginAbSubtitle.layoutParams as ViewGroup.MarginLayoutParams
		layoutParams.topMargin =
			resources.getDimensionPixelSize(topMarginRes)
		mBind.tvLoginAbSubtitle.layoutParams = layoutParams
	}

	/**
	 * Waits only for what is left until the 2600ms mark of the video. For example, at position
	 * 1000ms it waits 1600ms; at 3000ms the wait clamps to 0 and the swap runs at once.
	 */
	private fun scheduleLoginAbCopyTransition() {
		if (hasLoginAbCopyTransitioned) return

		// Cancelling first leaves at most one pending swap when onStart runs again.
		loginAbCopyTransitionJob?.cancel()
		loginAbCopyTransitionJob = lifecycleScope.launch {
			val currentPosition = player?.currentPosition ?: 0L
			val remainingDuration =
				(LOGIN_AB_COPY_TRANSITION_MS - currentPosition).coerceAtLeast(0L)
			delay(remainingDuration)
			transitionLoginAbCopy()
		}
	}

	/**
	 * The flag is set before animating, so a second call during the fades does nothing. Text,
	 * colour and style change in the end action while the copy is fully transparent, then it fades
	 * back in; each fade takes 300ms.
	 */
	private fun transitionLoginAbCopy() {
		if (hasLoginAbCopyTransitioned) return
		hasLoginAbCopyTransitioned = true

		mBind.llLoginAbCopy.animate()
			.alpha(0f)
			.setDuration(LOGIN_AB_COPY_FADE_MS)
			.withEndAction {
				mBind.tvLoginAbTitle.setText(CommonLibraryR.string.login_ab_persistent_title)
				mBind.tvLoginAbTitle.setTextColor(ContextCompat.getColor(this@LoginActivity,
					R.color.white))
				mBind.tvLoginAbSubtitle.setText(CommonLibraryR.string.login_ab_persistent_subtitle)
				applyLoginAbPersistentTextStyle()
				mBind.llLoginAbCopy.animate()
					.alpha(1f)
					.setDuration(LOGIN_AB_COPY_FADE_MS)
					.start()
			}
			.start()
	}

	private fun initNotificationPermissionRequest() {
		notificationPermissionLauncher = NotificationPermissionHelper.registerPermissionLauncher(
			activity = this,
			onGranted = { handleNotificationPermissionResult(true) },
			onDenied = { handleNotificationPermissionResult(false) },
		)
	}

	/**
	 * Permission status tracking runs even when no prompt follows. A null attempt means there is
	 * nothing to ask for now.
	 */
	private fun requestNotificationPermissionIfNeeded() {
		val attempt = NotificationPermissionHelper.nextAutoRequestAttempt(this)
		NotificationPermissionHelper.trackLaunchPermissionStatusIfChanged(this)
		if (attempt == null || !canLaunchNotificationPermission()) return

		pendingNotificationPermissionAttempt = attempt
		// If launch throws IllegalStateException, the pending attempt is cleared so no result is
		// handled, and the attempt is not marked as launched.
		try {
			notificationPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
			NotificationPermissionHelper.markAutoRequestLaunched(attempt)
		} catch (_: IllegalStateException) {
			pendingNotificationPermissionAttempt = null
		}
	}

	/**
	 * Needs a registered launcher and an activity that is not finishing or destroyed and is at
	 * least CREATED.
	 */
	private fun canLaunchNotificationPermission(): Boolean {
		return notificationPermissionLauncher != null &&
			!isFinishing &&
			!isDestroyed &&
			lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
	}

	/**
	 * Both callbacks lead here. Granted is accepted only if the permission check also passes now,
	 * and the pending attempt is consumed so each attempt is reported once.
	 */
	private fun handleNotificationPermissionResult(granted: Boolean) {
		val attempt = pendingNotificationPermissionAttempt ?: return
		pendingNotificationPermissionAttempt = null
		val finalGranted = granted && NotificationPermissionHelper.hasPermission(this)
		NotificationPermissionHelper.handleAutoRequestResult(
			activity = this,
			attempt = attempt,
			granted = finalGranted,
		)
	}

	private fun initObserver() {
		// A backend failure is tracked with its code and message and ends the attempt. Success
		// keeps the user, updates the session token and defers navigation until the country check
		// answers.
		loginViewModel.userBean.observe(this, object : BaseStateObserver<UserBean>(null) {
			override fun getRespDataEnd(
				code: Int,
				message: String
			) {
				super.getRespDataEnd(code)
				val revenueData = mapOf(
					"code" to code.toString(),
					"msg" to message,
				)
				adjustTrackEvent(StringUtils.getString(CommonLibraryR.string.register_error), revenueData)
				finishGoogleLoginAttempt()
			}

			override fun getRespDataSuccess(it: UserBean) {
				mUser = it
				AppUtil.updateSessionToken(it.token ?: "")
				commonViewModel.checkCountry()
			}
		})

		// Stores the list, then asks for the config in the server language if the list contains
		// it, otherwise "en". For example, if the server language is missing from the list, "en"
		// is requested.
		commonViewModel.observeRespState(commonViewModel.mLanguageList, this) {
			languageList = it.toMutableList()
			MmkvStore.getInstance().putObject("important_language_list", languageList)
			val language = languageList.find { it.language == LocaleHelper.matchServerLanguage() }
			commonViewModel.getLanguageConfig(if (language == null) "en" else LocaleHelper.matchServerLanguage(), 2)
		}

		commonViewModel.observeRespState(commonViewModel.mUserBean, this) {
			// Stores the id of idType 2; when none exists, a null value is stored.
			val id = it.ids.find { it.idType == 2 }
			MmkvStore.getInstance().putValue("user_id", id?.id)
		}

		// Every outcome except a blocked country continues to toLogin; blocked routes to
		// StayActivity instead. If more than one callback fires for a response, the guard in
		// toLogin keeps it to one run.
		commonViewModel.mCheckCountry.observe(
			this,
			object : BaseStateObserver<CheckCountryBean>(null) {
				override fun getRespDataEnd(code: Int) {
					super.getRespDataEnd(code)
					mUser?.apply { toLogin(this) }
				}

				override fun getRespSuccess() {
					super.getRespSuccess()
					mUser?.apply { toLogin(this) }
				}

				override fun getRespDataSuccess(it: CheckCountryBean) {
					if (it.blocked == true) {
						ARouter.getInstance().build("/main/StayActivity").navigation()
					} else {
						mUser?.apply { toLogin(this) }
					}
				}
			},
		)

		commonViewModel.observeRespState(commonViewModel.mLanguageConfigBean, this) { }

		// Stores the landing data, preloads each favourite-type image, and loads the loading
		// animation only when its URL is a valid string.
		commonViewModel.observeRespState(commonViewModel.mLandingData, this) {
			DataStoreUtil.put(this, "important_landing_data", it)
			//添加启动页预加载
			if (it.value.typeSelectionScreenVO.favoriteTypes.size > 0) {
				for (data in it.value.typeSelectionScreenVO.favoriteTypes) {
					GlideUtil.preLoadImage(data.image)
				}
			}
			//如果不为空。展示lottie动画
			if (StringUtil.isValidString(it.value.loadingScreenVO.loadingVideo)) {
				mBind.lottieView.enableMergePathsForKitKatAndAbove(true)
				LottieUtil.loadFromUrl(mBind.lottieView, it.value.loadingScreenVO.loadingVideo)
			}
		}
	}

	/**
	 * Legacy timeline: the title animates in at 300ms, the banner transition starts at 1500ms, and
	 * at 4000ms the title is swapped for the subtitle. All three coroutines are cancelled with the
	 * lifecycle scope.
	 */
	private fun initLegacyLoginHero() {
		// 延迟启动标题动画
		lifecycleScope.launch {
			delay(300)
			mBind.tvTitle.visibility = View.VISIBLE
			startLoginAnimation(mBind.tvTitle)
		}
		// 延迟显示副标题
		lifecycleScope.launch {
			delay(4000)
			mBind.tvTitle.visibility = View.GONE
			mBind.tvSubtitle.visibility = View.VISIBLE
			startLoginAnimation(mBind.tvSubtitle)
		}
		initBanner()
		// 延迟启动 Banner 过渡动画（用户看到标题文字后）
		lifecycleScope.launch {
			delay(1500)
			startBannerTransition()
		}
	}

	/**
	 * The offscreen limit of 2 keeps neighbouring cards built so the fan transformer can draw
	 * them. The wheel radius is 12 times the 82dp offset, with 18 degrees between cards. User
	 * input is disabled, so only auto-scroll moves the pager.
	 */
	private fun initBanner() {
		bannerAdapter = LoginBannerAdapter(bannerImages)
		val vp = mBind.vpBanner
		vp.adapter = bannerAdapter
		val bannerOffsetPx = vp.resources.getDimension(R.dimen.sw390_82dp)
		vp.offscreenPageLimit = 2
		vp.setPageTransformer(
			CardFanTransformer(
				wheelRadiusPx = bannerOffsetPx * 12f,
				anglePerCard = 18f,
			)
		)
		vp.isUserInputEnabled = false
		// 允许扇形卡片越过 ViewPager2 的边界绘制。
		(vp.getChildAt(0) as? ViewGroup)?.apply {
			clipChildren = false
			overScrollMode = View.OVER_SCROLL_NEVER
		}
		// Jumps without animation to the adapter's chosen start item, or 0 when there is no
		// adapter.
		vp.setCurrentItem(bannerAdapter?.getStartPosition() ?: 0, false)
	}

	/**
	 * Returns the current page's card view, or null when the internal RecyclerView or the holder
	 * for that position is not laid out yet.
	 */
	private fun findCurrentBannerTargetView(): View? {
		val recyclerView = mBind.vpBanner.getChildAt(0) as? RecyclerView ?: return null
		val holder = recyclerView.findViewHolderForAdapterPosition(mBind.vpBanner.currentItem)
			?: return null
		return holder.itemView.findViewById(R.id.rl_banner_card)
	}

	/**
	 * Over 800ms, shrinks and moves the full-bleed banner onto the current card while the normal
	 * banner fades in; auto-scroll starts only when the animation ends.
	 */
	private fun startBannerTransition() {
		val fullBanner = mBind.rlFullBannerContainer
		val normalBanner = mBind.flBannerContainer
		val targetView = findCurrentBannerTargetView()
		val targetCornerRadius = resources.getDimensionPixelSize(CommonLibraryR.dimen.sw_24dp)

		// 圆角从 0 开始
		fullBanner.setRadius(0)

		// Needs a target card and a measured full banner to compute the geometry; otherwise the
		// scale-based fallback runs.
		if (targetView == null || fullBanner.width == 0 || fullBanner.height == 0) {
			// 无法获取坐标时降级使用 scale 方案
			startBannerTransitionFallback(targetCornerRadius)
			return
		}

		// 用屏幕坐标计算两个矩形的位置差，不依赖父容器
		val fullLoc = IntArray(2)
		val targetLoc = IntArray(2)
		fullBanner.getLocationOnScreen(fullLoc)
		targetView.getLocationOnScreen(targetLoc)

		val startWidth = fullBanner.width
		val startHeight = fullBanner.height
		val endWidth = targetView.width
		val endHeight = targetView.height
		// For example, full banner at (0,0) and card at (85,300) give translations ending at 85
		// and 300, so the top-left corners meet.
		val deltaX = (targetLoc[0] - fullLoc[0]).toFloat()  // 终点相对起点的 X 偏移
		val deltaY = (targetLoc[1] - fullLoc[1]).toFloat()  // 终点相对起点的 Y 偏移

		val animator = ValueAnimator.ofFloat(0f, 1f).apply {
			duration = 800
			interpolator = AccelerateDecelerateInterpolator()
			addUpdateListener { anim ->
				val progress = anim.animatedFraction

				// 尺寸从全屏→卡片大小
				val lp = fullBanner.layoutParams
				// Resizes through layoutParams on every frame. For example, 1080 to 660 at
				// progress 0.5 gives 870.
				lp.width = lerpInt(startWidth, endWidth, progress)
				lp.height = lerpInt(startHeight, endHeight, progress)
				fullBanner.layoutParams = lp

				// 位置：translation 从 0 移到 delta（移到目标卡片处）
				fullBanner.translationX = lerpFloat(0f, deltaX, progress)
				fullBanner.translationY = lerpFloat(0f, deltaY, progress)

				// 圆角：加速收敛 0dp → 24dp（约 30% 处完成），之后固定
				fullBanner.setRadius(lerpInt(0, targetCornerRadius, fastCornerProgress(progress)))

				// alpha：全程渐显 0→1
				normalBanner.alpha = progress
			}
			addListener(object : android.animation.AnimatorListenerAdapter() {
				override fun onAnimationStart(animation: android.animation.Animator) {
					// Clears any leftover offset so the fade-in happens at the banner's laid-out
					// position.
					normalBanner.translationX = 0f
					normalBanner.translationY = 0f
				}

				override fun onAnimationEnd(animation: android.animation.Animator) {
					fullBanner.visibility = View.GONE
					normalBanner.translationX = 0f
					normalBanner.translationY = 0f
					normalBanner.alpha = 1f
					startAutoScroll()
				}
			})
		}
		animator.start()
	}

	/**
	 * Maps progress 0 to 0.3 linearly onto 0 to 1 and clamps above that. For example, 0.15 gives
	 * 0.5 and 0.6 gives 1.
	 */
	private fun fastCornerProgress(progress: Float): Float {
		return (progress / 0.30f).coerceIn(0f, 1f)
	}

	/**
	 * 降级方案：无法获取视图坐标时使用 scale 的过渡动画
	 */
	private fun startBannerTransitionFallback(targetCornerRadius: Int) {
		val fullBanner = mBind.rlFullBannerContainer
		val normalBanner = mBind.flBannerContainer
		val normalWidth = resources.getDimension(R.dimen.sw390_220dp)
		val fullWidth = fullBanner.width.toFloat()
		// An unmeasured width would divide by zero, so the end state is applied at once and
		// auto-scroll still starts.
		if (fullWidth <= 0f) {
			fullBanner.visibility = View.GONE
			normalBanner.alpha = 1f
			startAutoScroll()
			return
		}

		// For example, 660px over 1080px gives about 0.61.
		val scale = normalWidth / fullWidth

		// 计算从全屏中心到 normalBanner 中心需要的 Y 偏移
		val fullBannerCenterY = fullBanner.top + fullBanner.height / 2f
		val normalBannerCenterY = normalBanner.top + normalBanner.height / 2f +
				resources.getDimension(R.dimen.sw390_20dp)
		// Scaling happens about the view's pivot, which is its centre by default, so aligning the
		// two centres (plus the 20dp extra) places the shrunk banner.
		val targetTranslationY = normalBannerCenterY - fullBannerCenterY

		val animatorSet = AnimatorSet()
		val scaleX = ObjectAnimator.ofFloat(fullBanner, "scaleX", 1.0f, scale)
		val scaleY = ObjectAnimator.ofFloat(fullBanner, "scaleY", 1.0f, scale)
		val translateY = ObjectAnimator.ofFloat(fullBanner, "translationY", 0f, targetTranslationY)
		val radiusAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
			addUpdateListener { anim ->
				fullBanner.setRadius(lerpInt(0, targetCornerRadius, fastCornerProgress(anim.animatedFraction)))
			}
		}
		val fadeIn = ObjectAnimator.ofFloat(normalBanner, "alpha", 0f, 1f)

		animatorSet.playTogether(scaleX, scaleY, translateY, radiusAnimator, fadeIn)
		animatorSet.duration = 800
		animatorSet.interpolator = AccelerateDecelerateInterpolator()
		animatorSet.addListener(object : android.animation.AnimatorListenerAdapter() {
			// Resets scale and translation after hiding, so the view holds no leftover transform.
			override fun onAnimationEnd(animation: android.animation.Animator) {
				fullBanner.visibility = View.GONE
				fullBanner.scaleX = 1.0f
				fullBanner.scaleY = 1.0f
				fullBanner.translationY = 0f
				normalBanner.alpha = 1f
				startAutoScroll()
			}
		})
		animatorSet.start()
	}

	private fun lerpFloat(start: Float, end: Float, t: Float): Float {
		return start + (end - start) * t
	}

	/**
	 * Truncates toward zero. For example, lerpInt(0, 72, 0.5f) is 36.
	 */
	private fun lerpInt(start: Int, end: Int, t: Float): Int {
		return (start + (end - start) * t).toInt()
	}

	/**
	 * Each text starts transparent, at zero scale and 24dp low, then returns to normal over 600ms.
	 */
	private fun startLoginAnimation(textview: TextView) {
		// 设置初始状态（透明且缩放为 0）
		textview.alpha = 0f
		textview.scaleX = 0f
		textview.scaleY = 0f
		textview.translationY = resources.getDimension(R.dimen.sw390_24dp)

		// 创建动画，控制X和Y轴缩放、透明度、移动
		textview.animate()
			.translationY(0f)    // 从下方移动到正常位置
			.alpha(1f)           // 由透明变不透明
			.scaleX(1f)          // X轴从0缩放到1（由小到大）
			.scaleY(1f)          // Y轴从0缩放到1（由小到大）
			.setDuration(600)
			.setInterpolator(
				AccelerateDecelerateInterpolator()  // 先加速后减速
			)
			.start()
	}

	/**
	 * Each tick scrolls to the next item and reposts itself every 2000ms. The runnable is kept so
	 * stopAutoScroll can remove it.
	 */
	internal fun startAutoScroll() {
		autoScrollRunnable = object : Runnable {
			override fun run() {
				val next = mBind.vpBanner.currentItem + 1
				smoothScrollBannerToPosition(next)
				autoScrollHandler.postDelayed(this, bannerAutoScrollIntervalMs)
			}
		}
		autoScrollHandler.postDelayed(autoScrollRunnable!!, bannerAutoScrollIntervalMs)
	}

	/**
	 * Falls back to ViewPager2's own animated setCurrentItem when the internal RecyclerView or its
	 * LinearLayoutManager is not available.
	 */
	private fun smoothScrollBannerToPosition(position: Int) {
		val recyclerView = mBind.vpBanner.getChildAt(0) as? RecyclerView
		if (recyclerView == null) {
			mBind.vpBanner.setCurrentItem(position, true)
			return
		}
		val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
		if (layoutManager == null) {
			mBind.vpBanner.setCurrentItem(position, true)
			return
		}
		// Stops any scroll in progress so it does not fight the new target.
		recyclerView.stopScroll()
		val scroller = object : LinearSmoothScroller(recyclerView.context) {
			// Milliseconds per pixel: at 480 dpi this is 0.25, so a 1080px page takes about 270ms
			// before the fixed 600ms deceleration.
			override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
				return 120f / displayMetrics.densityDpi
			}

			override fun calculateTimeForDeceleration(dx: Int): Int {
				return bannerScrollDurationMs
			}
		}
		scroller.targetPosition = position
		layoutManager.startSmoothScroll(scroller)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == 111) {
			val task = GoogleSignIn.getSignedInAccountFromIntent(data)
			handleSignInResult(task)
		}else{
			ToastUtil.showMsg(getString(R.string.txt_login_to_failed))
		}
	}

	/**
	 * getResult throws ApiException when sign-in failed. The backend call goes out only if the
	 * controller accepts the OAuth success.
	 */
	private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
		try {
			val account =
				completedTask.getResult(ApiException::class.java)
			if (googleLoginLoading.oauthSucceeded()) {
				loginWithGoogle(account.idToken.toString())
			}
			adjustTrackEvent(StringUtils.getString(CommonLibraryR.string.register_google_pop_show))
		} catch (e: ApiException) {
			finishGoogleLoginAttempt()
			val revenueData = mapOf(
				"error_msg" to e.message.toString(),
				"error_code" to e.statusCode.toString(),
			)
			adjustTrackEvent(StringUtils.getString(CommonLibraryR.string.register_google_pop_error), revenueData)
			// Cancellation is silent; known codes get specific messages, and any other code shows
			// the exception message.
			when (e.statusCode) {
				GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {  }// 用户取消登录
				GoogleSignInStatusCodes.INVALID_ACCOUNT -> ToastUtil.showMsg(getString(R.string.txt_login_google_account))
				GoogleSignInStatusCodes.NETWORK_ERROR -> ToastUtil.showMsg(getString(R.string.txt_login_google_net))
				GoogleSignInStatusCodes.SIGN_IN_REQUIRED -> ToastUtil.showMsg(getString(R.string.txt_login_google_required))
				// 其他未知错误
				else -> ToastUtil.showMsg(getString(R.string.txt_login_failed, e.message))
			}
		}
	}

	/**
	 * Referrer and campaign come from stored values, blank when missing; the ID token is the only
	 * credential sent. The reply arrives through the userBean observer.
	 */
	private fun loginWithGoogle(idToken: String) {
		val netValue = MmkvStore.getInstance().getString("important_adjust_net") ?: ""
		val campaignValue = MmkvStore.getInstance().getString("important_adjust_campaign") ?: ""
		loginViewModel.toLogin(
			RequestLogin(
				auth = Auth(accessToken = idToken),
				avatar = "", code = "", email = "", identityToken = "", phone = "",
				referrer = netValue, source = "", srcType = "GOOGLE_ONE_TAP", thirdId = "",
				usedInvitationCode = "", userName = "", userPwd = "",
				campaign = campaignValue,
			)
		)
	}

	/**
	 * Breaks the line after each "+ ". The first match of highlightedText is then coloured, made
	 * bold and sized 1.3x. For example, "7 days+ free" with "free" becomes "7 days+\nfree", with
	 * the span on 8..12. If there is no match, the unstyled text is set.
	 */
	private fun setTitleHigh(title: String?, highlightedText: String?) {
		// 处理title中的+号换行
		val safeTitle = title?.replace("+ ", "+\n") ?: ""
		mBind.tvTitle.text = safeTitle

		if (StringUtil.isValidString(highlightedText)) {
			val spannableString = SpannableString(safeTitle)
			val highlightedTextStr = highlightedText.toString()

			val startIndex = safeTitle.indexOf(highlightedTextStr)
			if (startIndex != -1) {
				val endIndex = startIndex + highlightedTextStr.length

				// 高亮文字使用指定颜色文字字体还有大小
				spannableString.setSpan(
					ForegroundColorSpan(ContextCompat.getColor(this, R.color.tellow_fed32c)),
					startIndex,
					endIndex,
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				spannableString.setSpan(
					StyleSpan(Typeface.BOLD),
					startIndex,
					endIndex,
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				spannableString.setSpan(
					RelativeSizeSpan(1.3f),
					startIndex,
					endIndex,
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}

			mBind.tvTitle.text = spannableString
		}
	}


	/**
	 * Title fonts here apply to the legacy hero; the experiment copy sets its own fonts.
	 */
	private fun setTextTypeFace() {
		FontUtil.setTypefaceAll(this, "fonts/SourceSansPro-Bold.otf", mBind.tvTitle, mBind.tvSubtitle)
		FontUtil.setTypefaceAll(this, "fonts/Roboto-Regular.ttf", mBind.tvArgument)
		FontUtil.setTypefaceAll(this, "fonts/Roboto-Medium.ttf", mBind.tvEmail, mBind.tvGoogle)
	}

	private fun initText() {
		setTitleHigh(loginWindow.title, loginWindow.highlightedText)
		mBind.tvSubtitle.text = loginWindow.subtitle?.replaceFirst(". ", ".\n")
		mBind.tvEmail.text = loginWindow.emailLoginText
		mBind.tvGoogle.text = loginWindow.googleLoginText

		TextViewUtil.setHtmlWithCustomLinks(mBind.tvArgument, loginWindow.footDescription, "#ffffff") { url ->
			when (url) {
				"app://privacy" -> {
					ARouter.getInstance().build("/kb_web/ui/WebActivity")
						.withString("web_link", getString(R.string.url_privacy)).navigation()
				}
				"app://terms" -> {
					ARouter.getInstance().build("/kb_web/ui/WebActivity")
						.withString("web_link", getString(R.string.url_terms)).navigation()
				}
			}
		}
	}

	/**
	 * Built-in footer used when the server copy has no valid title; it has the same two link
	 * targets.
	 */
	private fun initView() {
		TextViewUtil.setHtmlWithCustomLinks(
			mBind.tvArgument,
			resources.getString(CommonLibraryR.string.txt_login_bottom),
			"#ffffff"
		) { url ->
			when (url) {
				"app://privacy" -> {
					ARouter.getInstance().build("/kb_web/ui/WebActivity")
						.withString("web_link", getString(R.string.url_privacy)).navigation()
				}
				"app://terms" -> {
					ARouter.getInstance().build("/kb_web/ui/WebActivity")
						.withString("web_link", getString(R.string.url_terms)).navigation()
				}
			}
		}
	}

	override fun onBackPressed() {
		if (exitHelper.isExit()) {
			super.onBackPressed()
		} else {
			ToastUtil.showMsg(getString(R.string.txt_press_again_to_exit, com.blankj.utilcode.util.AppUtils.getAppName()))
		}
	}

	/**
	 * Detaches the view from the player before releasing it, and cancels the pending copy swap and
	 * auto-scroll callbacks.
	 */
	override fun onDestroy() {
		googleLoginLoading.finish()
		stopAutoScroll()
		loginAbCopyTransitionJob?.cancel()
		loginAbCopyTransitionJob = null
		mBind.abPlayerView.player = null
		player?.release()
		player = null
		super.onDestroy()
	}

	/**
	 * Playback and the copy schedule run only in the experiment. The schedule reads the player
	 * position at this start.
	 */
	override fun onStart() {
		super.onStart()
		if (isLoginPageExperimentEnabled) {
			player?.play()
			scheduleLoginAbCopyTransition()
		}
	}

	/**
	 * Cancels the pending swap so it is recomputed from the video position on the next start.
	 */
	override fun onStop() {
		if (isLoginPageExperimentEnabled) {
			loginAbCopyTransitionJob?.cancel()
			loginAbCopyTransitionJob = null
			player?.pause()
		}
		super.onStop()
		googleLoginLoading.onHostStopped()
	}

	private fun stopAutoScroll() {
		autoScrollRunnable?.let { autoScrollHandler.removeCallbacks(it) }
		autoScrollRunnable = null
	}

	/**
	 * Marks the session as logged in, then snapshots the stored token. After the AB refresh and
	 * locale wait, an empty or changed token ends the attempt without navigating. For example, a
	 * token that becomes a different value during the wait stops navigation.
	 */
	private fun toLogin(user: UserBean) {
		if (isCompletingLogin) return
		isCompletingLogin = true

		AppUtil.toLoginSuccess(user)
		MmkvStore.getInstance().putValue("important_login_type", "google")
		MmkvStore.getInstance().putValue("user_id_pay", user.id)
		val id = user.ids.find { it.idType == 2 }
		MmkvStore.getInstance().putValue("user_id", id?.id)
		val loginToken = MmkvStore.getInstance().getString("user_token")

		lifecycleScope.launch {
			// 先刷新冷启动 AB 配置并等待语言更新，且会话令牌未变时才继续跳转
			commonViewModel.refreshAbConfig(AbTestTiming.COLD_START)
			awaitNewLandingLocaleUpdate(this@LoginActivity, commonViewModel)
			if (loginToken.isNullOrEmpty() || loginToken != MmkvStore.getInstance().getString("user_token")) {
				finishGoogleLoginAttempt()
				return@launch
			}
			navigateAfterLogin(user)
		}
	}

	/**
	 * New users are tracked as registrations. resolvePostAuthenticationDestination picks the
	 * legacy landing screen or main, and need_landing is stored to match. The toast and
	 * LoginSuccessEvent go out right after navigation is requested, before the callback reports
	 * arrival.
	 */
	private fun navigateAfterLogin(user: UserBean) {
		VikingBehaviorConfigManager.refreshIfLoggedIn()
		val isNewUser = user.isNewUser == true
		if (isNewUser) {
			val revenueData = mapOf(
				"user_id" to user.id,
			)
			adjustTrackEvent(StringUtils.getString(CommonLibraryR.string.register), revenueData)
			AppLogUtils.trackEvent("register", revenueData)
		}

		val abHomeSexUpdate = GlobalState.ab_home_sex_update
		when (
			resolvePostAuthenticationDestination(
				isRegistration = isNewUser,
				newLandingEnabled = abHomeSexUpdate,
			)
		) {
			PostAuthenticationDestination.LEGACY_LANDING -> {
				DataStoreUtil.put(this, "need_landing", true)
				ARouter.getInstance().build("/kb_user/ui/LandingActivity")
					.navigation(applicationContext, googleLoginNavigationCallback)
			}
			PostAuthenticationDestination.MAIN -> {
				DataStoreUtil.put(this, "need_landing", false)
				if (!isNewUser) {
					// Only returning users get their server language applied, defaulting to "en".
					LocaleHelper.setServerLanguage(this, user.language ?: "en")
				}
				ARouter.getInstance().build("/main/MainActivity").apply {
					if (shouldMarkMainAsLandingCompletion(isNewUser, abHomeSexUpdate)) {
						withBoolean("ar_is_landing", true)
					}
				}.navigation(applicationContext, googleLoginNavigationCallback)
			}
		}

		ToastUtil.showMsg(getString(R.string.txt_login_successful))
		org.greenrobot.eventbus.EventBus.getDefault().post(LoginSuccessEvent())
	}

	/**
	 * Arrival tells the controller navigation happened; an interrupt or a missing route ends the
	 * attempt with a failure toast.
	 */
	private val googleLoginNavigationCallback = object : NavCallback() {
		override fun onArrival(postcard: Postcard) {
			googleLoginLoading.navigationRequested()
		}

		override fun onInterrupt(postcard: Postcard) {
			onGoogleNavigationFailed()
		}

		override fun onLost(postcard: Postcard) {
			onGoogleNavigationFailed()
		}
	}

	private fun onGoogleNavigationFailed() {
		// Switches to the UI thread and does nothing if the activity is already finishing or
		// destroyed.
		runOnUiThread {
			if (isFinishing || isDestroyed) return@runOnUiThread
			finishGoogleLoginAttempt()
			ToastUtil.showMsg(getString(R.string.txt_login_to_failed))
		}
	}

	/**
	 * Replaces the exit animation with a fade-out of the closing screen.
	 */
	override fun finish() {
		super.finish()
		// 覆盖页面退出时的过渡动画
		overridePendingTransition(0, R.anim.fade_out)
	}

	private companion object {
		/**
		 * Video position in milliseconds at which the first-stage copy is swapped.
		 */
		const val LOGIN_AB_COPY_TRANSITION_MS = 2600L
		/**
		 * Duration of each of the two fades around the swap.
		 */
		const val LOGIN_AB_COPY_FADE_MS = 300L
	}
}
