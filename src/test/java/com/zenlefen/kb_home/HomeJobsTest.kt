package com.zenlefen.kb_home

import android.os.Looper
import com.zenlefen.kb_common.bean.RequestAddBots
import com.zenlefen.kb_common.bean.RequestBots
import com.zenlefen.kb_common.bean.RequestPublishBot
import com.zenlefen.kb_common.bean.RequestSearchBot
import com.zenlefen.kb_common.bean.UpdateAvatarBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_home.api.HomeApi
import com.zenlefen.kb_home.repo.HomeRepo
import com.zenlefen.kb_home.viewmodel.HomeBotViewModel
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The home feed, search and character creation against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private lateinit var repo: HomeRepo

    @Before
    fun setUp() {
        RetrofitManager.baseUrl = server
        MmkvStore.getInstance().putValue("user_token", TOKEN)
        repo = HomeRepo(RetrofitManager.getService(HomeApi::class.java))
    }

    private fun <T> await(data: RespStateData<T>): T {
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

    private fun feed(categoryId: Long, name: String): List<String> {
        val bots = HomeBotViewModel(repo)
        bots.getBots(RequestBots(categoryId, null, 1, name, 20, 1, emptyList(), emptyList()), "r")
        val end = System.currentTimeMillis() + 10_000
        while (bots.recordBean.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return bots.recordBean.value!!.response.result!!.records.map { it.characterName }
    }

    @Test
    fun feedListsTheCharactersOfEachCategory() {
        val home = HomeViewModel(repo)
        home.getBotCategory()
        val fantasy = await(home.botCategoryList).first { it.name == "Fantasy" }
        assertEquals(listOf("Aria", "Sage"), feed(fantasy.id, fantasy.name))
    }

    @Test
    fun searchFindsACharacterByNameAndRemembersTheSearch() {
        val home = HomeViewModel(repo)
        home.searchBot(RequestSearchBot(name = "lun", pageNumber = 1, pageSize = 20), 7)
        assertEquals(listOf("Luna"), await(home.mSearchBots).map { it.characterName })
        assertEquals(7, home.mSearchBots.value!!.requestPath)
        home.getSearchHistory()
        assertEquals("lun", await(home.mSearchHistoryList).first().characterName)
    }

    @Test
    fun createdCharacterAppearsInTheFeed() {
        val home = HomeViewModel(repo)
        home.addBots(RequestAddBots("A quiet lighthouse.", null, "Orin", "2", "Hello, traveller.", "A lighthouse keeper.", "Calm and kind."))
        val bot = await(home.mAddBots)
        assertEquals("qualified", bot.verify)
        home.updateAvatar(bot.botId, UpdateAvatarBean(null, "https://img.stub.local/orin.png", -1, null))
        assertTrue(await(home.mUpdateAvatar))
        home.publishBot(bot.botId, RequestPublishBot(104, listOf("4"), "1", null))
        assertTrue(await(home.mBooleanPublishBot))
        assertTrue("Orin" in feed(104, "Adventure"))
    }

    companion object {
        const val TOKEN = "home-test-token"

        /** One stand-in server per run: the Retrofit client keeps the first base URL it is given. */
        val server: String by lazy {
            val s = StubServer("", TOKEN)
            "http://127.0.0.1:${s.start(0)}/"
        }
    }
}
