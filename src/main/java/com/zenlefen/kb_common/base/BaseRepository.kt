/*
 * Runs suspend network calls that return a BaseResp and turns each result into a response state
 * plus user feedback. dealResp and dealRespForCode push the response into a RespStateData twice:
 * an empty one before the call and the final one in finally. simpleCall instead returns the
 * response to its caller. All three send token errors to invalidateUserSession and thrown
 * exceptions to handleException. Only the exception toasts are de-duplicated, using the two fields
 * kept on the repository instance.
 */
package com.zenlefen.kb_common.base

import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.event.UserSessionInvalidationNotifier
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.util.Constants
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

open class BaseRepository {
    /**
     * Last toast text and the time it was shown. Only showToast reads and writes these, so
     * de-duplication is per repository instance and covers only exception messages, not the
     * response-code toasts below.
     */
    private var lastToastMessage: String = ""
    private var lastToastTime: Long = 0L

    private fun handleException(e: Exception) {
        var exceptionMsg: String
        // Network-level failures share one message and timeouts another. Any other exception type
        // falls to the generic data error.
        when (e) {
            is UnknownHostException, is HttpException, is ConnectException, is SocketException -> exceptionMsg = StringUtils.getString(R.string.txt_network_error)
            is TimeoutException, is SocketTimeoutException -> exceptionMsg = StringUtils.getString(R.string.txt_timeout)
            is CancellationException -> {
                // Cancellation is given no message text, unlike every other branch.
                exceptionMsg = ""
            }
            else -> {
                exceptionMsg = StringUtils.getString(R.string.txt_data_error)
            }
        }
        if (StringUtil.isValidString(exceptionMsg)) {
            showToast(exceptionMsg)
        }
    }

    private fun showToast(message: String?) {
        val msg = message ?: return
        val now = System.currentTimeMillis()
        // 相同消息 3 秒内不重复提示
        if (msg == lastToastMessage && now - lastToastTime < 3000L) return
        ToastUtil.showMsg(msg)
        lastToastMessage = msg
        lastToastTime = now
    }

    /**
     * The message is shown, stored data cleared and listeners notified before the login route is
     * opened, so that screen starts after the clear.
     */
    private fun invalidateUserSession(message: String?) {
        ToastUtil.showMsg(message.orEmpty())
        MmkvStore.getInstance().clear2()
        UserSessionInvalidationNotifier.notifyInvalidated()
        ARouter.getInstance().build("/kb_user/ui/LoginActivity").navigation()
    }

    suspend fun <T> dealResp(block: suspend () -> BaseResp<T>, liveData: RespStateData<T>) {
        // An empty response is published before the call runs. If block throws, this same empty
        // object is the one finished with REQUEST_ERROR.
        var resp = BaseResp<T>()
        liveData.value = resp
        try {

            resp = block.invoke()

            when (resp.code) {
                Constants.HTTP_SUCCESS -> resp.setResponseState(BaseResp.ResponseState.REQUEST_SUCCESS)
                // Token errors set no response state here, so the published response keeps
                // whatever state it arrived with.
                Constants.HTTP_TOKEN_ERR_1, Constants.HTTP_TOKEN_ERR -> invalidateUserSession(resp.message)
                Constants.HTTP_500, Constants.HTTP_503 -> {
                    resp.setResponseState(BaseResp.ResponseState.REQUEST_FAILED)
                    ToastUtil.showMsg(resp.message)
                }
                // These codes fail without any toast. Callers must read the published response to
                // show anything for them.
                544, 547,
                617, 1107,
                2009, 619, 620 -> {
                    resp.setResponseState(BaseResp.ResponseState.REQUEST_FAILED)
                }
                else -> {
                    resp.setResponseState(BaseResp.ResponseState.REQUEST_FAILED)
                    // HTTP_EMAIL_CODE is the one other failing code that gets no toast.
                    if (resp.code != Constants.HTTP_EMAIL_CODE) {
                        ToastUtil.showMsg(resp.message)
                    }
                }
            }
        } catch (e: Exception) {
            // This also catches coroutine cancellation, which is reported as REQUEST_ERROR and not
            // rethrown, unlike in simpleCall.
            handleException(e)
            resp.setResponseState(BaseResp.ResponseState.REQUEST_ERROR)
        } finally {
            // Publishing in finally means every call ends with a second update, whether it
            // succeeds, fails or throws.
            liveData.value = resp
        }
    }


    /**
     * Same flow as dealResp, except that a successful response is stamped with requestPath, so
     * observers of one shared RespStateData can read which request succeeded. Failed responses are
     * not stamped.
     */
    suspend fun <T> dealRespForCode(
        block: suspend () -> BaseResp<T>,
        liveData: RespStateData<T>,
        requestPath: Int
    ) {
        var resp = BaseResp<T>()
        liveData.value = resp
        try {
            resp = block.invoke()
            when (resp.code) {
                Constants.HTTP_SUCCESS -> {
                    resp.setResponseState(BaseResp.ResponseState.REQUEST_SUCCESS)
                    resp.setRequestPath(requestPath)
                }
                Constants.HTTP_TOKEN_ERR_1, Constants.HTTP_TOKEN_ERR -> invalidateUserSession(resp.message)
                Constants.HTTP_500, Constants.HTTP_503 -> {
                    resp.setResponseState(BaseResp.ResponseState.REQUEST_FAILED)
                    ToastUtil.showMsg(resp.message)
                }
                544, 547,
                617, 1107,
                2009, 619, 620 -> {
                    resp.setResponseState(BaseResp.ResponseState.REQUEST_FAILED)
                }
                else -> {
                    resp.setResponseState(BaseResp.ResponseState.REQUEST_FAILED)
                    if (resp.code != Constants.HTTP_EMAIL_CODE) {
                        ToastUtil.showMsg(resp.message)
                    }
                }
            }
        } catch (e: Exception) {
            handleException(e)
            resp.setResponseState(BaseResp.ResponseState.REQUEST_ERROR)
        } finally {
            liveData.value = resp
        }
    }

    /**
     * 简单请求（不修改LiveData，由调用方自行处理结果）。
     * 处理 token 过期跳转、业务错误提示和异常捕获。
     */
    suspend fun <T> simpleCall(block: suspend () -> BaseResp<T>): BaseResp<T> {
        return try {
            val resp = block.invoke()
            // There is no silent code list here, so 544, 547 and the rest of that list fall to the
            // else branch and toast their message.
            when (resp.code) {
                Constants.HTTP_SUCCESS -> {
                    resp.setResponseState(BaseResp.ResponseState.REQUEST_SUCCESS)
                }
                Constants.HTTP_TOKEN_ERR_1, Constants.HTTP_TOKEN_ERR -> invalidateUserSession(resp.message)
                Constants.HTTP_500, Constants.HTTP_503 -> {
                    resp.setResponseState(BaseResp.ResponseState.REQUEST_FAILED)
                    ToastUtil.showMsg(resp.message)
                }
                else -> {
                    resp.setResponseState(BaseResp.ResponseState.REQUEST_FAILED)
                    if (resp.code != Constants.HTTP_EMAIL_CODE) {
                        ToastUtil.showMsg(resp.message)
                    }
                }
            }
            resp
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Rethrown so that cancelling the calling coroutine still stops it instead of turning
            // into an error response.
            throw e
        } catch (e: Exception) {
            // On an exception the caller gets a fresh empty response marked REQUEST_ERROR rather
            // than nothing.
            val resp = BaseResp<T>()
            handleException(e)
            resp.setResponseState(BaseResp.ResponseState.REQUEST_ERROR)
            resp
        }
    }
}
