/*
 * Runs a two-step password reset by email on one screen, then logs the user in with the new
 * password. In step one, etEmail and etCode hold the address and the emailed code. Once validEmail
 * reports them valid, isCheckedEmail flips and goChangePwd reuses both fields for the new password
 * and its confirmation; goBack undoes that. Each action calls EmailForgetViewModel, and its
 * LiveData result arrives in an observer set up in initViewModel, which starts the next call. The
 * chain runs reset, then login, then a country check, and ends at the verification screen,
 * StayActivity or MainActivity, with mEmail, authCode, textOne, textTwo and mUser carrying values
 * between the asynchronous steps.
 */
package com.zenlefen.kb_user.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.lifecycle.lifecycleScope

import app.ui.binding.ActivityEmailforgetBinding

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.AbTestTiming
import com.zenlefen.kb_common.bean.CheckCountryBean
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.Constants
import com.zenlefen.kb_common.util.LocaleHelper
import com.zenlefen.kb_common.util.Md5Utils
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_user.R
import com.zenlefen.kb_user.bean.Auth
import com.zenlefen.kb_user.bean.RequestLogin
import com.zenlefen.kb_user.bean.RequestResetPwd
import com.zenlefen.kb_user.bean.ValidEmailBean
import com.zenlefen.kb_user.viewmodel.EmailForgetViewModel

import kotlinx.coroutines.launch

import com.alibaba.android.arouter.launcher.ARouter

import org.koin.androidx.viewmodel.ext.android.viewModel

import org.greenrobot.eventbus.EventBus

@Route(path = "/kb_user/ui/EmailForgetActivity")
class EmailForgetActivity : BaseActivity<ActivityEmailforgetBinding>() {
    /**
     * Countdown length in milliseconds: 60000 ms at one tick per second keeps tvSend locked for
     * about 60 seconds.
     */
    private val initialTime: Long = 60000
    private var requestLogin: RequestLogin? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Both view models come from Koin and are created lazily on first use.
     */
    private val emailForgetViewModel by viewModel<EmailForgetViewModel>()
    private val mCommonViewModel by viewModel<CommonViewModel>()
    /**
     * Set by the userBean observer and read by the country-check observer, which does not receive
     * the user itself; it stays null until a login returns a user.
     */
    private var mUser: UserBean? = null

    /**
     * Copied from the step-one fields in goChangePwd, because those fields are then cleared and
     * reused for passwords; the reset request and toLogin read these instead.
     */
    private var authCode: String? = null
    private var mEmail: String? = null

    /**
     * Snapshot of the step-one email and code taken when they are accepted, written back by goBack
     * so returning from the password step shows what was typed.
     */
    private var textOne: String? = ""

    private var textTwo: String? = ""
    /**
     * False in step one (email and code) and true in step two (new password); the back button and
     * llLogin both branch on it.
     */
    private var isCheckedEmail: Boolean = false

    @JvmField
    @Autowired(name = "ar_email")
    var email:String? = null

    override fun getLayoutID(): Int = R.layout.activity_emailforget

