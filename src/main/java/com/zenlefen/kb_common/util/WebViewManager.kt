/*
 * Holds one WebView, built lazily with JavaScript, DOM storage and overview mode on, and hands
 * back the same instance until destroyWebView destroys it and clears the slot so that the next
 * call builds a new one.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

object WebViewManager {

    private var preCreatedWebView: WebView? = null

    fun getPreCreatedWebView(context: Context): WebView {
        if (preCreatedWebView == null) {
            // Later calls ignore their context and return the view built with the first one.
            preCreatedWebView = WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.loadWithOverviewMode = true
                settings.cacheMode = WebSettings.LOAD_DEFAULT
            }
        }
        return preCreatedWebView!!
    }

    fun destroyWebView() {
        preCreatedWebView?.let {
            it.destroy()
            preCreatedWebView = null
        }
    }
}
