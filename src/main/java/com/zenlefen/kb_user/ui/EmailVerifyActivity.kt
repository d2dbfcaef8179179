/*
 * Runs the email-code step of login and registration. The user types a six-digit code, and the
 * code is sent for validation. A valid result stores the session token and starts a country check.
 * Every outcome of that check except a blocked country leads to toLogin, which runs once,
 * refreshes A/B config, waits for the locale update and then calls navigateAfterLogin. A 60-second
 * countdown keeps the resend link disabled; a successful resend restarts it, and onDestroy cancels
 * it.
 */
package com.zenlefen.kb_user.ui

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.bytedance.applog.AppLog
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.AbTestTiming
import com.zenlefen.kb_common.bean.CheckCountryBean
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.AppLogUtils
import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.GlobalState
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.VikingBehaviorConfigManager
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_user.bean.ValidEmailBean
import com.zenlefen.kb_user.viewmodel.EmailVerifyViewModel
import app.ui.binding.ActivityEmailVerifyBinding
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/kb_user/ui/EmailVerifyActivity")
class EmailVerifyActivity : BaseActivity<ActivityEmailVerifyBinding>() {
    @Autowired(name = "ar_email")
    @JvmField
    var email: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set on the first toLogin call and never cleared, so any later country-check results in this
     * activity instance cause no second navigation.
     */
    private var isCompletingLogin = false
    private val emailVerifyViewModel: EmailVerifyViewModel by viewModel()
    private val mCommonViewModel: CommonViewModel by viewModel()

    /**
     * Passed to RegistrationAnalyticsRules to detect the registration flow; a value of 1 also
     * makes validation errors send the register_error event.
     */
    @Autowired(name = "ar_from")
    @JvmField
    var type: Int? = 0

    private fun initViewModel() {
        emailVerifyViewModel.validEmailBean.observe(this,
            object : BaseStateObserver<ValidEmailBean>(null) {
                // A failed validation response shows the wrong-code text and the error cell
                // background; the analytics event fires only when type is 1.
                override fun getRespDataEnd(code: Int, msg: String) {
                    super.getRespDataEnd(code)
                    mBind.tvWrong.visibility = View.VISIBLE
                    mBind.mobview.setItemBackground(R.drawable.shape_email_verifyitem_err)
                    val params = mapOf("code" to code.toString(), "msg" to msg)
                    if (type == 1) adjustTrackEvent(
                        StringUtils.getString(R.string.register_error),
                        params
                    )
                }

                override fun getRespDataSuccess(it: ValidEmailBean) {
                    if (it.valid) {
                        // A null token is stored as an empty string. The token is stored before
                        // checkCountry, so the snapshot taken in toLogin can include it.
                        AppUtil.updateSessionToken(it.token ?: "")
                        mCommonViewModel.checkCountry()
                        val msg = getString(com.zenlefen.kb_user.R.string.txt_login_successful)
                        ToastUtil.showMsg(msg)
                    } else {
                        mBind.tvWrong.visibility = View.VISIBLE
                        mBind.mobview.setItemBackground(R.drawable.shape_email_verifyitem_err)
                    }
                }
            })
        // Emits the result of sendAuthCode; only a true result restarts the resend countdown.
        emailVerifyViewModel.boolean.observe(this, object : BaseStateObserver<Boolean>(null) {
            override fun getRespDataSuccess(it: Boolean) {
                if (it) {
                    startCountdown()
                }
            }
        })
        // Error responses, success without data, and unblocked data all end in toLogin. Only
        // blocked == true opens StayActivity instead; a null blocked counts as not blocked.
        mCommonViewModel.mCheckCountry
            .observe(this, object : BaseStateObserver<CheckCountryBean>(null) {
                override fun getRespDataEnd(code: Int) {
                    super.getRespDataEnd(code)
                    toLogin()
                }

                override fun getRespSuccess() {
                    super.getRespSuccess()
                    toLogin()
                }

                override fun getRespDataSuccess(it: CheckCountryBean) {
                    if (it.blocked == true) {
                        ARouter.getInstance().build("/main/StayActivity").navigation()
                    } else {
                        toLogin()
                    }
                }

            })
    }

