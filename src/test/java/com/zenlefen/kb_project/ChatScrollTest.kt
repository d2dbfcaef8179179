/*
 * Sends messages into Aria's chat with native graphics, so that rows are really measured and laid
 * out, and checks where the message list rests while the server streams a reply in pieces. send is
 * the path every test shares: it types, taps send, watches the adapter for the first piece with
 * content, then idles until the chat is neither writing nor waiting, capped at 10 s, plus 2 s to
 * settle. The scroll tests depend on question being long enough that the reply containing it is
 * taller than the list. The last test follows one reply into its generated video card.
 */
package com.zenlefen.kb_project

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.bean.GeneratedVideoState
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The chat list follows what is sent and what streams in, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChatScrollTest {
    /**
     * The companion holds the token for this class's user and settles StartRun.port once, before
     * the first test.
     */
    companion object {
        private const val USER = "chat-scroll-user"

        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Types [text], taps send and waits for the reply; [onFirstPiece] runs as its first piece shows. */
    private fun send(run: StartRun, chat: ChatActivity, text: String, onFirstPiece: () -> Unit = {}) {
        // The observer ignores changes while the last message is still empty. It unregisters
        // itself on the first change after content appears, so onFirstPiece runs exactly once per
        // send.
        val watch = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                if (chat.messageAdapter.data.last().content.isEmpty()) return
                chat.messageAdapter.unregisterAdapterDataObserver(this)
                onFirstPiece()
            }
        }
        chat.mBind.etInput.setText(text)
        chat.mBind.ivSend.performClick()
        chat.messageAdapter.registerAdapterDataObserver(watch)
        val end = System.currentTimeMillis() + 10_000
        // The do-while always idles at least once. It stops when both isWriting and isWaitMsg are
        // false, or when 10 s of wall time have passed.
        do run.idle(200) while ((chat.isWriting || chat.msgOperation.isWaitMsg) && System.currentTimeMillis() < end)
        run.idle(2000)
    }

    /**
     * The question is word1 to word40 joined by spaces, plus a question mark: 9 times 5 characters
     * plus 31 times 6, plus 39 spaces and 1 mark, for 271 characters in all.
     */
    private val question = (1..40).joinToString(" ") { "word$it" } + "?"

    /** A reply taller than the list ends with its last line in view. */
    @Test
    fun aLongStreamedReplyEndsInView() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            send(run, chat, question)
            assertTrue(chat.messageAdapter.data.last().content.contains(question))
            val list = chat.mBind.rvMsg
            // Under load the last row was once still waiting for its layout pass here; the list gets up to 5 s of frames.
            val lastRow = { chat.messageLayoutManager.findViewByPosition(chat.messageAdapter.itemCount - 1) }
            // This polls up to 50 times 100 ms for the last row to be laid out, and stops early
            // once it exists.
            repeat(50) { if (lastRow() == null) run.idle(100) }
            val last = lastRow()!!
            // getDecoratedBottom includes item decorations, so the whole last row, margins
            // included, must end above the list's bottom padding.
            assertTrue(chat.messageLayoutManager.getDecoratedBottom(last) <= list.height - list.paddingBottom)
        }
    }

    /** A finger drags the list [by] pixels down, to older messages. */
    private fun drag(list: View, by: Float) {
        // All events share one down time and event time t. The y values run from 10 to 10 plus by
        // in ten equal steps, so for by = 600 they are 10, 70, 130 and so on up to 610, a downward
        // finger that scrolls toward older rows.
        val t = SystemClock.uptimeMillis()
        val y = listOf(10f) + (1..10).map { 10f + by * it / 10 }
        y.forEachIndexed { i, at -> list.dispatchTouchEvent(MotionEvent.obtain(t, t, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, 50f, at, 0)) }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50f, y.last(), 0))
    }

    /** Who has scrolled up to older messages as a reply streams in stays there. */
    @Test
    fun aReaderWhoScrolledUpIsNotPulledDown() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            send(run, chat, question)
            // The drag runs as the second reply's first piece shows, so the reader leaves the
            // bottom while that reply is still streaming.
            send(run, chat, "And then?") { drag(chat.mBind.rvMsg, 600f) }
            assertTrue(chat.messageAdapter.data.last().content.contains("And then?"))
            // A last visible position below the final index means the list was not pulled back
            // down to the newest row.
            assertTrue(chat.messageLayoutManager.findLastVisibleItemPosition() < chat.messageAdapter.itemCount - 1)
        }
    }

    /** A reply made into a video gets its card under it, which the task's events fill in. */
    @Test
    fun aVideoMadeFromAReplyFillsItsCard() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            send(run, chat, "Show me the sea")
            val source = chat.messageAdapter.data.last()
            // lastRow scrolls the reply's row into view before its ll_video button is tapped.
            tap(lastRow(chat.mBind.rvMsg).findViewById(R.id.ll_video))
            val end = System.currentTimeMillis() + 30_000
            // This polls every 500 ms until the newest message reaches SUCCESS, or until 30 s of
            // wall time have passed.
            do run.idle(500) while (chat.messageAdapter.data.last().generatedVideoState != GeneratedVideoState.SUCCESS && System.currentTimeMillis() < end)
            // The destructuring relies on the card being added right after the source reply, as
            // the last two rows.
            val (before, card) = chat.messageAdapter.data.takeLast(2)
            assertEquals(source.id, before.id)
            assertEquals(MessageType.GENERATED_VIDEO_MESSAGE.value, card.msgType)
            assertEquals(GeneratedVideoState.SUCCESS, card.generatedVideoState)
            // The video URL is passed as the failure message, so a wrong suffix shows the actual
            // value.
            assertTrue(card.mediaContent.video.orEmpty(), card.mediaContent.video.orEmpty().endsWith(".mp4"))
        }
    }
}
