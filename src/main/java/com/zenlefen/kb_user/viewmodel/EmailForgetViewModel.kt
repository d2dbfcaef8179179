/*
 * Routes email auth-code, email validation, password reset and login requests to LoginRepo. Each
 * public method calls the base class launch and hands the repository the RespStateData field kept
 * for that request. These fields are the only shared state, and no method calls another, so the
 * order of the code, validation and reset steps is up to the caller.
 */
package com.zenlefen.kb_user.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_user.bean.RequestLogin
import com.zenlefen.kb_user.bean.RequestResetPwd
import com.zenlefen.kb_user.bean.ValidEmailBean
import com.zenlefen.kb_user.repo.LoginRepo

class EmailForgetViewModel(private val repo:LoginRepo) :BaseViewModel() {

    var boolean = RespStateData<Boolean>()

    var resetPwdBoolean = RespStateData<Boolean>()

    var loginBoolean = RespStateData<Boolean>()

    var validEmailBean = RespStateData<ValidEmailBean>()

    var userBean = RespStateData<UserBean>()

    fun resetPwd(pwd: RequestResetPwd){
        launch {
            repo.resetPwd(pwd,resetPwdBoolean)
        }
    }

    fun sendAuthCode(email: String, type: Int){
        launch {
            repo.sendAuthCode(email,type,boolean)
        }
    }

    /**
     * This is the same repository call as sendAuthCode, but it gets loginBoolean, so observers can
     * tell a login code request from the other one.
     */
    fun sendAuthCodeForLogin(email: String, type: Int){
        launch {
            repo.sendAuthCode(email,type,loginBoolean)
        }
    }

    fun toLogin(requestLogin: RequestLogin){
        launch {
            repo.toLogin(requestLogin = requestLogin, userBean = userBean)
        }
    }

    fun validEmail(email: String, code: String){
        launch {
            repo.validEmail(email = email,code,validEmailBean)
        }
    }
}
