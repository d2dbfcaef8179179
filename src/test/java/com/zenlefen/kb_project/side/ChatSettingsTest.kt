/*
 * Opens the chat's side screens (settings, model select and background) and checks that the
 * choices made there survive a reopen, reading the server back where the screens alone would not
 * prove it. A screen is reached either from a chat opened by a push payload at launch, or directly
 * by its route with the dialogue and bot extras; in both cases next polls for the started intent
 * and started builds it. Model select and background are Compose screens, so they are read through
 * their semantics tree. nodes lays out the Compose root, clickables keeps the nodes with a click
 * action, and click invokes that action directly.
 */
package com.zenlefen.kb_project.side

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.adapter.ChatModelAdapter
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kb_project.ui.ChatSetActivity
import com.zenlefen.kb_project.ui.background.BackgroundSettingActivity
import com.zenlefen.kb_project.ui.modelselect.ModelSelectActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowChoreographer

/** The chat's side screens (settings, model select, background), opened by their routes for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChatSettingsTest {
    /**
     * The companion holds the token for this class's user and settles StartRun.port before any
     * test runs.
     */
    companion object {
        private const val USER = "chat-settings-user"

        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    /** Enters the dialogue with Aria as her card does; returns its id. */
    private fun enterDialogue(): String = runBlocking {
        // result!! throws if entering the dialogue returns no result.
        GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!!.dialogueId
    }

    /**
     * Opens [path] by its route, with the extras the chat hands on, and lets its calls answer. Frames run only as
     * the clock moves (as StartRun.follow has them), so the loading animations can't keep the looper busy.
     */
    private fun <T : Activity> StartRun.open(path: String, type: Class<T>, dialogueId: String): T {
        // Choreographer frames are paused before the route is built, so each later idle advances
        // frames by the clock.
        ShadowChoreographer.setPaused(true)
        // These are the two extras the route needs: ar_dialogue_id carries the dialogue to edit,
        // and ar_botid carries the bot, always b1001 here.
        ARouter.getInstance().build(path).withString("ar_dialogue_id", dialogueId).withString("ar_botid", "b1001")
            .navigation()
        // Routed starts are looked for on the application context, because the route was built
        // without an activity.
        return started(next(ApplicationProvider.getApplicationContext()), type)
    }

    /** The activity [from] starts next; ARouter hands the start to the main thread after its interceptors. */
    private fun StartRun.next(from: android.content.Context): android.content.Intent {
        // The cast holds because both an Activity and an Application are ContextWrappers. Fifty
        // polls 100 ms apart give about 5 s before the AssertionError.
        repeat(50) { shadowOf(from as android.content.ContextWrapper).nextStartedActivity?.let { return it }; idle(100) }
        throw AssertionError("nothing started")
    }

    private fun <T : Activity> StartRun.started(intent: android.content.Intent, type: Class<T>): T {
        // Checking the class name first makes a wrong screen fail with both names, instead of
        // failing later in a cast.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().visible().get().also { idle(2000) }
    }

    /** From the launcher, as a push for Aria opens her chat. */
    private fun StartRun.openChat(): ChatActivity =
        follow(launch = { putExtra("payload", JSONObject().put("pushType", "1").put("botId", "b1001").toString()) })
            .last { it is ChatActivity } as ChatActivity

    /** The chat's more button opens its settings. */
    private fun StartRun.settingsOf(chat: ChatActivity): ChatSetActivity {
        chat.mBind.rlMore.performClick()
        // The start is looked for on the chat, the activity that issued it.
        return loaded(started(next(chat), ChatSetActivity::class.java))
    }

    /** [settings] once they show: the chat's settings come after the VIP check's answer, the model list with its own. */
    private fun StartRun.loaded(settings: ChatSetActivity) = settings.also {
        // The settings count as loaded only when both the nest view shows and the model list has
        // its adapter, since the two come from separate answers.
        until(30) { it.getMBind().nest.isShown && it.getMBind().rvModel.adapter != null }
    }

    /**
     * The screen as its next frame lays it out: Compose lays out a change that keeps its size only as it draws, and
     * Robolectric draws nothing, so what an answer brings after the first frame (a list's rows) would never be placed.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // This searches the decor view depth first and returns the first view that implements
        // RootForTest, which is the Compose host.
        fun find(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // measureAndLayoutForTest places pending changes before the tree is read. mergingEnabled
        // folds a card's child texts into its clickable node, which texts and clickables rely on.
        return find(activity.window.decorView)!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * When a node has no Text property, this returns an empty list.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun clickables(activity: Activity) = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun click(node: SemanticsNode) {
        // action!! throws if the click action carries no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * This lists the names of the rows whose select flag is set; an empty result means no model in
     * the list is marked.
     */
    private fun selectedModels(screen: ChatSetActivity) =
        (screen.getMBind().rvModel.adapter as ChatModelAdapter).data.filter { it.select }.map { it.chatModel }

    /**
     * From the app's start into Aria's chat (a push for her opens it), whose more button opens the settings with
     * this chat's data; Standard mode and the photo switch chosen there are kept: the settings opened again show them.
     */
    @Test
    fun chatSettingChangeSticks() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            val settings = run.settingsOf(chat)
            // The settings screen must carry the chat's dialogue id and show the chat's background
            // intro in its scenario text.
            assertEquals(chat.mDialogUeBean.dialogueId, settings.mDialogueId)
            assertTrue(settings.getMBind().tvScenario.text.contains(chat.mDialogUeBean.backgroundIntro))
            assertEquals(emptyList<String>(), selectedModels(settings))
            settings.getMBind().rlScenario.performClick()
            settings.getMBind().photoSwitch.performClick()
            // The switch turns, and tells the chat, once the server took it.
            run.until { settings.mPostSwitch }
            // leftview closes the settings, so settingsOf below opens a fresh screen that reads
            // state from the server again.
            settings.getMBind().leftview.performClick()
            val again = run.settingsOf(chat)
            // After the reopen, the photo switch is still on and the rlLong row shows.
            assertTrue(again.mPostSwitch && again.getMBind().rlLong.isShown)
            assertEquals(emptyList<String>(), selectedModels(again))
            // createdFromResId compares the drawable's source resource, because drawables cannot
            // be compared directly.
            assertEquals(R.drawable.ic_chat_set_stand_round_selected, shadowOf(again.getMBind().ivStand.drawable).createdFromResId)
            // The list holds the same three models after the reopen, with none of them marked.
            assertEquals(3, (again.getMBind().rvModel.adapter as ChatModelAdapter).data.size)
        }
    }

    /**
     * Model select lists the server's models; a free one applied becomes the chat's model. Back in the settings, a free
     * user may choose the standard model again.
     */
    @Test
    fun chosenModelSticks() {
        StartRun(userToken = USER).use { run ->
            val dialogueId = enterDialogue()
            // The screen is opened by its route, with the dialogue id entered just before.
            val select = run.open("/kb_chat/ui/ModelSelectActivity", ModelSelectActivity::class.java, dialogueId)
            // The cards arrive with the server's answer, so this waits until Breeze is among the
            // clickable texts.
            run.until { clickables(select).any { "Breeze" in texts(it) } }
            val cards = clickables(select).map(::texts)
            // On failure, the message lists every card's texts.
            assertTrue(cards.toString(), listOf("Standard", "Storyteller", "Breeze").all { name -> cards.any { name in it } })
            click(clickables(select).first { "Breeze" in texts(it) })
            run.idle(300)
            // The button is matched on texts equal to exactly Apply, so a card whose text merely
            // contains Apply cannot match.
            click(clickables(select).first { texts(it) == listOf("Apply") })
            run.until { select.isFinishing }
            assertTrue(select.isFinishing)
            // The settings are opened by route for the same dialogue, and loaded waits for both of
            // their answers.
            val settings = run.loaded(run.open("/kb_chat/ui/ChatSetActivity", ChatSetActivity::class.java, dialogueId))
            assertEquals(listOf("Breeze"), selectedModels(settings))
            val models = settings.getMBind().rvModel
            // indexOfFirst gives -1 when Standard is missing, and the view-holder lookup with !!
            // then throws.
            val standard = (models.adapter as ChatModelAdapter).data.indexOfFirst { it.chatModel == "Standard" }
            models.findViewHolderForAdapterPosition(standard)!!.itemView.performClick()
            // Once the server took Standard, the list marks none of its models.
            run.until { selectedModels(settings).isEmpty() }
            // A fresh settings screen shows what the server kept, here Standard's round selected
            // icon.
            val again = run.loaded(run.open("/kb_chat/ui/ChatSetActivity", ChatSetActivity::class.java, dialogueId))
            assertEquals(R.drawable.ic_chat_set_stand_round_selected, shadowOf(again.getMBind().ivStand.drawable).createdFromResId)
        }
    }

    /**
     * From the chat's settings, the background screen opens; the black tile picked is in effect, and the chat has it,
     * also when it is closed and opened again.
     */
    @Test
    fun backgroundIsPicked() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            val settings = run.settingsOf(chat)
            // rlReset starts the background screen. Its start is looked for on the application
            // rather than on the settings screen.
            settings.getMBind().rlReset.performClick()
            val intent = run.next(settings.application)
            val screen = run.started(intent, BackgroundSettingActivity::class.java)
            // Back, add a custom picture, black, the avatar (no background), the consistency photo.
            run.until { clickables(screen).size >= 5 }
            val tiles = clickables(screen)
            // Exactly five tiles are required, so an added or missing tile also fails the test.
            assertEquals(5, tiles.size)
            // tiles[2] is the third clickable, the black one in the order given above.
            click(tiles[2])
            // Saved, then the options fetched again, whose answer tells the chat.
            run.until(30) { chat.mDialogUeBean.backgroundType == "BLACK" }
            // The options are fetched from ChatApi directly, so the server's effective type is
            // checked apart from any screen.
            val options = runBlocking { GlobalContext.get().get<ChatApi>().getBackgroundOptions("b1001").result!! }
            assertEquals("BLACK", options.effectiveType)
            assertEquals("BLACK", chat.mDialogUeBean.backgroundType)
            // The settings reopened for the chat report an empty mBackGround once BLACK is in
            // effect.
            assertEquals("", run.settingsOf(chat).mBackGround)
            // The chat is closed, and its dialogue is then entered and routed afresh, so the new
            // ChatActivity reads the background from the server's answer.
            chat.finish()
            val dialogue = runBlocking {
                GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!!
            }
            ARouterUtil.toChat("b1001", dialogue, 1)
            val again = run.started(run.next(chat.application), ChatActivity::class.java)
            // Comparing the two fields as one pair shows both values in a single failure message.
            assertEquals("BLACK" to "", again.mDialogUeBean.backgroundType to again.mDialogUeBean.backgroundUrl)
        }
    }
}
