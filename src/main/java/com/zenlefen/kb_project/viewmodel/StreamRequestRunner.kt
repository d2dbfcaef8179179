/*
 * Drives one streaming chat request by applying repoAction to request and parsing each JSON string
 * it emits into a BaseResp whose result is rebuilt as a MessageBean. Chunks that carry an id are
 * forwarded as whole messages. Id-less chunks add their text to a running buffer and are forwarded
 * as a copy of a cached template that holds that buffer. Parsing faults are logged per chunk and
 * skipped, while faults from the flow itself end the run and are also posted to the view model's
 * error channel with a short stack trace.
 */
package com.zenlefen.kb_project.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_project.R
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive

/**
 * Turns one streamed request into LiveData states: STREAM_START first, then STREAMING per usable
 * chunk, then STREAM_COMPLETE, or REQUEST_FAILED with code -10, -11 or -12 when the stream throws.
 * It runs on the main thread (viewModelScope), and each state is set there at once: posted, states
 * that come together would reach the observers as the last one alone (a refusal lost to its end).
 */
class StreamRequestRunner(
    private val liveData: MutableLiveData<BaseResp<MessageBean>>,
    private val repoAction: (Any) -> Flow<String>,
    private val request: Any,
    private val viewModel: ChatViewModel
) {
    /**
     * Uses LiveData.setValue throughout, so the caller must be on the main thread.
     */
    suspend fun run(scope: CoroutineScope) {
        // Stays null until a chunk with non-blank content arrives, then keeps that chunk's fields
        // for every later id-less chunk.
        var templateMessageBean: MessageBean? = null // 用于复用的模板
        try {
            // 开始时发送一个空的流式消息对象
            val startResp = BaseResp<MessageBean>()
            startResp.responseState = BaseResp.ResponseState.STREAM_START
            liveData.value = startResp

            // Only id-less chunks add to this buffer; chunks with an id read it but never change
            // it.
            val accumulatedContent = StringBuilder()

            repoAction(request).collect { jsonString ->
                if (!scope.isActive) return@collect
                Log.d("StreamParser", "Received JSON: ${jsonString.take(500)}...")
                try {
                    // Parsed against the raw BaseResp class, so Gson leaves result as a generic
                    // map; it is re-serialized below to get a typed MessageBean.
                    val streamResponse = Gson().fromJson(jsonString, BaseResp::class.java)
                    // A non-zero code emits REQUEST_FAILED and drops only this chunk; later chunks
                    // are still handled, and STREAM_COMPLETE still follows when the flow ends.
                    if (streamResponse.code != 0) {
                        Log.e("StreamParser", "Server error: ${streamResponse.code} - ${streamResponse.message}")
                        val failedResponse = BaseResp<MessageBean>()
                        failedResponse.code = streamResponse.code
                        failedResponse.message = streamResponse.message
                        failedResponse.result = null
                        failedResponse.responseState = BaseResp.ResponseState.REQUEST_FAILED
                        liveData.value = failedResponse
                        return@collect
                    }
                    if (streamResponse.result != null) {
                        val json = Gson().toJson(streamResponse.result)
                        val messageBean = Gson().fromJson(json, MessageBean::class.java)

                        // 缓存第一个有效内容的 chunk 作为模板
                        if (templateMessageBean == null && messageBean.content.isNotBlank()) {
                            templateMessageBean = messageBean.copy(content = "") // 复制一个干净的模板
                        }

                        // When isValidString rejects this chunk's content, the buffered text takes
                        // its place. For example, content "" after buffered "Hello" yields a
                        // message reading "Hello".
                        if (!messageBean.id.isNullOrBlank()) {
                            // --- 场景 1：完整的消息对象 ---
                            val resultMessage = messageBean.copy(content = if (StringUtil.isValidString(messageBean.content)) messageBean.content else accumulatedContent.toString())

                            val updatedStreamResponse = BaseResp<MessageBean>()
                            updatedStreamResponse.code = streamResponse.code
                            updatedStreamResponse.message = streamResponse.message
                            updatedStreamResponse.result = resultMessage
                            updatedStreamResponse.responseState = BaseResp.ResponseState.STREAMING
                            liveData.value = updatedStreamResponse
                        } else {
                            // --- 场景 2：只包含内容的纯文本块 ---
                            accumulatedContent.append(messageBean.content) // 累积内容

                            // 使用累积的内容和模板来构造一个新的 MessageBean
                            templateMessageBean?.let { template ->
                                val finalPartialBean = template.copy(content = accumulatedContent.toString())

                                val updatedStreamResponse = BaseResp<MessageBean>()
                                updatedStreamResponse.code = streamResponse.code
                                updatedStreamResponse.message = streamResponse.message
                                updatedStreamResponse.result = finalPartialBean // 发送构造好的临时对象
                                updatedStreamResponse.responseState = BaseResp.ResponseState.STREAMING
                                liveData.value = updatedStreamResponse
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("StreamParser", "Error parsing JSON", e)
                }
            }

            // 流结束
            val finalResponse = BaseResp<MessageBean>()
            finalResponse.responseState = BaseResp.ResponseState.STREAM_COMPLETE
            liveData.value = finalResponse
        } catch (e: SocketTimeoutException) {
            val responseTimeOut = BaseResp<MessageBean>()
            responseTimeOut.code = -10
            responseTimeOut.message = "time out"
            responseTimeOut.responseState = BaseResp.ResponseState.REQUEST_FAILED
            liveData.value = responseTimeOut
            // postValue is used here, so this detail reaches the error observers separately from
            // the failed state already set on liveData.
            viewModel._errorMessage.postValue(-10 to "time out: ${e.message} stacktrace ${viewModel.getShortStackTrace(e)}")
        } catch (e: IOException) {
            val io = BaseResp<MessageBean>()
            io.code = -11
            io.message = StringUtils.getString(R.string.txt_network_error)
            io.responseState = BaseResp.ResponseState.REQUEST_FAILED
            liveData.value = io
            viewModel._errorMessage.postValue(-11 to "net error: ${e.message} stacktrace ${viewModel.getShortStackTrace(e)}")
        } catch (e: Exception) {
            // Returns without setting any state, so observers see STREAM_START with no closing
            // state.
            if (e is CancellationException) {
                // 正常的协程取消，不做任何处理
                return
            }
            Log.e("StreamParser2", "Server error: ${e.message} $e")

            // Any other exception from the flow or the repository call ends up here with code -12.
            val errorResponse = BaseResp<MessageBean>()
            errorResponse.code = -12
            errorResponse.message = "data error"
            errorResponse.responseState = BaseResp.ResponseState.REQUEST_FAILED
            liveData.value = errorResponse
            viewModel._errorMessage.postValue(-12 to "data error: ${e.message} stacktrace ${viewModel.getShortStackTrace(e)}")
        }
    }
}
