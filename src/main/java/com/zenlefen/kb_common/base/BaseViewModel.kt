/*
 * Gives view models a coroutine launcher and helpers that subscribe a lifecycle owner to a
 * RespStateData. The launcher logs any Exception and swallows it. The helpers route the observer's
 * success and end events to caller callbacks.
 */
package com.zenlefen.kb_common.base

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.RespStateData
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    private fun onError(e: Exception) {
        Log.d("onError", "onError: $e")

    }

    protected fun launch(
        block: suspend () -> Unit
    ) {
        // The block runs in viewModelScope, so it is tied to this view model's lifetime; an
        // Exception from it only reaches the Log.d in onError, so the coroutine ends without
        // rethrowing.
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * 使用LiveData; a lone (or trailing) lambda is the success callback.
     */
    fun <T> observeRespState(liveData: RespStateData<T>, lifecycleOwner: LifecycleOwner, success: (T) -> Unit) {
        // Naming error resolves this call to the full overload, whose Int callbacks all default
        // back to error, so end codes are ignored here.
        observeRespState(liveData, lifecycleOwner, success, error = {})
    }

    /**
     * 使用LiveData
     */
    fun <T> observeRespState(
        liveData: RespStateData<T>,
        lifecycleOwner: LifecycleOwner,
        success: (T) -> Unit = {},
        error: (Int) -> Unit = {},
        onError: (Int) -> Unit = error,
        onSuccess: (T) -> Unit = success,
        fail: (Int) -> Unit = onError,
        onFailure: (Int) -> Unit = fail,
        doOnEnd: (Int) -> Unit = onFailure,
        doOnSuccess: (T) -> Unit = onSuccess,
    ) {
        // The defaults chain, so a caller passing only error or fail still has it called as
        // doOnEnd; the base getRespDataEnd runs before doOnEnd.
        liveData.observe(lifecycleOwner, object : BaseStateObserver<T>(null) {
            override fun getRespDataEnd(code: Int) {
                super.getRespDataEnd(code)
                doOnEnd(code)
            }

            override fun getRespDataSuccess(it: T) {
                doOnSuccess(it)
            }
        })
    }
}
