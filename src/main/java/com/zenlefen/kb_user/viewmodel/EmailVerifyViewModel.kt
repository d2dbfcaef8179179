/*
 * Sends email auth codes and checks them through LoginRepo, each call started in the base class
 * launch. sendAuthCode reports to boolean and validEmail to validEmailBean, and neither depends on
 * the other, so the caller orders them.
 */
package com.zenlefen.kb_user.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_user.bean.ValidEmailBean
import com.zenlefen.kb_user.repo.LoginRepo

class EmailVerifyViewModel(private val repo:LoginRepo) :BaseViewModel() {

    var validEmailBean = RespStateData<ValidEmailBean>()

    var boolean = RespStateData<Boolean>()

    fun sendAuthCode(email: String, type: Int){
        launch {
            repo.sendAuthCode(email,type,boolean)
        }
    }

    fun validEmail(email: String, code: String){
        launch {
            repo.validEmail(email,code,validEmailBean)
        }
    }
}
