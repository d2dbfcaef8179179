/*
 * Observer that routes each BaseResp to an overridable callback chosen by its responseState, so
 * subclasses override only the hooks they need. A null state matches no branch and is ignored, and
 * streaming chunks with a null result are dropped.
 */
package com.zenlefen.kb_common.network

import androidx.lifecycle.Observer

open class BaseStateObserver<T>(var t: Boolean?) : Observer<BaseResp<T>> {

    override fun onChanged(value: BaseResp<T>) {
        when (value.responseState) {
            BaseResp.ResponseState.REQUEST_SUCCESS -> {
                // A null result falls back to getRespSuccess instead of getRespDataSuccess.
                value.result?.let { getRespDataSuccess(it) } ?: getRespSuccess()
            }

            BaseResp.ResponseState.REQUEST_FAILED, BaseResp.ResponseState.REQUEST_ERROR -> {
                // Both overloads fire on failure, so overriding either one is enough.
                getRespDataEnd(value.code)
                getRespDataEnd(value.code, value.message)
            }

            BaseResp.ResponseState.STREAM_START -> onStreamStart()
            BaseResp.ResponseState.STREAM_COMPLETE -> onStreamComplete()

            BaseResp.ResponseState.STREAMING -> {
                value.result?.let { onStreaming(it) }
            }
            else -> {}
        }
    }

    /**
     * 将数据获取封装成一个方法，这样子类便可以直接进行重写
     */
    open fun getRespDataSuccess(result: T){}

    open fun getRespDataEnd(code: Int = -1){}

    open fun getRespDataEnd(code: Int = -1, msg: String){}

    open fun getRespSuccess(){}

    open fun onStreamStart() {}
    open fun onStreamComplete() {}

    open fun onStreaming(result: T) {}
}
