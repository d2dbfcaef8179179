/*
 * Sends email auth codes and email login requests through LoginRepo, each inside the base class
 * launch. sendAuthCode reports into boolean and toLogin into userBean, so callers observe each
 * result separately.
 */
package com.zenlefen.kb_user.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_user.bean.RequestLogin
import com.zenlefen.kb_user.repo.LoginRepo

class EmailLoginViewModel(private val repo: LoginRepo):BaseViewModel() {

    var boolean = RespStateData<Boolean>()

    var userBean = RespStateData<UserBean>()

    fun sendAuthCode(email:String,type:Int){
        launch {
            repo.sendAuthCode(email,type,boolean)
        }
    }

    fun toLogin(requestLogin: RequestLogin){
        launch {
            repo.toLogin(requestLogin = requestLogin, userBean = userBean)
        }
    }
}
