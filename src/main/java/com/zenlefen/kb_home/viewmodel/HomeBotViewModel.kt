/*
 * Requests a bot list from HomeRepo inside BaseViewModel's launch. It publishes the response
 * tagged with the caller's request id, so observers can match each result to its request.
 */
package com.zenlefen.kb_home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestBots
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_home.repo.HomeRepo

class HomeBotViewModel(private val repo: HomeRepo) : BaseViewModel() {

    private val listResponse = MutableLiveData<ListResponse>()
    internal val recordBean: LiveData<ListResponse> = listResponse

    internal fun getBots(requestBots: RequestBots, requestId: String) {
        launch {
            val data = RespStateData<RecordsBean>()
            repo.getBotsList(requestBots, data)
            // If the repo leaves the holder without a value, nothing is posted and observers keep
            // the previous response.
            data.value?.let {
                listResponse.value = ListResponse(requestId, it)
            }
        }
    }

    internal data class ListResponse(val requestId: String, val response: BaseResp<RecordsBean>)
}
