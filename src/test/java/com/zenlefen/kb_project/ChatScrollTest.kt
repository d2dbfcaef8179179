package com.zenlefen.kb_project

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The chat list follows what is sent and what streams in, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChatScrollTest {
    companion object {
        private const val USER = "chat-scroll-user"

        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** From the launcher to Main, then into Aria's chat as a tap on her card does. */
    private fun openChat(run: StartRun): ChatActivity {
        run.follow()
        ShadowDialog.getLatestDialog()?.dismiss()
        run.idle(2000)
        val dialogue = runBlocking {
            GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!!
        }
        ARouterUtil.toChat("b1001", dialogue, 1)
        val intent = generateSequence { started(run) }.first { it.component?.className == ChatActivity::class.java.name }
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().visible().get().also { run.idle(3000) }
    }

    private fun started(run: StartRun): Intent? {
        repeat(50) { shadowOf(app).nextStartedActivity?.let { return it }; run.idle(100) }
        return null
    }

    /** The bottom of the last row, less the list's visible bottom: 0 or less when it shows. */
    private fun lastRowOverflow(chat: ChatActivity): Int {
        val list = chat.mBind.timerStatus
        val last = chat.messageLayoutManager.findViewByPosition(chat.messageAdapter.itemCount - 1) ?: return Int.MAX_VALUE
        return chat.messageLayoutManager.getDecoratedBottom(last) - (list.height - list.paddingBottom)
    }

    /** A reply taller than the list ends with its last line in view, as each piece pushes it up. */
    @Test
    fun aLongStreamedReplyEndsInView() {
        StartRun(userToken = USER).use { run ->
            val chat = openChat(run)
            val question = (1..40).joinToString(" ") { "word$it" } + "?"
            chat.mBind.chatEditText.setText(question)
            chat.mBind.pkVoiceStatus.performClick()
            var end = System.currentTimeMillis() + 10_000
            do run.idle(200) while ((chat.isWriting || chat.msgOperation.isWaitMsg) && System.currentTimeMillis() < end)
            run.idle(2000)
            val reply = chat.messageAdapter.data.last()
            assertTrue(reply.content, reply.content.contains(question))
            assertTrue("the reply is taller than the list", chat.mBind.timerStatus.canScrollVertically(-1))
            assertTrue("overflow ${lastRowOverflow(chat)}", lastRowOverflow(chat) <= 0)
            assertEquals(chat.messageAdapter.itemCount - 1, chat.messageLayoutManager.findLastVisibleItemPosition())
        }
    }
}
