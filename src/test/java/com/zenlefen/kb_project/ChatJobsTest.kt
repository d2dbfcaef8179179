package com.zenlefen.kb_project

import android.os.Looper
import com.zenlefen.kb_common.bean.ChatListBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.BaseResp.ResponseState
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_project.bean.RequestSendMsg
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The 1:1 chat and the chat list, through the ChatViewModel that chatModule builds (ChatRepo,
 * RealStreamParser), against the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChatJobsTest {
    companion object {
        private const val USER = "chat-test-user"

        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private lateinit var run: StartRun
    private lateinit var viewModel: ChatViewModel
    private lateinit var dialogue: DialogUeBean

    @Before
    fun signInAndEnterDialogue() {
        run = StartRun(userToken = USER)
        viewModel = GlobalContext.get().get()
        dialogue = runBlocking {
            GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!!
        }
    }

    @After
    fun stopServerAndKoin() {
        run.close()
        stopKoin()
    }

    /** Runs the main looper until [done], for at most ten seconds. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(1)
        }
    }

    private fun send(text: String): List<BaseResp<MessageBean>> {
        val seen = mutableListOf<BaseResp<MessageBean>>()
        viewModel.mSendMsg.observeForever { seen.add(it) }
        viewModel.sendMessage(
            RequestSendMsg(false, true, dialogue.dialogueId, "", MessageType.TEXT_MESSAGE.value.toString(), text, false)
        )
        awaitMain { seen.any { it.responseState == ResponseState.STREAM_COMPLETE } }
        return seen
    }

    @Test
    fun sendingShowsTheReplyBuildingUpThenWhole() {
        val states = send("Do you like rain?")
        assertEquals(ResponseState.STREAM_START, states.first().responseState)
        assertEquals(ResponseState.STREAM_COMPLETE, states.last().responseState)
        val texts = states.filter { it.responseState == ResponseState.STREAMING }.map { it.result!!.content }
        assertTrue("the reply arrives in pieces: $texts", texts.size > 2)
        texts.zipWithNext { a, b -> assertTrue("$a grows into $b", b.startsWith(a)) }
        val whole = states.last { it.responseState == ResponseState.STREAMING }.result!!
        assertTrue(whole.id.isNotEmpty() && whole.questionId.isNotEmpty())
        assertTrue(whole.content, whole.content.contains("Do you like rain?"))
    }

    @Test
    fun chatListShowsTheDialogueWithItsLastReply() {
        val reply = send("Hello there").last { it.responseState == ResponseState.STREAMING }.result!!
        var list: ChatListBean? = null
        viewModel.chatList.observeForever { if (it.responseState == ResponseState.REQUEST_SUCCESS) list = it.result }
        viewModel.getChatList(1, 20)
        awaitMain { list != null }
        val row = list!!.records.single { it.dialogueId == dialogue.dialogueId }
        assertEquals("Aria", row.name)
        assertEquals(reply.content, row.lastMessage)
    }

    /** A blank message is refused inside the stream: no reply comes, and nothing is kept. */
    @Test
    fun blankMessageGetsNoReplyAndIsNotKept() {
        val states = send("   ")
        assertTrue(states.none { it.responseState == ResponseState.STREAMING })
        assertEquals(ResponseState.STREAM_COMPLETE, states.last().responseState)
        var history: List<MessageBean>? = null
        viewModel.mMsgList.observeForever { if (it.responseState == ResponseState.REQUEST_SUCCESS) history = it.result }
        viewModel.getMsgList(dialogue.dialogueId, 20, "")
        awaitMain { history != null }
        assertEquals("only the greeting", listOf(1), history!!.map { it.speakerType })
    }
}