    /**
     * initViewModel runs before any listener is attached, so the observers exist before the first
     * request can be sent.
     */
    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_161718)
        window.statusBarColor = resources.getColor(R.color.black_161718)
        applyStatusBarTopMargin(mBind.topbar)
        initViewModel()
        // In step two, back returns to step one instead of closing the screen.
        mBind.ivBack.setOnClickListener {
            if(isCheckedEmail){
                goBack()
                isCheckedEmail = false
            }else{
                finish()
            }
        }
        mBind.tvTopTitle.text = getString(R.string.txt_change_password)
        mBind.llLogin.isEnabled = false
        mBind.tvSend.setOnClickListener {
            if (mBind.etEmail.text.toString().isNotEmpty()) {
                //发送邮箱
                emailForgetViewModel.sendAuthCode(mBind.etEmail.text.toString(), 2)
            }
        }
        // Both watchers only re-run checkInputEmpty, so an edit in either field updates whether
        // llLogin is enabled.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkInputEmpty()
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        val textWatcher1 = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkInputEmpty()
            }
            override fun afterTextChanged(s: Editable?) {}
        }

        mBind.etEmail.addTextChangedListener(textWatcher)
        mBind.etCode.addTextChangedListener(textWatcher1)
        // One button with two jobs: in step one it checks the email and code with the server, in
        // step two it validates and submits the new password.
        mBind.llLogin.setOnClickListener {
            if (!isCheckedEmail) {
                // A badly formed address shows tvEmailErr and a red underline and stops with no
                // request; a good one clears both before validEmail is called.
                if (!CheckUtil.isEmailValid(mBind.etEmail.text.toString())) {
                    mBind.tvEmailErr.visibility = View.VISIBLE
                    mBind.view1.setBackgroundColor(resources.getColor(R.color.red_c43232))
                    return@setOnClickListener
                } else {
                    mBind.tvEmailErr.visibility = View.GONE
                    mBind.view1.setBackgroundColor(resources.getColor(R.color.white_8c))
                }

                //邮箱是否注册过
                emailForgetViewModel.validEmail(
                    mBind.etEmail.text.toString(),
                    mBind.etCode.text.toString()
                )

            } else {
                // In step two etEmail holds the new password and etCode the confirmation, so the
                // match is checked before CheckUtil.validatePassword, and each failure sets its
                // own tvPsdErr message.
                if (mBind.etEmail.text.toString() != mBind.etCode.text.toString()) {
                    mBind.tvPsdErr.visibility = View.VISIBLE
                    mBind.tvPsdErr.text = getString(com.zenlefen.kb_common.R.string.txt_email_password_confirm_err)
                    mBind.view2.setBackgroundColor(resources.getColor(R.color.red_c43232))
                    return@setOnClickListener
                } else {
                    if (!CheckUtil.validatePassword(mBind.etEmail.text.toString())) {
                        //密码要求错误
                        mBind.tvPsdErr.visibility = View.VISIBLE
                        mBind.tvPsdErr.text = getString(com.zenlefen.kb_common.R.string.txt_email_password_err)
                        mBind.view2.setBackgroundColor(resources.getColor(R.color.red_c43232))
                        return@setOnClickListener
                    } else {
                        // The code and address come from the values saved in goChangePwd, and only
                        // the MD5 hash of etCode is sent, which equals etEmail after the check
                        // above.
                        emailForgetViewModel.resetPwd(
                            RequestResetPwd(
                                authCode.toString(),
                                mEmail.toString(),
                                Md5Utils.getStringMD5(mBind.etCode.text.toString())
                            )
                        )
                        // The error state is cleared as soon as the request is issued, not when
                        // the reply arrives.
                        mBind.tvPsdErr.visibility = View.GONE
                        mBind.view2.setBackgroundColor(resources.getColor(R.color.white_8c))
                    }
                }
            }
        }
    }

    /**
     * 回退页面
     */
    private fun goBack() {
        // Fields are cleared, switched back to number and plain-text input, then refilled from
        // textOne and textTwo.
        mBind.etCode.text.clear()
        mBind.etEmail.text.clear()
        mBind.tvSend.visibility = View.VISIBLE
        mBind.etCode.inputType = InputType.TYPE_CLASS_NUMBER
        mBind.etEmail.inputType = InputType.TYPE_CLASS_TEXT
        mBind.etEmail.hint = getString(R.string.txt_email)
        mBind.etCode.hint = getString(R.string.txt_verify_code)
        mBind.tvEmailErr.visibility = View.GONE
        mBind.view1.setBackgroundColor(resources.getColor(R.color.white_8c))
        mBind.tvPsdErr.visibility = View.GONE
        mBind.view2.setBackgroundColor(resources.getColor(R.color.white_8c))
        mBind.tvLogin.text = getString(R.string.txt_continue)
        mBind.etEmail.setText(textOne)
        mBind.etCode.setText(textTwo)
        // Recomputes the llLogin state after refilling, so an empty restored pair leaves the
        // button disabled.
        checkInputEmpty()

    }

    /**
     * 跳转修改密码
     */
    private fun goChangePwd() {
        // Both values must be read before the clear below, after which the fields no longer hold
        // the email or the code.
        mEmail = mBind.etEmail.text.toString()
        authCode = mBind.etCode.text.toString()
        mBind.etCode.text.clear()
        mBind.etEmail.text.clear()
        mBind.tvSend.visibility = View.GONE
        // The password variation masks both fields while they hold the new and the confirmed
        // password.
        mBind.etCode.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBind.etEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        mBind.etEmail.hint = getString(R.string.txt_new_password)
        mBind.etCode.hint = getString(R.string.txt_confirm_new_password)
        mBind.tvLogin.text = getString(R.string.txt_confirm_login)
    }

    private fun initViewModel() {
        // A true result opens EmailVerifyActivity with ar_from 0 and the saved address; false does
        // nothing.
        emailForgetViewModel.loginBoolean.observe(this, object : BaseStateObserver<Boolean>(null) {
            override fun getRespDataSuccess(bean: Boolean) {
                if (bean) {
                    ARouter.getInstance()
                        .build("/kb_user/ui/EmailVerifyActivity")
                        .withInt("ar_from", 0)
                        .withString("ar_email", mEmail)
                        .navigation()
                }
            }
        })

        // A true result starts the countdown that locks tvSend.
        emailForgetViewModel.boolean.observe(this, object : BaseStateObserver<Boolean>(null) {
            override fun getRespDataSuccess(bean: Boolean) {
                if (bean) {
                    startCountdown()
                }
            }
        })

        // After a successful reset, any open LoginActivity is closed and toLogin signs in with the
        // new password, which is still in etCode.
        emailForgetViewModel.resetPwdBoolean.observe(this, object : BaseStateObserver<Boolean>(null) {
            override fun getRespDataSuccess(bean: Boolean) {
                if (bean) {
                    ActivityUtils.finishActivity(LoginActivity::class.java)
                    toLogin()
                    ToastUtil.showMsg(getString(R.string.txt_password_changed_successfully))
                }
            }
        })

        emailForgetViewModel.validEmailBean.observe(this, object : BaseStateObserver<ValidEmailBean>(null) {
            override fun getRespDataSuccess(bean: ValidEmailBean) {
                // The step-one entries are saved before goChangePwd clears the fields; an invalid
                // result leaves the screen in step one.
                if (bean.valid) {
                    isCheckedEmail = true
                    textOne = mBind.etEmail.text.toString()
                    textTwo = mBind.etCode.text.toString()
                    goChangePwd()
                }
            }

            override fun getRespDataEnd(code: Int) {
                // Only this end code produces a toast asking for the correct verification code.
                if (code == Constants.HTTP_EMAIL_CODE) {
                    ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.txt_enter_correct_verification_code))
                }
            }
        })
        emailForgetViewModel.userBean.observe(this,object : BaseStateObserver<UserBean>(null) {
            // Keeps the user for the country observer, saves its token (an empty string when
            // null), then starts the country check that decides where login goes.
            override fun getRespDataSuccess(bean: UserBean) {
                mUser = bean
                AppUtil.updateSessionToken(bean.token ?: "")
                mCommonViewModel.checkCountry()
            }
        })

        mCommonViewModel.mCheckCountry.observe(this, object : BaseStateObserver<CheckCountryBean>(null) {
            override fun getRespDataSuccess(bean: CheckCountryBean) {
                // Only an explicit blocked flag leads to StayActivity; null or false continues the
                // login.
                if (bean.blocked == true) {
                    ARouter.getInstance().build("/main/StayActivity").navigation()
                } else {
                    if (mUser != null) {
                        toLoginSuccess(mUser!!)
                    }
                }
            }

            // These two callbacks also continue to toLoginSuccess when a user is stored, so the
            // login goes ahead without a data bean too.
            override fun getRespSuccess() {
                super.getRespSuccess()
                if (mUser != null) {
                    toLoginSuccess(mUser!!)
                }
            }

            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                if (mUser != null) {
                    toLoginSuccess(mUser!!)
                }
            }
        })
    }

    private fun startCountdown() {
        // tvSend stays disabled until onFinish, so no second code can be requested during the
        // countdown.
        mBind.tvSend.isEnabled =false
        // Ticks every 1000 ms and shows whole seconds by integer division, e.g. 42750 ms left
        // shows 42.
        countDownTimer = object : CountDownTimer(initialTime, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // 更新按钮文本为剩余时间
                val secondsRemaining = (millisUntilFinished / 1000).toInt()
                mBind.tvSend.text = getString(R.string.txt_resend_in_seconds, secondsRemaining)
            }

            override fun onFinish() {
                // 倒计时结束时重置按钮状态
                mBind.tvSend.isEnabled = true
                mBind.tvSend.text = getString(R.string.txt_sendcode)
            }
        }
        countDownTimer?.start()
    }

    private fun toLogin() {
        // The address comes from mEmail, two values are read from MMKV with an empty-string
        // fallback, the type is "LOCAL", and the password is the MD5 of etCode.
        requestLogin = RequestLogin(
            Auth(""),
            "",
            "",
            mEmail.toString(),
            "",
            "",
            MmkvStore.getInstance().getString("important_adjust_net") ?: "",
            "",
            "LOCAL",
            "",
            "",
            "",
            Md5Utils.getStringMD5(mBind.etCode.text.toString()),
            MmkvStore.getInstance().getString("important_adjust_campaign") ?: ""
        )
        emailForgetViewModel.toLogin(requestLogin!!)
    }

    /**
     * Enables llLogin at full opacity only when both fields have text; otherwise it is disabled
     * and drawn at 40% opacity.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun checkInputEmpty() {
        if (mBind.etEmail.text.toString().isNotEmpty() && mBind.etCode.text.toString()
                .isNotEmpty()
        ) {
            mBind.llLogin.isEnabled = true
            mBind.llLogin.alpha = 1f
        } else {
            mBind.llLogin.isEnabled = false
            mBind.llLogin.alpha = 0.4f
        }
    }

    private fun toLoginSuccess(it: UserBean) {
        // A user flagged needValidEmail gets a login code sent to mEmail and only the ids are
        // stored, without completing login; "user_id" gets the first entry with idType 2, or null
        // when none matches.
        if (it.needValidEmail == true) {
            emailForgetViewModel.sendAuthCodeForLogin(mEmail.toString(), 1)
            MmkvStore.getInstance().putValue("user_id_pay", it.id)
            MmkvStore.getInstance()
                .putValue(
                    "user_id",
                    it.ids.find { id -> id.idType == 2 }?.id
                )
        } else {
            MmkvStore.getInstance()
                .putValue(
                    "user_id",
                    it.ids.find { id -> id.idType == 2 }?.id
                )
            AppUtil.toLoginSuccess(it)
            LocaleHelper.setServerLanguage(this, it.language ?: "en")
            MmkvStore.getInstance().putValue("important_last_email", mEmail.toString())
            MmkvStore.getInstance().putValue("important_login_type", "email")
            // Read before the suspending calls below, so a token change during them can be
            // detected.
            val previousUserToken = MmkvStore.getInstance().getString("user_token")
            // lifecycleScope cancels this work if the activity is destroyed during the A/B refresh
            // or the locale wait.
            lifecycleScope.launch {
                mCommonViewModel.refreshAbConfig(AbTestTiming.COLD_START)
                awaitNewLandingLocaleUpdate(this@EmailForgetActivity, mCommonViewModel)

                // Only continue if the session token is still the one stored at login time
                if (
                    previousUserToken.isNullOrEmpty() ||
                    previousUserToken != MmkvStore.getInstance().getString("user_token")
                ) {
                    return@launch
                }

                // Reached only when the token is unchanged: it posts the login event, closes the
                // email login and verification screens and opens MainActivity.
                EventBus.getDefault().post(LoginSuccessEvent())
                ActivityUtils.finishActivity(EmailLoginActivity::class.java)
                ActivityUtils.finishActivity(EmailVerifyActivity::class.java)
                ARouter.getInstance().build("/main/MainActivity").navigation()
            }
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A press outside the focused EditText hides the keyboard; the event still goes to super,
        // so the tap reaches its target as usual.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val rect = Rect()
                v.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
