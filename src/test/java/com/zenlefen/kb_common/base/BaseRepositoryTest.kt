/*
 * Checks how BaseRepository.dealResp maps responses to the values published on a RespStateData.
 * Code 0 gives a first value with no state, then REQUEST_SUCCESS. 420 and 421 post a
 * UserSessionInvalidatedEvent and set no final state. Other codes fail, and a thrown call becomes
 * REQUEST_ERROR with code -1. The test class subscribes itself to EventBus to count invalidations,
 * and deal records every value the data emits.
 */
package com.zenlefen.kb_common.base

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.zenlefen.kb_common.event.UserSessionInvalidatedEvent
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.util.ToastUtil
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {
    private val repository = BaseRepository()
    private val invalidations = mutableListOf<UserSessionInvalidatedEvent>()

    @Subscribe
    fun onInvalidated(event: UserSessionInvalidatedEvent) {
        invalidations += event
    }

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ToastUtil.init(app)
        ARouter.init(app)
        // Registration is per test instance and undone in tearDown, so invalidations counts only
        // the events raised during the current test.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    private fun respond(code: Int, result: String? = null, message: String = "msg") = BaseResp<String>().apply {
        this.code = code
        this.result = result
        this.message = message
    }

    private fun deal(block: suspend () -> BaseResp<String>): List<BaseResp<String>?> {
        val data = RespStateData<String>()
        val seen = mutableListOf<BaseResp<String>?>()
        // observeForever receives every value as it is set, not only the last one, which is how
        // the first, state-less value before the result is captured.
        data.observeForever { seen += it }
        runBlocking { repository.dealResp(block, data) }
        // Values posted to the main thread arrive only once the main looper is idled, so this has
        // to run before seen is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return seen
    }

    @Test
    fun codeZeroPublishesLoadingThenTheResult() {
        val seen = deal { respond(0, "bot") }

        assertEquals(2, seen.size)
        assertNull(seen[0]!!.responseState)
        assertEquals(BaseResp.ResponseState.REQUEST_SUCCESS, seen[1]!!.responseState)
        assertEquals("bot", seen[1]!!.result)
    }

    @Test
    fun codes420And421EndTheSessionWithoutASuccessOrFailureState() {
        for (code in listOf(420, 421)) {
            val last = deal { respond(code) }.last()!!
            assertNull(last.responseState)
        }
        // Exactly one event per code: two codes give two invalidations.
        assertEquals(2, invalidations.size)
    }

    @Test
    fun serverErrorsAndOtherCodesFail() {
        for (code in listOf(500, 503, 544, 308, 1)) {
            assertEquals(BaseResp.ResponseState.REQUEST_FAILED, deal { respond(code) }.last()!!.responseState)
        }
        assertEquals(0, invalidations.size)
    }

    @Test
    fun aThrownCallBecomesARequestError() {
        val last = deal { throw IOException("offline") }.last()!!

        assertEquals(BaseResp.ResponseState.REQUEST_ERROR, last.responseState)
        assertEquals(-1, last.code)
    }

    @Test
    fun dealRespForCodeTagsOnlySuccessWithTheRequestPath() {
        val data = RespStateData<String>()
        runBlocking { repository.dealRespForCode({ respond(0, "x") }, data, 7) }
        // The same data object is reused: after the failing call, its value's requestPath is -1
        // rather than the 7 left by the success.
        assertEquals(7, data.value!!.requestPath)
        runBlocking { repository.dealRespForCode({ respond(500) }, data, 7) }
        assertEquals(-1, data.value!!.requestPath)
    }
}