    /**
     * Records the login type and email, closes both login screens, sends the registration events
     * in the registration flow, then chooses main or legacy landing from the registration flag and
     * the ab_home_sex_update switch.
     */
    private fun navigateAfterLogin() {
        MmkvStore.getInstance().putValue("important_login_type", "email")
        MmkvStore.getInstance().putValue("important_last_email", email.toString())
        VikingBehaviorConfigManager.refreshIfLoggedIn()
        KeyboardUtils.hideSoftInput(mBind.mobview)
        EventBus.getDefault().post(LoginSuccessEvent())
        ActivityUtils.finishActivity(LoginActivity::class.java)
        ActivityUtils.finishActivity(EmailLoginActivity::class.java)
        val isRegisterFlow = RegistrationAnalyticsRules.isEmailRegistrationCompletion(type)
        if (isRegisterFlow) {
            val params = mapOf("user_id" to MmkvStore.getInstance().getString("user_id_pay"))
            adjustTrackEvent(StringUtils.getString(R.string.register), params)
            AppLogUtils.trackEvent("register", params)
        }
        val abHomeSexUpdate = GlobalState.ab_home_sex_update
        when (
            resolvePostAuthenticationDestination(
                isRegistration = isRegisterFlow,
                newLandingEnabled = abHomeSexUpdate
            )
        ) {
            PostAuthenticationDestination.MAIN -> {
                // With this destination no landing is pending. The ar_is_landing extra is added
                // only when shouldMarkMainAsLandingCompletion allows it for the same inputs.
                DataStoreUtil.put(this, "need_landing", false)
                ARouter.getInstance().build("/main/MainActivity")
                    .apply {
                        if (
                            shouldMarkMainAsLandingCompletion(
                                isRegistration = isRegisterFlow,
                                newLandingEnabled = abHomeSexUpdate
                            )
                        ) {
                            withBoolean("ar_is_landing", true)
                        }
                    }
                    .navigation()
            }

            PostAuthenticationDestination.LEGACY_LANDING -> {
                // Marks landing as still pending before opening LandingActivity.
                DataStoreUtil.put(this, "need_landing", true)
                ARouter.getInstance().build("/kb_user/ui/LandingActivity").navigation()
            }
        }
        // Runs after navigation has been started, with the user_id stored in MMKV.
        AppLog.setUserUniqueID(MmkvStore.getInstance().getString("user_id"))
        AppUtil.refreshAbTestAfterLogin()
    }

    /**
     * 60 × 1000 = 60,000 ms, which is 60 seconds.
     */
    private val initialTime: Long = 60 * 1000

    private fun startCountdown() {
        mBind.tvResend.isEnabled = false

        // Ticks once per second. Integer division truncates, so 59,400 ms left shows as 59.
        countDownTimer = object : CountDownTimer(initialTime, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                mBind.tvResend.text = getString(
                    R.string.txt_resend_in_seconds,
                    seconds.toInt()
                )
            }

            // Re-enables the link and replaces the countdown text with the highlighted resend
            // prompt.
            override fun onFinish() {
                mBind.tvResend.isEnabled = true
                setHighLightText(mBind.tvResend)
            }
        }

        countDownTimer?.start()
    }

    override fun getLayoutID(): Int {
        return com.zenlefen.kb_user.R.layout.activity_email_verify
    }

    /**
     * Starts the countdown before the observers are registered. The resend link is disabled here
     * as well as in startCountdown.
     */
    override fun init() {
        window.navigationBarColor =
            resources.getColor(com.zenlefen.kb_user.R.color.black_161718)
        window.statusBarColor =
            resources.getColor(com.zenlefen.kb_user.R.color.black_161718)
        applyStatusBarTopMargin(mBind.topbar)
        applyNavigationBarBottomMargin(mBind.llHelp)
        mBind.tvEmail.text = email
        mBind.ivBack.setOnClickListener { finish() }
        startCountdown()
        initViewModel()
        mBind.tvResend.isEnabled = false
        mBind.tvResend.setOnClickListener {
            emailVerifyViewModel.sendAuthCode(email.toString(), 1)
        }
        mBind.tvMyemail.setOnClickListener {
            AppUtil.openEmail(this)
        }
        // Six characters trigger validation. Shorter input hides the wrong-code text. Every edit,
        // including the sixth character, restores the normal background; the error background is
        // set only by the validation observer.
        mBind.mobview.setTextWatcher {
            if (it.length == 6) {
                emailVerifyViewModel.validEmail(email.toString(), it.toString())
            } else {
                mBind.tvWrong.visibility = View.INVISIBLE
            }
            mBind.mobview.setItemBackground(R.drawable.shape_email_verifyitem)

        }
        val str = getString(com.zenlefen.kb_user.R.string.txt_myemail)
        val spannableString = SpannableString(str)
        val underlineSpan = UnderlineSpan()
        // The underline spans the whole label, from 0 to its length.
        spannableString.setSpan(underlineSpan, 0, str.length, 0)
        mBind.tvMyemail.text = spannableString
    }

    private fun toLogin() {
        if (isCompletingLogin) return
        isCompletingLogin = true
        // The token is read before the suspending calls, so a token change during them can be
        // detected.
        val tokenBeforeRefresh = MmkvStore.getInstance().getString("user_token")
        lifecycleScope.launch {
            // The refresh and the locale wait run in order inside lifecycleScope, so they are
            // cancelled if the activity is destroyed first.
            mCommonViewModel.refreshAbConfig(AbTestTiming.COLD_START)
            awaitNewLandingLocaleUpdate(this@EmailVerifyActivity, mCommonViewModel)
            // Only continue if the session token was not replaced while refreshing
            if (!tokenBeforeRefresh.isNullOrEmpty() && tokenBeforeRefresh == MmkvStore.getInstance().getString("user_token")) {
                navigateAfterLogin()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks that would otherwise keep writing to the binding after destroy.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns to the foreground, for example after the email app
        // opened from tvMyemail. It clears the typed code and the error text.
        mBind.mobview.resetInput()
        mBind.tvWrong.visibility = View.INVISIBLE
    }

    /**
     * Colors only the "Resend" substring. Its index is 26 in this text, so the span covers 26 to
     * 32.
     */
    fun setHighLightText(textView: TextView) {
        val text = "Check your spam folder or Resend Email"
        val spannable = SpannableString(text)
        val start = text.indexOf("Resend")
        val end = start + "Resend".length

        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(com.zenlefen.kb_user.R.color.white_f5)),
            start,
            end,
            0
        )

        textView.text = spannable
    }
}
