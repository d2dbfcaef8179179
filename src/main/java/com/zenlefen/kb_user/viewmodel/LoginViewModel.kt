/*
 * Sends a login request from a coroutine started through BaseViewModel's launch, and hands the
 * repository userBean as the holder for the result.
 */
package com.zenlefen.kb_user.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_user.bean.RequestLogin
import com.zenlefen.kb_user.repo.LoginRepo

class LoginViewModel(private val repo : LoginRepo) : BaseViewModel() {


    var userBean = RespStateData<UserBean>()

    fun toLogin(requestLogin: RequestLogin){
        launch {
            repo.toLogin(requestLogin,userBean)
        }

    }

}
