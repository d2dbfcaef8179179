package com.zenlefen.kb_web

import android.content.Intent
import android.webkit.WebView
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_home.HomeTestBase
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kb_web.ui.WebActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web page screen and its `Android` bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class WebJobsTest : HomeTestBase() {
    @Test
    fun webPageLoadsItsLinkAndTheBridgeEntersTheDialogue() {
        val link = "http://127.0.0.1:${StartRun.port}/terms"
        val web = launch(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("web_link", link))
        assertEquals(link, shadowOf(web.mWebView as WebView).lastLoadedUrl)
        web.WebAppInterface().enterDialogue("b1001")
        val chat = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("b1001", chat.getStringExtra("ar_botid"))
    }
}
