/*
 * Generic response wrapper carrying a code, an optional payload, a message, a request path and a
 * state that tells observers how to treat it; code and requestPath start at -1.
 */
package com.zenlefen.kb_common.network

class BaseResp<T> {
    var code: Int = -1
    var result: T? = null
    var message: String = ""
    var responseState: ResponseState? = null
    var requestPath: Int = -1

    /**
     * JvmName keeps this from clashing with the property's generated JVM setter.
     */
    @JvmName("updateResponseState")
    fun setResponseState(state: ResponseState?) {
        responseState = state
    }

    @JvmName("updateRequestPath")
    fun setRequestPath(path: Int) {
        requestPath = path
    }

    enum class ResponseState {
        REQUEST_SUCCESS,  // 数据请求成功，无流式数据
        REQUEST_FAILED,   // 请求失败
        REQUEST_ERROR,    // 请求错误
        STREAM_START,     // 流式开始状态
        STREAMING,        // 流式传输中
        STREAM_COMPLETE   // 流式结束状态
    }
}
