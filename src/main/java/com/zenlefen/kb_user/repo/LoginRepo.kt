/*
 * Forwards account requests to UserApi through BaseRepository's dealResp, passing each API call as
 * an unrun lambda along with the caller's RespStateData. No method returns a value, so callers
 * watch that state holder for the outcome. Some methods first wrap plain arguments into request
 * beans.
 */
package com.zenlefen.kb_user.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_user.api.UserApi
import com.zenlefen.kb_user.bean.LoginBean
import com.zenlefen.kb_user.bean.RequestAuthCode
import com.zenlefen.kb_user.bean.RequestLogin
import com.zenlefen.kb_user.bean.RequestResetPwd
import com.zenlefen.kb_user.bean.RequestValidEmail
import com.zenlefen.kb_user.bean.ValidEmailBean

class LoginRepo(private val api: UserApi): BaseRepository() {

    suspend fun login(username: String, password: String, data: RespStateData<LoginBean>) {
        // Being a lambda, the call runs only when and if dealResp invokes it.
        dealResp({ api.login(username, password) },data)
    }

    suspend fun resetPwd(pwd: RequestResetPwd, data: RespStateData<Boolean>) {
        dealResp({ api.resetPwd(pwd) }, data)
    }

    suspend fun sendAuthCode(email: String, type: Int, data: RespStateData<Boolean>) {
        dealResp({ api.sendAuthCode(RequestAuthCode(email,type)) }, data)
    }

    /**
     * Unlike login, this takes a prebuilt RequestLogin, calls emailLogin, and delivers a UserBean
     * rather than a LoginBean.
     */
    suspend fun toLogin(requestLogin: RequestLogin, userBean: RespStateData<UserBean>) {
        dealResp({ api.emailLogin(requestLogin) }, userBean)
    }

    suspend fun validEmail(email: String, code: String, data: RespStateData<ValidEmailBean>) {
        dealResp({ api.validEmail(RequestValidEmail(email, code)) }, data)
    }
}
