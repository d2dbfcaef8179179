/*
 * Drives character creation screen by screen under Robolectric. fillCard fills and submits
 * CreateBotActivity, pickAvatar works through the avatar screen to the publish screen, and
 * HomeTestBase's next builds each following screen from the intent the one before started. Screens
 * share no state beyond those intents and the server behind StartRun. Results are read back from
 * the home feed, from CommonApi's getMyBots, from the latest toast, and from the leave dialog.
 */
package com.zenlefen.kb_home

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zenlefen.kb_home.ui.AIGeneratedFragment
import com.zenlefen.kb_home.ui.BotPublishActivity
import com.zenlefen.kb_home.ui.CreateAvatarActivity
import com.zenlefen.kb_home.ui.CreateBotActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kotlinbox.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import java.time.Duration

/** Making a character: its card, its avatar, publishing; then the feed lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CreateBotJobTest : HomeTestBase() {
    /**
     * Sets every text field and picks female, then taps create. The next screen is left for next()
     * to build, and the card is returned so a test can look at what stayed on it.
     */
    private fun fillCard(name: String, bio: String): CreateBotActivity {
        val create = launch(CreateBotActivity::class.java)
        create.mBind.etName.setText(name)
        create.mBind.etBio.setText(bio)
        create.mBind.etPrompt.setText("Calm and kind.")
        create.mBind.etFirstMsg.setText("Hello, traveller.")
        create.mBind.llFemale.performClick()
        create.mBind.tvCreate.performClick()
        return create
    }

    /**
     * Picks a generated avatar on the avatar screen and goes on to the publish screen. In an edit the character's
     * avatars show with its own chosen, so Next goes straight on (a tap on the chosen one would open its preview).
     */
    private fun pickAvatar(avatar: CreateAvatarActivity): BotPublishActivity {
        // Only a fragment whose view exists is taken, because the fragment can be listed before
        // its layout is made.
        val ai = waitFor { avatar.supportFragmentManager.fragments.filterIsInstance<AIGeneratedFragment>().firstOrNull { it.view != null } }
        // When selectLayout already shows, an avatar is chosen and the generate steps are skipped.
        // Otherwise the first style is picked, the avatars are generated, and the first one is
        // chosen.
        if (ai.mBind.selectLayout.visibility != View.VISIBLE) {
            ai.mBind.promptEdit.setText("A keeper with a lamp")
            waitFor { ai.mBind.styleList.findViewHolderForAdapterPosition(0) }.itemView.performClick()
            ai.mBind.rlCreateLayout.performClick()
            waitFor { ai.mBind.avatarList.findViewHolderForAdapterPosition(0) }.itemView.performClick()
            // The button takes a second tap only after its one-second double-tap window.
            Thread.sleep(1000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // This tap is the Next that starts the publish screen.
        ai.mBind.rlCreateLayout.performClick()
        val publish = next() as BotPublishActivity
        // ifEmpty turns empty text into null, so waitFor keeps idling until the category has been
        // filled in, which marks the publish screen as loaded.
        waitFor { publish.mBind.tvCategory.text.ifEmpty { null } }
        return publish
    }

    /**
     * Asks the API for the signed-in user's first page of 20 bots. result!! fails the test when
     * the answer has no result.
     */
    private fun myBots() = runBlocking { GlobalContext.get().get<CommonApi>().getMyBots(1, 20).result!!.records }

    @Test
    fun characterMadeThroughTheThreeScreensShowsInTheFeed() {
        fillCard("Orin", "A lighthouse keeper.")
        val publish = pickAvatar(next() as CreateAvatarActivity)
        // The avatar picked on the avatar screen reaches the publish screen in the
        // ar_select_avatar extra, and the publish screen must use it as its image.
        val chosen = publish.intent.getStringExtra("ar_select_avatar")!!
        assertEquals(chosen, publish.mImageUrl)
        publish.mBind.tvCreate.performClick()
        waitFor { publish.takeIf { it.isFinishing } }

        val feed = feed(homePage(), "Fantasy")
        // The seeded Aria and Sage come first, and the new character is appended after them.
        assertEquals(listOf("Aria", "Sage", "Orin"), names(feed))
        @Suppress("UNCHECKED_CAST")
        assertEquals(chosen, (feed.adapter as BaseQuickAdapter<BotBean, *>).data.first { it.characterName == "Orin" }.avatar)
    }

    /** Edit, as the Me tab's long press opens it: the same character takes the new bio. */
    @Test
    fun editedCharacterKeepsItsNewBio() {
        fillCard("Orin", "A lighthouse keeper.")
        val made = pickAvatar(next() as CreateAvatarActivity)
        made.mBind.tvCreate.performClick()
        waitFor { made.takeIf { it.isFinishing } }
        // The chat that publishing opened is passed over.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        // single() also asserts that publishing made exactly one character for this user.
        val id = myBots().single().id
        val edit = launch(CreateBotActivity::class.java, Intent(app, CreateBotActivity::class.java).putExtra("ar_botid", id).putExtra("ar_from", true))
        // The bio arrives from the server, and its text is what shows that the edit card has
        // loaded the character.
        waitFor { edit.mBind.etBio.text.ifEmpty { null } }
        edit.mBind.etBio.setText("A retired keeper.")
        edit.mBind.tvCreate.performClick()
        val publish = pickAvatar(next() as CreateAvatarActivity)
        assertTrue(publish.isEdit)
        publish.mBind.tvCreate.performClick()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        waitFor { publish.takeIf { it.isFinishing } }
        // The list still holds one character, under the same id, now with the new bio.
        assertEquals(listOf(id to "A retired keeper."), myBots().map { it.id to it.introduce })
    }

    @Test
    fun sensitiveWordsKeepTheUserOnTheCard() {
        val create = fillCard("Vex", "Says forbiddenword a lot.")
        // The app's toast uses its own layout, so the message is read from that layout's
        // tv_toast_message view.
        val toast = waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString() }
        assertEquals(create.getString(R.string.txt_the_input_content_involves_sensitive_information_please_fill_in_again), toast)
        // A null next intent means no screen was started, so the user stays on the card.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Leaving a changed card asks first: Save keeps the draft for the next card, Leave drops it. */
    @Test
    fun leavingACardSavesOrDropsItsDraft() {
        // Opens a fresh card, changes its name, taps close, and presses whichever dialog button
        // carries the text of word. single fails if neither button matches, or both do.
        fun leave(name: String, word: Int) {
            val create = launch(CreateBotActivity::class.java)
            create.mBind.etName.setText(name)
            create.mBind.ivClose.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { dialog.getButton(it) }
                .single { it.text == create.getString(word) }.performClick()
            // Idling lets the work the click posted run before isFinishing is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(create.isFinishing)
        }
        leave("Orin", R.string.txt_save)
        // The saved draft fills the name on the next card.
        assertEquals("Orin", launch(CreateBotActivity::class.java).mBind.etName.text.toString())
        leave("Vex", R.string.txt_leave)
        // That card opened with the draft Orin, its name was changed to Vex, and Leave was
        // pressed. The next card is then empty, so Leave drops the stored draft as a whole, not
        // only the latest change.
        assertEquals("", launch(CreateBotActivity::class.java).mBind.etName.text.toString())
    }
}
