/*
 * Sends FCM-related requests to the backend, each launched in a fresh IO coroutine scope without
 * waiting for the result. pushCallBack reports a record id and only logs success. uploadToken
 * binds a token, and lastUploadTime throttles it across calls.
 */
package com.zenlefen.kb_common.util

import com.blankj.utilcode.util.LogUtils
import com.zenlefen.kb_common.bean.RequestBindFcm
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RepoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FcmManager {
    private var lastUploadTime: Long = 0
    fun pushCallBack(recordId: String){
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepoHelper.commonRepo.pushCallback(
                RequestBindFcm(null, null, recordId)
            )
            if (result.responseState == BaseResp.ResponseState.REQUEST_SUCCESS){
                //上报成功
                if (result.result == true){
                    LogUtils.i("push callback success")
                }
            }
        }
    }
    fun uploadToken(token: String) {
        val now = System.currentTimeMillis()
        // Calls less than 1000 ms apart are dropped, and their token is not sent later. For
        // example, calls at t=0, 600 and 1000 upload at 0 and 1000 only, because 1000 - 0 is not
        // less than 1000.
        if (now - lastUploadTime < 1000) return
        lastUploadTime = now
        CoroutineScope(Dispatchers.IO).launch {
            val result = RepoHelper.commonRepo.bindFcm(
                RequestBindFcm(token, "2", null)
            )
            if (result.responseState == BaseResp.ResponseState.REQUEST_SUCCESS){
                if (result.result == true){
                    //上报成功
                }
            }
        }
    }
}
