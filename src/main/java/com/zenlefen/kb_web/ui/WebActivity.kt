/*
 * Shows a web page whose address comes from the web_link extra, in a WebView built in code and
 * added to webContainer. Page progress and title drive the progress bar and the title text.
 * Scripts in the page reach the app through the object registered as Android: they can show a
 * toast, close the screen, or ask to enter a dialogue. That request stores the bot id and calls
 * CommonViewModel. When mDialogue reports success, the chat screen opens with that bot id and the
 * dialogue. onDestroy detaches and destroys the WebView.
 */
package com.zenlefen.kb_web.ui

import android.annotation.SuppressLint
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_web.R
import databinding.ActivityWebBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @description webviewactivity
 */
@Route(path = "/kb_web/ui/WebActivity")
class WebActivity : BaseActivity<ActivityWebBinding>() {

    lateinit var mWebView: WebView
    private val commonViewModel by viewModel<CommonViewModel>()
    private var mBotId: String = ""

    override fun getLayoutID(): Int {
        return R.layout.activity_web
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        window.navigationBarColor = resources.getColor(R.color.black_20)
        window.statusBarColor = resources.getColor(R.color.black_20)

        applyStatusBarTopMargin(mBind.rlTop)
        applyNavigationBarBottomPadding(mBind.webContainer)

        // Without an intent, the page setup, the back button and the observer are all skipped.
        intent ?: return

        val s = intent.getStringExtra("web_link").toString()
        mWebView = WebView(applicationContext)
        mBind.webContainer.addView(mWebView)

        // 启用 JS 支持
        mWebView.settings.javaScriptEnabled = true
        // 自适应页面大小
        mWebView.settings.loadWithOverviewMode = true
        // 开启 DOM 存储功能
        mWebView.settings.domStorageEnabled = true
        //与H5建立连接
        mWebView.addJavascriptInterface(WebAppInterface(), "Android")

        //纯粹webview 设置进度条
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {

                mBind.progressBar.progress = newProgress
                if (newProgress == 100) {
                    mBind.progressBar.visibility = View.GONE
                }

            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                title?.let {
                    mBind.tvTitle.text = title
                }
            }

        }

        mWebView.loadUrl(s)

        // Back steps through the WebView history first, and closes the screen only when no earlier
        // page remains.
        mBind.btnBack.setOnClickListener {
            if (mWebView.canGoBack()) {
                mWebView.goBack()  // 返回上一页
            } else {
                finish()
            }
        }
        initObserve()
    }

    private fun initObserve() {
        // enterDialogue sets mBotId before it sends the request, so this navigation pairs the
        // dialogue with the bot the page asked for.
        commonViewModel.mDialogue.observe(this, object : BaseStateObserver<DialogUeBean>(null) {
            override fun getRespDataSuccess(it: DialogUeBean) {
                ARouter.getInstance().build("/kb_chat/ui/ChatActivity")
                    .withString("ar_botid",mBotId)
                    .withSerializable("ar_dialogue", it)
                    .navigation()
            }
        })
    }

    inner class WebAppInterface  {
        @JavascriptInterface
        fun showToast(message: String) {
            ToastUtil.showMsg(message)
        }

        @JavascriptInterface
        fun enterDialogue(botId: String) {
            mBotId = botId
            // Only the bot id comes from the page. The result returns through mDialogue to the
            // observer set up in initObserve.
            commonViewModel.enterDialogue(RequestEnterDialogue(botId, "", 1))
        }

        @JavascriptInterface
        fun finishActivity() {
            finish()
        }

        @JavascriptInterface
        fun getToken(): String {

            return ""
        }
    }

    override fun onDestroy() {
        // The WebView is taken out of its container before destroy, and the base activity's own
        // teardown runs last.
        mBind.webContainer.removeAllViews()
        mWebView.destroy()
        super.onDestroy()
    }

}
