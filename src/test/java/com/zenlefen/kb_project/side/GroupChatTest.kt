/*
 * Builds a group of two characters through CreateGroupActivity's picker, then sends messages in
 * the GroupChatActivity it opens. Each test gets its own server, built from the default seed with
 * settings overridden, so a test can slow replies or refuse sends. signIn stores the token in MMKV
 * and pauses Choreographer frames. stop cancels every OkHttp call still in flight before stopping
 * the server, so no call outlives its test. idle and until are local loops that run the main
 * looper in short slices with real sleeps between them, giving network threads time to answer.
 * send records each text the reply row showed while it streamed.
 */
package com.zenlefen.kb_project.side

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestEnterGroupDialogue
import com.zenlefen.kb_common.bean.RequestMaskCreate
import com.zenlefen.kb_common.event.UpdateMaskEvent
import com.google.gson.JsonParser
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_home.ui.CreateGroupActivity
import com.zenlefen.kb_home.ui.GroupChooseBotDialogFragment
import com.zenlefen.kb_home.ui.GroupCreatedChatedFragment
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.lastRow
import com.zenlefen.kb_project.ui.GroupChatActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.nio.file.Files
import java.time.Duration
import kotlin.math.roundToInt

/** A group of two characters made on CreateGroupActivity, then chatted with on GroupChatActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class GroupChatTest {
    /**
     * The companion holds the token for this class's user and settles StartRun.port before the
     * first test.
     */
    companion object {
        private const val USER = "group-test-user"

        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    /**
     * server is replaced whenever serve runs again, which refusedSendPutsTheTextBackInTheInput
     * does after signIn has already started one.
     */
    private lateinit var server: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The stand-in on StartRun's port, its reply pieces 600 ms apart as a model writes, so that the
     * slow drawing under Robolectric does not run them together; a signed-in user.
     */
    @Before fun signIn() {
        // The server starts first, then the token is stored, so that the first screen's calls go
        // out signed in.
        serve()
        MmkvStore.getInstance().putValue("user_token", USER)
        ShadowChoreographer.setPaused(true)
    }

    private fun serve(vararg settings: Pair<String, Int>) {
        // The previous server is stopped first, so the new one can start on the same port.
        if (::server.isInitialized) server.stop()
        // chatChunkDelayMillis defaults to 600, and the caller's settings are applied after it, so
        // a later value for the same key overwrites the default; for example, passing
        // chatChunkDelayMillis as 1500 ends at 1500.
        val seed = JsonParser.parseString(Files.readString(StubServer.DEFAULT_SEED)).asJsonObject
        (listOf("chatChunkDelayMillis" to 600) + settings).forEach { (k, v) -> seed.getAsJsonObject("settings").addProperty(k, v) }
        // The changed seed goes to a temporary file, which the server's constructor reads.
        val file = Files.createTempFile("seed", ".json").also { Files.writeString(it, seed.toString()) }
        // The server starts on StartRun.port, the port every class here settles in its
        // @BeforeClass.
        server = StubServer(file, "", USER).apply { start(StartRun.port) }
    }

    @After fun stop() {
        // Calls still running would otherwise go on answering after the server stops or into the
        // next test.
        RetrofitManager.okHttpClient.dispatcher.cancelAll()
        server.stop()
    }

    /** Runs the main looper for [millis] while the app's network calls answer. */
    private fun idle(millis: Long = 1000) {
        // Each slice runs 20 ms of looper time, then sleeps 5 ms of real time. With no work
        // queued, idle(1000) makes up to about 200 slices and moves the looper clock about 4 s.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** Idles until [done] holds, at most [seconds]. */
    private fun until(seconds: Int = 15, done: () -> Boolean) {
        // This makes seconds times 10 tries 100 ms apart, so until(30) tries up to 300 times, and
        // it returns as soon as done holds.
        repeat(seconds * 10) { if (done()) return; idle(100) }
    }

    /** Picks Sage's and Kai's chats into a group on CreateGroupActivity and opens the chat it starts. */
    private fun createGroup(): GroupChatActivity {
        val api = GlobalContext.get().get<CommonApi>()
        // Entering both dialogues first gives the user chats with b1003 and b1004, which the
        // picker's chatted tab then lists.
        runBlocking { listOf("b1003", "b1004").forEach { api.enterDialogue(RequestEnterDialogue(it, "", 1)) } }
        val create = Robolectric.buildActivity(CreateGroupActivity::class.java).setup().visible().get()
        idle(1500)
        // The row at position 1 opens the picker, which the single() call below expects to find
        // exactly once.
        create.mBind.rvBot.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val picker = create.supportFragmentManager.fragments.filterIsInstance<GroupChooseBotDialogFragment>().single()
        // Each of the picker's two tabs takes a touch over its whole 48 dp strip.
        val tabs = picker.dialog!!.findViewById<ViewGroup>(R.id.tablayout)
        // Each tab's pixel height is divided by the density and rounded to dp; for example, 96 px
        // at density 2 gives 48.
        assertEquals(listOf(48, 48), (0 until tabs.childCount).map { (tabs.getChildAt(it).height / app.resources.displayMetrics.density).roundToInt() })
        val chatted = picker.childFragmentManager.fragments.filterIsInstance<GroupCreatedChatedFragment>().single()
        // This waits until the chatted list holds more than one row, because rows 0 and 1 are
        // picked below.
        until { chatted.getMBind().rvBot.adapter!!.itemCount > 1 }
        // Each row is scrolled into view before it is clicked, because off-screen rows have no
        // view holder.
        for (row in 0..1) {
            chatted.getMBind().rvBot.scrollToPosition(row)
            idle(200)
            chatted.getMBind().rvBot.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            idle(200)
        }
        chatted.getMBind().btApply.performClick()
        create.mBind.etGroupName.setText("Night shift")
        create.mBind.tvCreate.performClick()
        // The group is made, then entered; then its chat opens.
        var opened: Intent? = null
        // This drains started intents every try and stops at the first GroupChatActivity; the
        // group has to be created and entered before that chat starts.
        until(30) {
            opened = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == GroupChatActivity::class.java.name }
            opened != null
        }
        // opened!! throws if no GroupChatActivity started within the bound.
        return Robolectric.buildActivity(GroupChatActivity::class.java, opened!!).setup().visible().get().also { idle(1500) }
    }

    /** Sends [text] as the send button does; returns the reply row's text each time the list redrew it. */
    private fun send(chat: GroupChatActivity, text: String): List<String> {
        val shown = mutableListOf<String>()
        val watch = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                // Each change records the newest row's content, including the empty text it has
                // before the first piece.
                shown += chat.messageAdapter.data.last().content
            }
        }
        chat.messageAdapter.registerAdapterDataObserver(watch)
        // append adds the text after whatever the input already holds, such as an @name put there
        // by the mention picker.
        chat.mBind.etInput.text!!.append(text)
        chat.mBind.ivSend.performClick()
        val end = System.currentTimeMillis() + 15_000
        // This loops while a reply is awaited and the newest row has no id yet, for at most 15 s.
        do idle(200) while (chat.msgOperation.isWaitMsg && chat.messageAdapter.data.last().id.isEmpty() && System.currentTimeMillis() < end)
        chat.messageAdapter.unregisterAdapterDataObserver(watch)
        // Empty texts are dropped. distinct keeps the first occurrence of each text in order, so a
        // redraw that repeats a text counts once.
        return shown.filter { it.isNotEmpty() }.distinct()
    }

    @Test
    fun groupOfTwoAnswersAMessageAsItStreams() {
        val chat = createGroup()
        assertEquals("Night shift", chat.mDialogUeBean.name)
        val bots = chat.mDialogUeBean.bots.map { it.id }
        // The ids are sorted, so the check does not depend on the order of the group's bots.
        assertEquals(listOf("b1003", "b1004"), bots.sortedBy { it })
        val shown = send(chat, "Who keeps watch tonight?")
        // Two or more different texts on the row mean that the reply was shown in pieces, not all
        // at once.
        assertTrue("the reply arrives in pieces: $shown", shown.size >= 2)
        val (question, reply) = chat.messageAdapter.data.takeLast(2)
        // The question row carries speakerType 0 and the reply row carries 1.
        assertEquals(listOf(0, 1), listOf(question.speakerType, reply.speakerType))
        assertEquals("Who keeps watch tonight?", question.content)
        assertTrue(reply.content, reply.content.contains("Who keeps watch tonight?") && reply.speakerId in bots)
        // The last text the row showed must equal the reply's final content.
        assertEquals(shown.last(), reply.content)
    }

    /** The @ button's picker puts the chosen character's name in the input, and that one answers. */
    @Test
    fun mentionPickedFromThePopupChoosesWhoAnswers() {
        val chat = createGroup()
        chat.mBind.llA.performClick()
        idle(1000)
        // The picker is read from Robolectric's most recent popup window.
        val popup = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_group_bot)
        val second = chat.mDialogUeBean.bots[1]
        // Position 1 of the popup is taken to be bots[1], the bot that is then expected to answer.
        popup.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(1000)
        assertEquals("@${second.name} ", chat.mBind.etInput.text.toString())
        send(chat, "are you awake?")
        assertEquals(second.id, chat.messageAdapter.data.last().speakerId)
    }

    /** Luna can draw her scenes: her reply, the group's last, offers a picture as in her own chat. */
    @Test
    fun lastReplyOfACharacterThatCanDrawOffersAPicture() {
        val chat = createGroup()
        // indexOfFirst gives -1 if no bot has enableConsistencyGen set, and the view-holder lookup
        // with !! then throws.
        val luna = chat.mDialogUeBean.bots.indexOfFirst { it.enableConsistencyGen }
        chat.mBind.llA.performClick()
        idle(1000)
        shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_group_bot)
            .findViewHolderForAdapterPosition(luna)!!.itemView.performClick()
        idle(1000)
        send(chat, "Draw me the night sky")
        idle(3000)
        assertEquals(chat.mDialogUeBean.bots[luna].id, chat.messageAdapter.data.last().speakerId)
        // The picture offer, ll_plo, shows on the newest row.
        assertTrue(lastRow(chat.mBind.rvMsg).findViewById<View>(R.id.ll_plo).isShown)
        // Drawn, the reply shows its picture and no empty waiting box.
        lastRow(chat.mBind.rvMsg).findViewById<View>(R.id.ll_plo).performClick()
        chat.mBind.llPloRight.performClick()
        // This waits until the newest row has become a PLO message, for up to 30 tries.
        until(30) { chat.messageAdapter.data.last().msgType == MessageType.PLO_MESSAGE.value }
        idle(1000)
        val row = lastRow(chat.mBind.rvMsg)
        // The image shows and the waiting progress bar is hidden.
        assertEquals(listOf(true, false), listOf(R.id.iv_image, R.id.progressbar_wait).map { row.findViewById<View>(it).isShown })
    }

    /**
     * A send the server refuses (no free messages left) takes back both rows, gives the text back
     * to the input and shows the server's reason; the refusal and the stream's end come 1.5 s apart.
     */
    @Test
    fun refusedSendPutsTheTextBackInTheInput() {
        // This restarts the server with freeMessagesPerDay set to 0 and a 1500 ms chunk delay,
        // replacing the 600 ms default.
        serve("freeMessagesPerDay" to 0, "chatChunkDelayMillis" to 1500)
        val chat = createGroup()
        val before = chat.messageAdapter.data.map { it.content }
        send(chat, "Anyone there?")
        // Comparing every row's content with the list from before shows that both the question row
        // and the reply row were removed.
        assertEquals(before, chat.messageAdapter.data.map { it.content })
        assertEquals("Anyone there?", chat.mBind.etInput.text.toString())
        // view!! throws unless the toast uses a custom view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_message).text
        assertEquals("You have used today's free messages", toast.toString())
    }

    /** A persona taken off the group and then chosen again, as the persona list's Apply sends it, is the group's again. */
    @Test
    fun personaChosenAgainAfterClearingIsSetOnTheGroup() {
        val chat = createGroup()
        // The persona is created on the server first, and its result is its id.
        val mask = runBlocking { GlobalContext.get().get<ChatApi>().maskCreate(RequestMaskCreate("30", "", "", 1, "", false, "Captain Rowe", "")).result!! }
        // Three UpdateMaskEvents are posted in turn, the last with the mask's id again.
        for (id in listOf(mask, "", mask)) {
            // The row count is taken before each post, so each wait is for that event's own system
            // message.
            val rows = chat.messageAdapter.data.size
            EventBus.getDefault().post(UpdateMaskEvent(id))
            // Each answer shows as a system message.
            until { chat.messageAdapter.data.size > rows }
        }
        // The group's dialogue is entered again to read the mask id the server stored, and id!!
        // throws if the bean has no id.
        val group = runBlocking { GlobalContext.get().get<CommonApi>().enterGroupDialogue(RequestEnterGroupDialogue(chat.mDialogUeBean.id!!)).result!! }
        assertEquals(mask, group.maskId)
    }
}
