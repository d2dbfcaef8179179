/*
 * Signs a user in with email and password, then finishes the login session before opening the main
 * screen. Clicking the login button checks both fields locally, builds a RequestLogin and hands it
 * to EmailLoginViewModel. The response in userBean takes one of two paths: accounts that need
 * email validation get an auth code and move to the verify screen, while the others get their
 * session token stored and a country check run through CommonViewModel. The country check's
 * callbacks call toLogin, which saves the user's ids and settings, refreshes AB config and
 * language, then posts LoginSuccessEvent and opens the main screen. mUser carries the login
 * response from the first step to the second.
 */
package com.zenlefen.kb_user.ui

import android.annotation.SuppressLint
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivityEmailloginBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R as CommonR
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.AbTestTiming
import com.zenlefen.kb_common.bean.CheckCountryBean
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.AppUtil
import com.zenlefen.kb_common.util.CheckUtil
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.LocaleHelper
import com.zenlefen.kb_common.util.Md5Utils
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.VikingBehaviorConfigManager
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_user.R
import com.zenlefen.kb_user.bean.Auth
import com.zenlefen.kb_user.bean.RequestLogin
import com.zenlefen.kb_user.viewmodel.EmailLoginViewModel
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.greenrobot.eventbus.EventBus

@Route(path = "/kb_user/ui/EmailLoginActivity")
class EmailLoginActivity : BaseActivity<ActivityEmailloginBinding>() {
    /**
     * Stops toLogin from running more than once, because several country-check callbacks can each
     * reach it; once it is set, nothing here clears it.
     */
    private var isCompletingLogin = false
    var isPasswordVisible : Boolean = false//false表示密码不可见

    /**
     * Holds the most recent request built by the login click, so it is replaced on each attempt.
     */
    var requestLogin : RequestLogin?=null

    override fun getLayoutID(): Int =  R.layout.activity_emaillogin
    private  val emailLoginViewModel: EmailLoginViewModel by viewModel()
    private val mCommonViewModel: CommonViewModel by viewModel()

    /**
     * Set only by a successful login response; while it is null, the country-check callbacks do
     * nothing.
     */
    private var mUser: UserBean? =null

