/*
 * Drives kb_project's side screens in Robolectric through StartRun, with server data seeded by the
 * Koin-provided CommonApi before a screen opens and checked afterwards with CommonApi or ChatApi.
 * Each test gets a fresh StartRun for USER and a fresh Koin graph in signIn, and stop closes both.
 * A screen is built with open, or with next when the app starts it itself from the shadow
 * application's started intents. tap sends a real down/up pair through the window, so hit-testing
 * runs as on a device, while performClick is used where only the listener matters. Every step that
 * depends on a server answer is followed by run.idle or run.until.
 */
package com.zenlefen.kb_project.side

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.util.ARouterManager
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_project.di.chatModule
import com.zenlefen.kb_common.bean.MaskBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_project.adapter.MaskAdapter
import com.zenlefen.kb_project.adapter.NotifyAdapter
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestEnterGroupDialogue
import com.zenlefen.kb_common.bean.RequestEnterStory
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_home.ui.CreateGroupActivity
import com.zenlefen.kb_home.ui.GroupChooseBotDialogFragment
import com.zenlefen.kb_home.ui.GroupCreatedChatedFragment
import com.zenlefen.kb_project.adapter.DialogHistoryAdapter
import com.zenlefen.kb_project.adapter.HistoryMessageAdapter
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.ui.BotDetailActivity
import com.zenlefen.kb_project.ui.ChatHistoryActivity
import com.zenlefen.kb_project.ui.MaskCreateActivity
import com.zenlefen.kb_project.ui.MaskListActivity
import com.zenlefen.kb_project.ui.NotifyActivity
import com.zenlefen.kb_project.ui.NotifyDetailActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.commonModule
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Notification centre, personas, and the other kb_project side screens, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SideJobsTest {
    /**
     * USER is the sign-in token every test's StartRun is built with.
     */
    companion object {
        private const val USER = "side-test-user"

        /**
         * Reading StartRun.port here makes its initialisation happen once, before the first test
         * builds any StartRun or activity.
         */
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    /**
     * Built anew in signIn and closed in stop, so no test shares a StartRun with another.
     */
    private lateinit var run: StartRun
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A signed-in user; Koin, ARouter and Glide as MyApplication starts them (it is still left out). */
    @Before fun signIn() {
        run = StartRun(userToken = USER)
        Utils.init(app)
        // Koin refuses to start while a global context already exists, so stop must call stopKoin
        // after every test or the next signIn fails here.
        startKoin {
            androidContext(app)
            modules(chatModule, commonModule)
        }
        // ARouter and Glide are set up after Koin and before any screen opens;
        // notificationOpensItsDetail reaches its detail screen through a route.
        ARouterManager.init(app)
        GlideUtil.init(app)
    }

    @After fun stop() {
        run.close()
        stopKoin()
    }

    /**
     * Only string extras are passed. setup() takes the activity through create, start and resume,
     * visible() attaches it to a window, and the 1.5 s idle lets the first server answers land;
     * callers still use run.until when the data may take longer.
     */
    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(app, type).apply { extras.forEach { (k, v) -> putExtra(k, v) } }
        return Robolectric.buildActivity(type, intent).setup().visible().get().also { run.idle(1500) }
    }

    /** A real touch at the centre of [v], as a finger gives it to the window that holds it. */
    private fun tap(v: View) {
        // getLocationInWindow gives the view's top-left corner in window coordinates, and half the
        // size is added for the centre: a 400 px wide, 60 px tall row at (0, 120) is touched at
        // (200, 150).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        // Both events share the down time t and the UP comes 50 ms later, well under the
        // long-press timeout, so the pair reads as a click; dispatching to rootView makes the
        // touch go through every parent's hit-testing, so an overlapping view would take it.
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // The 300 ms idle lets the click's posted work and any quick answer run before the caller
        // goes on.
        run.idle(300)
    }

    /** The screen of [type] that the app started last (once an answer lets it), built from its intent. */
    private fun <T : Activity> next(type: Class<T>): T {
        var intent: Intent? = null
        // generateSequence pulls started intents until none are left, and firstOrNull stops at the
        // first one naming type. Every intent before it is consumed and dropped, so a later next
        // cannot find a screen that was started earlier. run.until repeats this until one matches.
        run.until { intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }; intent != null }
        // If run.until returns without a match, intent is still null and the !! throws here.
        return Robolectric.buildActivity(type, intent!!).setup().visible().get().also { run.idle(1500) }
    }


    /** A tapped notification opens its detail through the kb_chat route; its back button closes it. */
    @Test
    @Config(qualifiers = "w400dp-h800dp-mdpi")
    fun notificationOpensItsDetail() {
        // The fixed 400x800 dp mdpi screen gives views a real size, so tap's centre lands on them
        // and the rows are laid out for findViewHolderForAdapterPosition.
        val list = open(NotifyActivity::class.java)
        val adapter = list.mBind.rvNotify.adapter as NotifyAdapter
        run.until { adapter.data.isNotEmpty() }
        // Titles are sorted, so the order the server sends them in does not matter.
        assertEquals(listOf("New characters", "Welcome!"), adapter.data.map { it.title }.sorted())
        val row = adapter.data.indexOfFirst { it.title == "Welcome!" }
        tap(list.mBind.rvNotify.findViewHolderForAdapterPosition(row)!!.itemView)
        val detail = next(NotifyDetailActivity::class.java)
        assertEquals("Welcome!", detail.mBind.tvNotifyTitle.text.toString())
        // The shown content is trimmed, so whitespace around it does not fail the comparison with
        // the adapter's body.
        assertEquals(adapter.data[row].body, detail.mBind.tvNotifyContent.text.toString().trim())
        tap(detail.mBind.back)
        assertEquals(true, detail.isFinishing)
    }

    @Test
    fun createdPersonaIsListed() {
        val create = open(MaskCreateActivity::class.java)
        create.mBind.etName.setText("Captain Rowe")
        create.mBind.tvMale.performClick()
        // The form finishes itself once the create call succeeds, so waiting for isFinishing waits
        // for the server's answer; the assert below still fails the test if the wait ran out.
        create.mBind.llCreate.performClick()
        run.until { create.isFinishing }
        assertEquals(true, create.isFinishing)
        val list = open(MaskListActivity::class.java)
        run.until { (list.mBind.rvMask.adapter as MaskAdapter).data.isNotEmpty() }
        val masks = (list.mBind.rvMask.adapter as MaskAdapter).data
        // Exactly one persona is expected, so this user's persona list must start empty in each
        // test.
        assertEquals(listOf("Captain Rowe"), masks.map(MaskBean::name))
    }

    @Test
    fun characterProfileShowsItsTabs() {
        // The strip's first tab is marked selected through the library's private method, without a lookup failure.
        val printed = ByteArrayOutputStream()
        // The stream is restored in finally, so stderr is not left captured even if opening the
        // screen throws.
        val err = System.err
        System.setErr(PrintStream(printed, true))
        val profile = try { open(BotDetailActivity::class.java, "ar_botid" to "b1001") } finally { System.setErr(err) }
        // Only the output printed while the screen was opened is searched for the exception name.
        assertFalse(printed.toString().contains("NoSuchMethodException"))
        assertEquals("Aria", profile.mBind.tvName.text.toString())
        val pages = profile.mBind.viewpager.adapter!!
        val titles = (0 until pages.count).map { pages.getPageTitle(it).toString() }
        // Other page titles are filtered out, so extra pages are allowed, but Photos must come
        // before Videos.
        assertEquals(listOf("Photos", "Videos"), titles.filter { it == "Photos" || it == "Videos" })
        val strip = profile.mBind.tablayout
        // The expected list is true followed by tabCount-1 falses: with 3 tabs it is [true, false,
        // false]. Each tab counts as selected when its title colour equals textSelectColor, so
        // only the first tab may show as selected.
        assertEquals(listOf(true) + List(strip.tabCount - 1) { false },
            (0 until strip.tabCount).map { strip.getTitleView(it).currentTextColor == strip.textSelectColor })
    }

    @Test
    fun historyListsPastDialogues() {
        // One dialogue with b1002 is entered through the same API client before the screen opens.
        // There is no run.until below, so the row must arrive within open's 1.5 s idle.
        runBlocking { GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1002", "", 1)) }
        val history = open(ChatHistoryActivity::class.java, "ar_botid" to "b1002")
        assertEquals(1, (history.mBind.messageList.adapter as DialogHistoryAdapter).data.size)
    }

    /** The row's delete button, once confirmed, takes the dialogue off the list; opened again, history still leaves it out. */
    @Test
    @Config(qualifiers = "w400dp-h800dp-mdpi")
    fun historyDeletedIsGone() {
        val api = GlobalContext.get().get<CommonApi>()
        // A dialogue and a story with the same character give the history two rows.
        runBlocking { api.enterDialogue(RequestEnterDialogue("b1002", "", 1)); api.enterStory(RequestEnterStory("b1002-s1")) }
        val rows = { h: ChatHistoryActivity -> (h.mBind.messageList.adapter as DialogHistoryAdapter).data.map { it.id } }
        val history = open(ChatHistoryActivity::class.java, "ar_botid" to "b1002")
        // The second row's id is kept, because the first row is the one deleted.
        val kept = rows(history)[1]
        tap(history.mBind.messageList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_delete))
        // The latest dialog is the delete confirmation, and its positive button confirms it.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        run.idle()
        // First the open list drops the row in place; then a freshly opened screen, which asks the
        // server again, shows the deletion was stored.
        assertEquals(listOf(kept), rows(history))
        assertEquals(listOf(kept), rows(open(ChatHistoryActivity::class.java, "ar_botid" to "b1002")))
    }

    /** A reply that carries a picture (type 3) keeps its picture when its dialogue row is drawn again. */
    @Test
    fun historyRowDrawnAgainKeepsItsReplysPicture() {
        runBlocking { GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1002", "", 1)) }
        val history = open(ChatHistoryActivity::class.java, "ar_botid" to "b1002")
        val rows = history.mBind.messageList.adapter as DialogHistoryAdapter
        // The picture's URL is built on StartRun.port, so Glide's load is answered locally.
        val picture = "http://127.0.0.1:${StartRun.port}/drawn/1.png"
        val reply = MessageBean(id = "r1", msgType = 3, speakerType = 1, content = "Here.", imgContent = picture, imageUnlock = true)
        // The row's bean is replaced with a copy whose message list holds only the picture reply.
        rows.data[0] = rows.data[0].copy(message = listOf(reply))
        // The row is rebound twice, so the check below covers a second binding, not just the
        // first.
        repeat(2) { rows.notifyItemChanged(0); run.idle(300) }
        val row = history.mBind.messageList.findViewHolderForAdapterPosition(0)!!.itemView
        val shown = (row.findViewById<RecyclerView>(R.id.rv_msg).adapter as HistoryMessageAdapter).data
        // Exactly one picture item is expected in the row's inner list, carrying the reply's
        // imgContent.
        assertEquals(listOf(picture), shown.filter { it.msgType == MessageType.IMAGE_MESSAGE.value }.map { it.imgContent })
    }

    /** Two characters the user has chatted with are picked into a group, which the server then lists. */
    @Test
    fun groupOfTwoCharactersIsCreated() {
        val api = GlobalContext.get().get<CommonApi>()
        // Both characters are entered first, so the picker's chatted tab has them to offer.
        runBlocking { listOf("b1003", "b1004").forEach { api.enterDialogue(RequestEnterDialogue(it, "", 1)) } }
        val create = open(CreateGroupActivity::class.java)
        create.mBind.rvBot.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        run.idle()
        // single() fails if the picker dialog did not open or opened twice; the chatted list is
        // its only GroupCreatedChatedFragment child.
        val picker = create.supportFragmentManager.fragments.filterIsInstance<GroupChooseBotDialogFragment>().single()
        val chatted = picker.childFragmentManager.fragments.filterIsInstance<GroupCreatedChatedFragment>().single()
        val rows = chatted.getMBind().rvBot
        run.until { rows.adapter!!.itemCount > 1 }
        for (row in 0..1) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // each row is scrolled to and laid out before it is clicked.
            rows.scrollToPosition(row)
            run.idle(200)
            rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            run.idle(200)
        }
        // Applying the picks fills the form's member list, and only then are the name and prompt
        // typed and the group created.
        chatted.getMBind().btApply.performClick()
        create.mBind.etGroupName.setText("Night shift")
        create.mBind.etPrompt.setText("A quiet station at night")
        create.mBind.tvCreate.performClick()
        // The group is made, then entered; then the form closes.
        run.until(30) { create.isFinishing }
        assertEquals(true, create.isFinishing)
        // The server's chat list is read directly, and exactly one type-2 entry, named as typed,
        // is expected.
        val chats = runBlocking { GlobalContext.get().get<ChatApi>().getChatList(1, 20) }.result!!.records
        assertEquals(listOf("Night shift"), chats.filter { it.type == 2 }.map { it.name })
    }

    /** Of three characters picked by touch, the one removed from the form is not in the group made. */
    @Test
    @Config(qualifiers = "w400dp-h800dp-mdpi")
    fun removedMemberIsLeftOutOfTheGroup() {
        val api = GlobalContext.get().get<CommonApi>()
        // Three characters are entered, so three can be picked.
        runBlocking { listOf("b1002", "b1003", "b1004").forEach { api.enterDialogue(RequestEnterDialogue(it, "", 1)) } }
        val create = open(CreateGroupActivity::class.java)
        tap(create.mBind.rvBot.findViewHolderForAdapterPosition(1)!!.itemView)
        run.idle()
        val picker = create.supportFragmentManager.fragments.filterIsInstance<GroupChooseBotDialogFragment>().single()
        val chatted = picker.childFragmentManager.fragments.filterIsInstance<GroupCreatedChatedFragment>().single()
        // The three rows are tapped without scrolling, so all of them must fit on the fixed 800 dp
        // screen.
        for (row in 0..2) tap(chatted.getMBind().rvBot.findViewHolderForAdapterPosition(row)!!.itemView)
        tap(chatted.getMBind().btApply)
        // The name at form row 2 is read before its remove button is tapped.
        val removed = create.mAdapter.data[2].name
        // The remove button belongs to a kb_home layout, so its id comes from kb_home's R.
        tap(create.mBind.rvBot.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(com.zenlefen.kb_home.R.id.iv_remove))
        create.mBind.etGroupName.setText("Night shift")
        create.mBind.etPrompt.setText("A quiet station at night")
        tap(create.mBind.tvCreate)
        run.idle()
        // single fails if no type-2 chat, or more than one, was made.
        val group = runBlocking { GlobalContext.get().get<ChatApi>().getChatList(1, 20) }.result!!.records.single { it.type == 2 }
        // Entering the group by its dialogueId returns its bots, and their names are checked for
        // the two kept members.
        val members = runBlocking { api.enterGroupDialogue(RequestEnterGroupDialogue(id = group.dialogueId)) }.result!!.bots.map { it.name }
        assertEquals(2, members.size)
        assertEquals(false, removed in members)
    }
}
