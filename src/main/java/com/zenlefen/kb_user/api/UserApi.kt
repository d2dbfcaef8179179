/*
 * Declares Retrofit endpoints for account actions; Retrofit builds the implementation, and each
 * method is a suspend call that must run in a coroutine and returns its payload wrapped in
 * BaseResp. The request beans in this package are the bodies for emailLogin, sendAuthCode and
 * resetPwd.
 */
package com.zenlefen.kb_user.api

import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_user.bean.LoginBean
import com.zenlefen.kb_user.bean.RequestAuthCode
import com.zenlefen.kb_user.bean.RequestLogin
import com.zenlefen.kb_user.bean.RequestResetPwd
import com.zenlefen.kb_user.bean.RequestValidEmail
import com.zenlefen.kb_user.bean.ValidEmailBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Both login and emailLogin post to user/login. login sends username and password as form-encoded
 * fields and reads a LoginBean, while emailLogin sends a RequestLogin body and reads a UserBean,
 * so one path gets two encodings.
 */
interface UserApi {
    /**
     * 业务服务端登录
     * @param username  用户名
     * @param password  密码
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String
    ): BaseResp<LoginBean>

    /**
     * 邮箱登录
     * @param request 登录请求
     */
    @POST("user/login")
    suspend fun emailLogin(
        @Body request: RequestLogin
    ): BaseResp<UserBean>

    /**
     * 邮箱校验
     */
    @POST("user/valid/email")
    suspend fun validEmail(@Body request: RequestValidEmail): BaseResp<ValidEmailBean>

    /**
     * 发送验证码
     */
    @POST("user/send/auth/code")
    suspend fun sendAuthCode(@Body request: RequestAuthCode): BaseResp<Boolean>

    /**
     * 邮箱重置密码
     */
    @POST("user/reset/pwd")
    suspend fun resetPwd(@Body request: RequestResetPwd): BaseResp<Boolean>
}
