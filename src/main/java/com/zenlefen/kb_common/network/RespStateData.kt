package com.zenlefen.kb_common.network

import androidx.lifecycle.MutableLiveData

/**
 * The LiveData that a repository call reports through: BaseRepository publishes an empty BaseResp
 * when the request starts and the finished BaseResp when it ends.
 */
open class RespStateData<T> : MutableLiveData<BaseResp<T>>()