    private fun initViewModel(){
        // Fires after sendAuthCode; only a true result moves on to the verify screen, passing
        // ar_from 1 and the email as typed now.
        emailLoginViewModel.boolean.observe(this, object :
            BaseStateObserver<Boolean>(null) {
            override fun getRespDataSuccess(responseData: Boolean) {
                if(responseData){
                    ToastUtil.showMsg(getString(R.string.txt_send_successful))
                    //跳转验证码
                     ARouter.getInstance().build("/kb_user/ui/EmailVerifyActivity")
                         .withInt("ar_from",1)
                         .withString("ar_email",mBind.etEmail.text.toString())
                         .navigation()

                }
            }

        })
        // The end, plain-success and data-success callbacks all try toLogin, so a login finishes
        // whichever one the observer calls; the isCompletingLogin guard keeps it to one pass.
        mCommonViewModel.mCheckCountry.observe(this, object : BaseStateObserver<CheckCountryBean>(null){
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                mUser?.let { toLogin(it) }
            }

            override fun getRespSuccess() {
                super.getRespSuccess()
                mUser?.let { toLogin(it) }
            }

            override fun getRespDataSuccess(responseData: CheckCountryBean) {
                // A blocked result sends the user to the stay screen and skips toLogin in this
                // callback only.
                if (responseData.blocked == true){
                    ARouter.getInstance()
                        .build("/main/StayActivity")
                        .navigation()
                    return
                }
                mUser?.let { toLogin(it) }
            }
        })
        emailLoginViewModel.userBean.observe(this, object :
            BaseStateObserver<UserBean>(null) {
            // Records a register_error tracking event with the server code and message whenever
            // the login request ends in an error.
            override fun getRespDataEnd(code: Int, message: String) {
                super.getRespDataEnd(code)

                val map = mapOf(
                    "code" to code.toString(),
                    "msg" to message,
                )
                adjustTrackEvent(StringUtils.getString(CommonR.string.register_error),map)
            }
            override fun getRespDataSuccess(responseData: UserBean) {
                this@EmailLoginActivity.mUser = responseData
                // When email validation is needed, the ids are saved and landing is flagged, but
                // no session token is stored; the flow goes on through the auth-code send observed
                // above.
                if (responseData.needValidEmail){
                    //需要邮箱验证
                    DataStoreUtil.put(this@EmailLoginActivity,"need_landing",true)
                    // Stores the id whose idType is 2, or null when the list holds none.
                    MmkvStore.getInstance().putValue("user_id",responseData.ids.find {
                        it.idType == 2
                    }?.id)
                        MmkvStore.getInstance().putValue("user_id_pay",responseData.id)
                    emailLoginViewModel.sendAuthCode(mBind.etEmail.text.toString(),1)
                }else{
                    // A missing token is stored as an empty string, and then the country check
                    // decides whether toLogin runs.
                    AppUtil.updateSessionToken(responseData.token?:"")
                    mCommonViewModel.checkCountry()
                }
            }

        })
    }

    // 完成登录流程
    private fun toLogin(data: UserBean) {
        // The flag is set before any other work, so a second callback that arrives while the
        // coroutine below is suspended returns here at once.
        if (isCompletingLogin) return
        isCompletingLogin = true

        // Clears the landing flag that the email-validation path may have set earlier.
        DataStoreUtil.put(this@EmailLoginActivity, "need_landing", false)

        MmkvStore.getInstance().putValue(
            "user_id",
            data.ids.find { it.idType == 2 }?.id
        )
        MmkvStore.getInstance().putValue("important_login_type", "email")
        MmkvStore.getInstance().putValue("user_id_pay", data.id)
        // Saving the email lets init prefill it on the next visit.
        MmkvStore.getInstance().putValue("important_last_email", mBind.etEmail.text.toString())

        ToastUtil.showMsg(getString(R.string.txt_login_successful))
        AppUtil.toLoginSuccess(data)
        //登录成功后刷新行为埋点配置
        VikingBehaviorConfigManager.refreshIfLoggedIn()

        // Falls back to "en" when the server sends no language.
        LocaleHelper.setServerLanguage(
            this@EmailLoginActivity,
            data.language ?: "en"
        )

        // 记录刷新前的 token,用于校验登录态在刷新期间没被切换
        val expectedToken = MmkvStore.getInstance().getString("user_token")

        // Runs on the activity's lifecycle scope, so the work is cancelled if the activity is
        // destroyed before the AB refresh and the locale wait finish.
        lifecycleScope.launch {
            mCommonViewModel.refreshAbConfig(AbTestTiming.COLD_START)
            awaitNewLandingLocaleUpdate(this@EmailLoginActivity, mCommonViewModel)

            // 防竞态:刷新期间若被动作废/切换账号,丢弃这次请求,不再跳转主页/广播登录成功。
            val currentToken = MmkvStore.getInstance().getString("user_token")
            // Both tokens must match and be non-empty. For example, if "t1" is saved before the
            // refresh and "t1" is still saved after it, the event is posted and the app navigates;
            // if the token became "t2" or was cleared, or was empty from the start, the login is
            // dropped without notice.
            if (expectedToken?.isNotEmpty() == true && expectedToken == currentToken) {
                EventBus.getDefault().post(LoginSuccessEvent())
                ARouter.getInstance().build("/main/MainActivity").navigation()
            }
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    fun checkInputEmpty(){
        if(mBind.etEmail.text.toString().isNotEmpty() && mBind.etPassword.text.toString().isNotEmpty()){
            mBind.llLogin.isEnabled=true
            mBind.llLogin.alpha = 1f
        }else{
            mBind.llLogin.isEnabled=false
            mBind.llLogin.alpha = 0.4f
        }
    }

    /**
     * A tap outside the focused text field hides the soft keyboard; the event is still passed to
     * super, so the tap also reaches the view under it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // Compares the field's on-screen rectangle with the raw touch coordinates; touches
                // inside the field leave the keyboard open.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Clearing the password on every resume, for example when the user comes back from the verify
     * screen, forces it to be typed again.
     */
    override fun onResume() {
        super.onResume()

        //密码字段禁止历史缓存
        mBind.etPassword.text.clear()
    }

    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_161718)
        window.statusBarColor = resources.getColor(R.color.black_161718)
        applyStatusBarTopMargin(mBind.topbar)
        adjustTrackEvent(StringUtils.getString(CommonR.string.register_email_show))

        mBind.ivBack.setOnClickListener {
            finish()
        }

        //忘记密码
        ClickUtil.setNoDoubleClick(mBind.tvForget) {
            ARouter.getInstance().build("/kb_user/ui/EmailForgetActivity").navigation()
        }

        // Observers are registered before any click can start a request, so no response is missed.
        initViewModel()

        mBind.tvTopTitle.text = getString(R.string.txt_continue_with_email)

        //默认不能点击
        mBind.llLogin.isEnabled=false

        if(StringUtil.isValidString(MmkvStore.getInstance().getString("important_last_email"))){
            mBind.etEmail.setText(MmkvStore.getInstance().getString("important_last_email"))
        }

        val emailWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkInputEmpty()
            }
            override fun afterTextChanged(s: Editable?) {

            }
        }
        val passwordWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkInputEmpty()
            }
            override fun afterTextChanged(s: Editable?) {

            }
        }
        mBind.etEmail.addTextChangedListener(emailWatcher)
        mBind.etPassword.addTextChangedListener(passwordWatcher)

        // Toggles between the masked and plain-text password input types and swaps the eye icon to
        // match.
        ClickUtil.setNoDoubleClick(mBind.ivEye) {
            if (isPasswordVisible) {
                // 密码可见 -> 密码不可见
                mBind.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                mBind.ivEye.setImageResource(R.drawable.ic_email_login_psd)
            } else {
                // 密码不可见 -> 密码可见
                mBind.etPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                mBind.ivEye.setImageResource(R.drawable.ic_eye_light)
            }
            isPasswordVisible = !isPasswordVisible
            // Changing inputType moves the cursor, so it is set back to the end of the text.
            mBind.etPassword.setSelection(mBind.etPassword.getText().length)
        }

        ClickUtil.setNoDoubleClick(mBind.llLogin) {
            adjustTrackEvent(StringUtils.getString(CommonR.string.register_email_click))

            // When the email is invalid, the password is checked too, so both errors can show
            // after one click; no request is sent. For example, "abc" with a valid password shows
            // only the email error.
            if(!CheckUtil.isEmailValid(mBind.etEmail.text.toString())){
                mBind.tvEmailErr.setVisibility(View.VISIBLE);//显示错误提示
                mBind.view1.setBackgroundColor(resources.getColor(R.color.red_c43232));
                if(!CheckUtil.validatePassword(mBind.etPassword.text.toString())){
                    mBind.tvPsdErr.setVisibility(View.VISIBLE);//显示错误提示
                    mBind.view2.setBackgroundColor(resources.getColor(R.color.red_c43232));
                }else{
                    mBind.tvPsdErr.setVisibility(View.GONE);
                    mBind.view2.setBackgroundColor(resources.getColor(R.color.white_8c));
                }
                return@setNoDoubleClick
            }else{
                mBind.tvEmailErr.setVisibility(View.GONE);
                mBind.view1.setBackgroundColor(resources.getColor(R.color.white_8c));
                // The email is valid here, so a bad password alone stops the request.
                if(!CheckUtil.validatePassword(mBind.etPassword.text.toString())){
                    mBind.tvPsdErr.setVisibility(View.VISIBLE);//显示错误提示
                    mBind.view2.setBackgroundColor(resources.getColor(R.color.red_c43232));
                    return@setNoDoubleClick
                }else{
                    mBind.tvPsdErr.setVisibility(View.GONE);
                    mBind.view2.setBackgroundColor(resources.getColor(R.color.white_8c));
                }
            }

            // Values read from MmkvStore fall back to empty strings when absent, and the password
            // is sent as its MD5 digest from Md5Utils, not as typed.
            val auth = Auth("")
            val registerEmail = mBind.etEmail.text.toString()
            val adjustNet = MmkvStore.getInstance().getString("important_adjust_net") ?: ""
            val password = Md5Utils.getStringMD5(mBind.etPassword.text.toString())
            val googleKey = ""
            val twitterToken = ""
            val adjustCampaign = MmkvStore.getInstance().getString("important_adjust_campaign") ?: ""
            requestLogin = RequestLogin(auth,"","", registerEmail,"","", adjustNet,"","LOCAL",
                "", googleKey, twitterToken, password, adjustCampaign)

            // requestLogin was assigned on the line above, so the non-null assertion holds.
            emailLoginViewModel.toLogin(requestLogin!!)
        }

    }

}
