/*
 * Robolectric checks of the 1:1 chat and the chat-list tab. Unlike the StartRun tests, the app's
 * start is rebuilt here by hand. Before each test, start initialises the utilities, starts a
 * StubServer with a seed file written by serve, stores the user token, and starts Koin. After each
 * test, stop tears down the server and Koin. Screens are built with Robolectric, and idle drives
 * the main looper in 20 ms virtual steps with short real sleeps so network answers land. send
 * watches the adapter's change events to record each partial reply as it streams in. The chat-list
 * tab is hosted in a bare FragmentActivity.
 */
package com.zenlefen.kb_project

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParser
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.bean.ChatBean
import com.zenlefen.kb_common.bean.RequestCreateGroup
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.util.ARouterManager
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_iaa.FanIaa
import com.zenlefen.kb_project.adapter.ChatAdapter
import com.zenlefen.kb_project.di.chatModule
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kb_project.ui.ChatFragment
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.nio.file.Files
import java.time.Duration
import unnamed.commonModule

/**
 * The 1:1 chat and the chat list tab, on the screens the app opens for them (ChatActivity with
 * the extras ARouterUtil.toChat puts, ChatFragment as MainActivity's tab 1), against the API
 * server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChatJobsTest {
    companion object {
        /**
         * The token stored in MMKV and given to the server, so both agree on the user.
         */
        private const val USER = "chat-test-user"

        /**
         * Reading the port once before the class's tests forces StartRun's setup to happen first.
         * Its value is the port the server binds to.
         */
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set by serve. A test that calls serve again replaces it.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        // As MyApplication does at start, with the modules these screens take their view models from.
        Utils.init(app)
        ARouterManager.init(app)
        ToastUtil.init(app)
        GlideUtil.init(app)
        serve()
        // The token must be stored before Koin starts, because the screens' network calls read it
        // from MMKV.
        MmkvStore.getInstance().putValue("user_token", USER)
        startKoin { androidContext(app); modules(commonModule, chatModule) }
        FanIaa.initialize(app)
    }

    /**
     * The stand-in with its seed and [settings], the reply's pieces 600 ms apart, as a model
     * writes, so that the slow first drawing under Robolectric does not run them together.
     */
    private fun serve(vararg settings: Pair<String, Int>) {
        // A test such as refusedSendTakesBackTheReplyRow calls serve again after start. The old
        // server is stopped first so the new one can bind the same port.
        if (::server.isInitialized) server.stop()
        // The default seed is read fresh on every call, so settings from an earlier call never
        // carry over.
        val seed = JsonParser.parseString(Files.readString(StubServer.DEFAULT_SEED)).asJsonObject
        (settings.toList() + ("chatChunkDelayMillis" to 600)).forEach { (k, v) -> seed.getAsJsonObject("settings").addProperty(k, v) }
        val file = Files.createTempFile("seed", ".json").also { Files.writeString(it, seed.toString()) }
        server = StubServer(file, "", USER).apply { start(StartRun.port) }
    }

    @After
    fun stop() {
        // Stops the server and Koin in that order, so the next test's start can bind the port and
        // start Koin again.
        server.stop()
        stopKoin()
    }

    /** Runs the main looper for [millis] while the app's network calls answer. */
    private fun idle(millis: Long) {
        // Runs by wall-clock time. Each round moves virtual time on by 20 ms and sleeps at least 5
        // ms, so idle(1500) makes at most 300 rounds, up to 6 s of virtual time.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The real sleep lets the network threads answer between looper steps.
            Thread.sleep(5)
        }
    }

    /** Enters the dialogue with Aria as a tap on her card does, then opens the chat as toChat does. */
    private fun openChat(): ChatActivity {
        val dialogue = runBlocking {
            // !! fails the test if the server answers without a dialogue.
            GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!!
        }
        val intent = Intent(app, ChatActivity::class.java)
            .putExtra("ar_botid", "b1001").putExtra("ar_from", 1).putExtra("ar_dialogue", dialogue)
        // visible() attaches the window so the RecyclerView lays out its rows.
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().visible().get()
    }

    /** Types [text] and taps send; returns the reply row's text each time the list redrew it. */
    private fun send(chat: ChatActivity, text: String): List<String> {
        val shown = mutableListOf<String>()
        val watch = object : RecyclerView.AdapterDataObserver() {
            // Each change notice records the last item's text as it stands at that moment, which
            // is how the streamed pieces are seen.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                shown += chat.messageAdapter.data.last().content
            }
        }
        chat.messageAdapter.registerAdapterDataObserver(watch)
        chat.mBind.etInput.setText(text)
        chat.mBind.ivSend.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Idles at least once, then keeps going while a reply is being written or awaited, for at
        // most 10 s.
        do idle(200) while ((chat.isWriting || chat.msgOperation.isWaitMsg) && System.currentTimeMillis() < end)
        // Unregistered so later changes to the list do not add to a finished list of pieces.
        chat.messageAdapter.unregisterAdapterDataObserver(watch)
        return shown
    }

    @Test
    fun twoMessagesEachShowTheirReplyBuildingUp() {
        val chat = openChat()
        idle(1500)
        val greeting = chat.messageAdapter.data.size
        for (question in listOf("Do you like rain?", "What do you read?")) {
            // distinct drops repeats where the list changed without the text growing.
            val shown = send(chat, question).distinct()
            assertTrue("the reply arrives in pieces: $shown", shown.size >= 2)
            // Each recorded piece starts with the one before it: the reply only grows.
            shown.zipWithNext { a, b -> assertTrue("'$a' grows into '$b'", b.startsWith(a)) }
            val reply = chat.messageAdapter.data.last()
            assertEquals(shown.last(), reply.content)
            // The server's reply quotes the question, and the stored message has an id.
            assertTrue(reply.content, reply.content.contains(question) && reply.id.isNotEmpty())
        }
        // After the greeting, speaker types alternate 0, 1, 0, 1: each question is followed by its
        // reply.
        assertEquals(listOf(0, 1, 0, 1), chat.messageAdapter.data.drop(greeting).map { it.speakerType })
        assertEquals(chat.messageAdapter.data.size, chat.mBind.rvMsg.adapter!!.itemCount)
    }

    /** A blank message is not sent: the list stays as it was and no reply is awaited. */
    @Test
    fun blankMessageSendsNothing() {
        val chat = openChat()
        idle(1500)
        val before = chat.messageAdapter.data.size
        // Nothing is recorded because the blank send changed no row.
        assertTrue(send(chat, "   ").isEmpty())
        assertEquals(before, chat.messageAdapter.data.size)
        assertTrue(!chat.msgOperation.isWaitMsg)
    }

    /** A send the server refuses (no free messages left) takes back the empty reply row. */
    @Test
    fun refusedSendTakesBackTheReplyRow() {
        // Restarts the server with no free messages, so the send is refused.
        serve("freeMessagesPerDay" to 0)
        val chat = openChat()
        idle(1500)
        val before = chat.messageAdapter.data.size
        send(chat, "Are you there?")
        // Only the user's message was added. The reply row put in for the answer was removed
        // again.
        assertEquals(before + 1, chat.messageAdapter.data.size)
        assertEquals("Are you there?", chat.messageAdapter.data.last().content)
    }

    @Test
    fun chatListTabShowsTheDialogueWithItsLastReply() {
        val chat = openChat()
        idle(1500)
        send(chat, "Hello there")
        val reply = chat.messageAdapter.data.last().content
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ChatFragment()
        // commitNow attaches the tab at once, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv_chat).adapter as ChatAdapter
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the tab's first page of chats to load.
        while (list.data.isEmpty() && System.currentTimeMillis() < end) idle(200)
        // single fails unless exactly one chat is listed.
        val row: ChatBean = list.data.single()
        assertEquals("Aria", row.name)
        assertEquals(reply, row.lastMessage)
    }

    /** Paged on after the tab is shown again, which reloads the pages so far in one, the list has each chat once. */
    @Test
    fun chatListPagedOnAfterTheTabReturnsHasEachChatOnce() {
        runBlocking {
            val api = GlobalContext.get().get<CommonApi>()
            // Creates 45 group dialogues, more than one page, so that loading more has something
            // to add.
            repeat(45) { api.createGroupDialogue(RequestCreateGroup(listOf("b1001", "b1002"), "", "Group $it")) }
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ChatFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Waits for the current page, asks the refresh layout to load the next page, then waits
        // for that answer.
        val more = { idle(2000); tab.mBind.refreshlayout.autoLoadMore(); idle(2000) }
        more()
        host.supportFragmentManager.beginTransaction().hide(tab).commitNow()
        // Showing the tab again reloads the pages loaded so far in one request. Paging on after
        // that must not repeat rows.
        host.supportFragmentManager.beginTransaction().show(tab).commitNow()
        more()
        val ids = (tab.mBind.rvChat.adapter as ChatAdapter).data.map { it.dialogueId }
        assertEquals(45, ids.distinct().size)
        // No dialogue appears twice, and the order is as loaded.
        assertEquals(ids.distinct(), ids)
    }
}
