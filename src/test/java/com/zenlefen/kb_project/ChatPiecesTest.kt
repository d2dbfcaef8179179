/*
 * Drives Aria's chat under Robolectric against the server that StartRun runs, and each test
 * follows one feature past the messages: the persona button, the story row, editing a message, and
 * saving a profile video. Every test opens the chat with openChat, then moves from one started
 * screen to the next with the ChatStart helpers open and started, because the app starts its
 * screens itself and the test must build each one from its intent. confirmDialog presses the
 * positive button of the newest dialog; both the persona flow and the story flow need it after
 * their prompt. All tests sign in with the same USER token, and each run is closed through use.
 */
package com.zenlefen.kb_project

import android.app.AlertDialog
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_project.ui.BotDetailActivity
import com.zenlefen.kb_project.ui.BotVideoFragment
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kb_project.ui.MaskCreateActivity
import com.zenlefen.kb_project.ui.VideoPlayActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * What the chat screen starts besides the messages: a persona (mask) picked from the chat, the
 * character's next story unlocked from it, an edited message, and a video of the character's profile saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChatPiecesTest {
    companion object {
        private const val USER = "chat-pieces-user"

        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    /**
     * Only profileVideoIsSaved uses this, to read the insert statements recorded on the
     * application's content resolver.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The cast assumes the newest dialog is an AlertDialog and throws otherwise. The 2 s idle
     * after the click lets the call the button starts answer before the caller checks its effect.
     */
    private fun confirmDialog(run: StartRun) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.idle(2000)
    }

    /**
     * With no persona yet, the chat's mask button asks once, then opens the persona maker; the one
     * made is set on this dialogue on the server, which tells it in the chat.
     */
    @Test
    fun personaMadeFromTheChatIsSetOnTheDialogue() {
        // use closes the run even when an assertion in the block throws.
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            // With no persona yet, this first tap shows a prompt instead of a screen, so the
            // prompt must be confirmed before the maker can be found.
            chat.mBind.llMask.performClick()
            run.idle(500)
            confirmDialog(run)
            // open drains started intents until it finds MaskCreateActivity, then builds that
            // screen.
            val maker = run.open(MaskCreateActivity::class.java)
            maker.mBind.etName.setText("Captain Rowe")
            maker.mBind.tvMale.performClick()
            maker.mBind.llCreate.performClick()
            // The 3 s idle covers the create call and the server's answer that finishes the maker.
            run.idle(3000)
            assertTrue(maker.isFinishing)
            // The server's notice is added as the newest row of the chat's own adapter, so it is
            // read from there rather than from the maker.
            assertEquals("You are now chatting as Captain Rowe", chat.messageAdapter.data.last().content)
            // Entering the same dialogue again reads the server's record, so this compares the
            // mask id the chat holds with the one the server stored, not just the chat's local
            // state.
            assertEquals(chat.mDialogUeBean.maskId, runBlocking {
                GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!!.maskId
            })
            // The question is asked only once: the next tap goes straight to the personas, now a list.
            val dialogs = ShadowDialog.getShownDialogs().size
            chat.mBind.llMask.performClick()
            run.idle(1000)
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
            // started returns null when nothing starts within about 5 s, and that would fail this
            // comparison.
            assertEquals("com.zenlefen.kb_project.ui.MaskListActivity", run.started()?.component?.className)
        }
    }

    /** The story row offers Aria's next locked story; confirmed, it is paid and opens its own chat. */
    @Test
    fun nextStoryUnlocksAndOpensItsChat() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            // The row only shows when a locked story is offered, so clicking it without this check
            // could pass vacuously.
            assertTrue(chat.mBind.rlStory.isShown)
            chat.mBind.rlStory.performClick()
            run.idle(500)
            confirmDialog(run)
            // The unlock's answer enters the story, whose answer closes this chat.
            run.until(30) { chat.isFinishing }
            assertTrue(chat.isFinishing)
            // open skips any started intents for other screens and builds the next ChatActivity,
            // which is the story's own chat.
            val story = run.open(ChatActivity::class.java)
            assertTrue(story.intent.getBooleanExtra("ar_story", false))
            // The story chat is marked by the ar_story extra and runs under a dialogue id that is
            // not the original chat's.
            assertFalse(story.mDialogUeBean.dialogueId == chat.mDialogUeBean.dialogueId)
            assertEquals("Can you keep a secret? I've never told anyone this.", story.messageAdapter.data.first().content)
        }
    }

    /** Without the gems for it the story stays locked and the chat offers Pro instead. */
    @Test
    fun storyWithoutGemsOffersPro() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            // Another character's story takes 30 of the 50 gems first.
            val api = GlobalContext.get().get<CommonApi>()
            // hasStory's numeric id is passed to unLockStory as a string. Spending 30 of the
            // user's 50 gems here leaves 20, which this test relies on being too few for Aria's
            // story.
            runBlocking { api.unLockStory(api.hasStory("b1002").result!!.id.toString()) }
            chat.mBind.rlStory.performClick()
            run.idle(500)
            confirmDialog(run)
            // After the refused unlock, the chat stays open and the Pro screen from another module
            // is the one started.
            assertFalse(chat.isFinishing)
            assertEquals("com.zenlefen.kb_home.ui.ProBActivity", run.started()?.component?.className)
        }
    }

    /** An edited reply shows its new text once the server has taken it. */
    @Test
    fun editedMessageShowsItsNewText() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            val greeting = chat.messageAdapter.data.first()
            // The popup item at index 2 puts the greeting into edit mode, which isEdit then shows.
            chat.onPopupItemClick(2, greeting)
            assertTrue(greeting.isEdit)
            // The 0 passed here is the greeting's position in the adapter.
            chat.onEditClick("Welcome back, traveller.", greeting, 0)
            run.idle(1500)
            assertEquals("Welcome back, traveller.", chat.messageAdapter.data.first().content)
            assertFalse(chat.messageAdapter.data.first().isEdit)
            // When the edit completes, the message operation's edit id is reset to an empty
            // string, so no edit stays pending.
            assertEquals("", chat.msgOperation.mEditId)
        }
    }

    /**
     * On the profile the chat opens, a video of the Videos tab unlocked by a tap plays in the video screen; its
     * download (an image, as its close has) keeps it among MediaStore's videos under DCIM, and its close closes it.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-mdpi")
    fun profileVideoIsSaved() {
        // The qualifiers on this test fix a 400 by 800 dp mdpi screen, so the decor view below has
        // a nonzero size; Bitmap.createBitmap throws for a width or height of 0.
        StartRun(userToken = USER).use { run ->
            tap(run.openChat().mBind.ivAvatar)
            val profile = run.open(BotDetailActivity::class.java)
            val pages = profile.mBind.viewpager.adapter!!
            // The tab is looked up by its page title rather than a fixed index; first throws if no
            // page is titled Videos.
            tap(profile.mBind.tablayout.getTitleView((0 until pages.count).first { pages.getPageTitle(it) == "Videos" }))
            run.idle(2000)
            // The pager moves to the tab's page as it draws, which a device does each frame and Robolectric doesn't.
            profile.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            // single requires exactly one BotVideoFragment among the profile's fragments.
            val grid = profile.supportFragmentManager.fragments.filterIsInstance<BotVideoFragment>().single().mBind.recycler
            // The first tap on the last video unlocks it. After 3 s for the answer, the second tap
            // on the same row opens the player.
            tap(lastRow(grid))
            run.idle(3000)
            tap(lastRow(grid))
            val player = run.open(VideoPlayActivity::class.java)
            // Both icons must have a drawable set, so an empty image view would fail the check
            // even though it is shown.
            assertTrue(player.mBind.ivDownload.drawable != null && player.mBind.ivClose.drawable != null)
            tap(player.mBind.ivDownload)
            // This reads the text of the app's custom toast layout, and gives null until a toast
            // with that view has shown.
            val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString() }
            // This polls up to 150 times 100 ms, about 15 s; once the toast shows, the remaining
            // iterations do nothing.
            repeat(150) { if (toast() == null) run.idle(100) }
            assertEquals("Chat video saved to my videos", toast())
            // single fails if the download made no insert or more than one.
            val row = shadowOf(app.contentResolver).insertStatements.single()
            assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.uri)
            assertEquals("DCIM", row.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            // This gives the download icon up to 50 times 100 ms, about 5 s, to show again before
            // the close button is tapped.
            repeat(50) { if (!player.mBind.ivDownload.isShown) run.idle(100) }
            tap(player.mBind.ivClose)
            assertTrue(player.isFinishing)
        }
    }
}
