package com.zenlefen.kb_home

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.zenlefen.kb_common.bean.RequestBots
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_home.api.HomeApi
import com.zenlefen.kb_home.repo.HomeRepo
import com.zenlefen.kb_home.viewmodel.HomeBotViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The home module's repo against the API server stand-in, and waiting for its answers. */
abstract class HomeTestBase {
    protected lateinit var repo: HomeRepo

    @Before
    fun setUp() {
        // As the application does at start.
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        RetrofitManager.baseUrl = server
        MmkvStore.getInstance().putValue("user_token", TOKEN)
        repo = HomeRepo(RetrofitManager.getService(HomeApi::class.java))
    }

    protected fun <T> await(data: RespStateData<T>): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val resp = data.value
            if (resp?.responseState != null) {
                assertEquals(resp.message, BaseResp.ResponseState.REQUEST_SUCCESS, resp.responseState)
                return resp.result!!
            }
            Thread.sleep(10)
        }
        fail("no answer")
        throw AssertionError()
    }

    /** The names the feed lists for a category, as a home tab asks for them. */
    protected fun feed(categoryId: Long, name: String): List<String> {
        val bots = HomeBotViewModel(repo)
        bots.getBots(RequestBots(categoryId, null, 1, name, 20, 1, emptyList(), emptyList()), "r")
        val end = System.currentTimeMillis() + 10_000
        while (bots.recordBean.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return bots.recordBean.value!!.response.result!!.records.map { it.characterName }
    }

    companion object {
        const val TOKEN = "home-test-token"

        val server: String by lazy {
            val s = StubServer("", TOKEN)
            "http://127.0.0.1:${s.start(0)}/"
        }
    }
}
