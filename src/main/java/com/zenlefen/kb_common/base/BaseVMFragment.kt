/*
 * Base fragment for data-bound screens that ties together view setup, one-time lazy loading and
 * network connectivity hooks. The network callback lives from onAttach to onDetach and forwards
 * availability changes to overridable hooks on the UI thread. onViewCreated calls observe and then
 * init, and the first onResume calls lazyLoad.
 */
package com.zenlefen.kb_common.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding

abstract class BaseVMFragment<V : ViewDataBinding> : BaseFragment<V>() {

    /**
     * Paging cursor and page size for subclasses, starting at page 0 with 10 items.
     */
    protected var currentPage: Int = 0
    protected var currentPageSize: Int = 10

    // 标志：确保 lazyLoad 只在首次可见时触发一次
    private var isFirstLoad = true

    /**
     * Runs once per fragment instance, in the first onResume. A view recreated on the same
     * instance does not trigger it again.
     */
    open fun lazyLoad() {}

    // 网络状态回调，子类可重写 onNetworkAvailable / onNetworkLost
    @Suppress("DEPRECATION")
    private var connectivityManager: android.net.ConnectivityManager? = null

    @Suppress("DEPRECATION")
    private var networkCallback: android.net.ConnectivityManager.NetworkCallback? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        registerNetworkCallback(context)
    }

    override fun onDetach() {
        super.onDetach()
        unregisterNetworkCallback()
    }

    /**
     * 网络可用回调，默认空实现。子类可重写以处理网络恢复后的刷新逻辑。
     */
    protected open fun onNetworkAvailable() {}

    /**
     * 网络断开回调，默认空实现。子类可重写以处理无网络时的提示逻辑。
     */
    protected open fun onNetworkLost() {}

    @Suppress("DEPRECATION")
    private fun registerNetworkCallback(context: android.content.Context) {
        connectivityManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        @Suppress("DEPRECATION")
        val request = android.net.NetworkRequest.Builder()
            .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Connectivity callbacks arrive off the main thread, so each hook is posted to the
        // activity's UI thread. If the fragment has no activity at that moment, the event is
        // dropped.
        networkCallback = object : android.net.ConnectivityManager.NetworkCallback() {
            @Suppress("DEPRECATION")
            override fun onAvailable(network: android.net.Network) {
                activity?.runOnUiThread { onNetworkAvailable() }
            }
            @Suppress("DEPRECATION")
            override fun onLost(network: android.net.Network) {
                activity?.runOnUiThread { onNetworkLost() }
            }
        }
        // Registering while a matching network is already up can deliver onAvailable soon after
        // attach.
        @Suppress("DEPRECATION")
        connectivityManager?.registerNetworkCallback(request, networkCallback!!)
    }

    private fun unregisterNetworkCallback() {
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        // Clearing the reference stops a later call from unregistering the same callback a second
        // time.
        networkCallback = null
    }

    // 重写onResume函数，在其中处理懒加载逻辑
    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            // 只有在Fragment可见时才进行数据加载
            lazyLoad()
        }
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    open fun resetState() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observe runs before init so that observers are in place before any work started by init
        // publishes results.
        observe()
        init()
    }

    abstract fun observe()

    abstract fun init()

}
