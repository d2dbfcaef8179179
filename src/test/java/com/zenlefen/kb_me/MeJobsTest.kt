package com.zenlefen.kb_me

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.bean.RequestAddBots
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import com.zenlefen.kb_me.adapter.LanguageAdapter
import com.zenlefen.kb_me.api.MeApi
import com.zenlefen.kb_me.ui.PushNotificationsActivity
import com.zenlefen.kb_me.ui.SetActivity
import com.zenlefen.kotlinbox.MainActivity
import com.zenlefen.kotlinbox.R
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import com.zenlefen.kb_project.adapter.BotPhotosAdapter
import com.zenlefen.kb_project.lastRow
import com.zenlefen.kb_project.open
import com.zenlefen.kb_project.openChat
import com.zenlefen.kb_project.tap
import com.zenlefen.kb_project.ui.BotBigImageActivity
import com.zenlefen.kb_project.ui.BotDetailActivity
import com.zenlefen.kb_project.ui.BotPhotosFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The Me tab and its settings, from the main screen, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp", shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MeJobsTest {
    companion object {
        /**
         * Reads StartRun.port once before any test, so it is settled before StartRun instances use
         * it.
         */
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set by meTab or by the test itself; stop closes it and then stops Koin.
     */
    private lateinit var run: StartRun

    @After
    fun stop() {
        run.close()
        stopKoin()
    }

    /** Signs in as [user], runs the app to the main screen and opens the Me tab. */
    private fun meTab(user: String, before: () -> Unit = {}): FragmentActivity {
        // Frames only as the clock moves: the profile's endless loading and shimmer animations
        // would otherwise keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        // The user token picks the server-side user, so each test works on its own data.
        run = StartRun(userToken = user)
        // Runs after the app has started and before main is followed, so whatever it creates on
        // the server is present when the Me tab loads.
        before()
        // A free user's lifetime offer opens over main; main stays under it.
        val main = run.follow().first { it is MainActivity } as FragmentActivity
        main.findViewById<View>(R.id.iv_me).performClick()
        run.idle(2000)
        return main
    }

    @Test
    fun renameShowsOnTheProfile() {
        val main = meTab("me-rename")
        // Tapping the name opens an AlertDialog with a text field; its positive button saves the
        // new name.
        click(nodes(main).first { tag(it) == "profile_user_name" })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        views(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText("Nova")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(until { nodes(main).any { text(it) == "Nova" } })
        // The new name is also read back from the server.
        assertEquals("Nova", runBlocking { GlobalContext.get().get<CommonApi>().userInfo().result!!.userName })
    }

    @Test
    fun deletedCharacterLeavesMyList() {
        val main = meTab("me-delete") {
            // Creates "Orin" through the home screen's view model, using the repository that Koin
            // supplies.
            val home = HomeViewModel(GlobalContext.get().get())
            home.addBots(RequestAddBots("A quiet lighthouse.", null, "Orin", "2", "Hello.", "A keeper.", "Calm."))
            run.idle(1000)
        }
        until { nodes(main).any { text(it) == "Orin" } }
        // The name node's tag carries the character id after its prefix; that id then finds the
        // card, its delete item and the card's tag.
        val name = nodes(main).first { text(it) == "Orin" && tag(it).orEmpty().startsWith("profile_asset_name_Characters_") }
        val id = tag(name)!!.removePrefix("profile_asset_name_Characters_")
        val card = nodes(main).first { tag(it) == "profile_asset_Characters_$id" }
        // The long click reveals the delete item, whose click then asks for confirmation in a
        // dialog.
        card.config[SemanticsActions.OnLongClick].action!!.invoke()
        run.idle()
        click(nodes(main).first { tag(it) == "profile_character_delete_$id" })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(until { nodes(main).none { text(it) == "Orin" } })
        // The server's list of this user's bots must be empty as well.
        assertTrue(runBlocking { GlobalContext.get().get<MeApi>().getMyBots(1, 20).result!!.records.isEmpty() })
    }

    @Test
    fun languageChoiceChangesTheTexts() {
        val settings = openSettings(meTab("me-language"))
        val dialog = languageDialog(settings.get())
        // Checks the English title first, so the later Spanish title proves that the language
        // changed.
        assertEquals("Your profile", dialog.findViewById<TextView>(com.zenlefen.kb_me.R.id.tv_title).text)
        val list = dialog.findViewById<RecyclerView>(com.zenlefen.kb_me.R.id.rv_language)
        val spanish = (list.adapter as LanguageAdapter).data.indexOfFirst { it.language == "es" }
        // RecyclerView binds only rows near the screen, so scrolling first gives the Spanish row a
        // view holder to click.
        list.scrollToPosition(spanish)
        run.idle(200)
        list.findViewHolderForAdapterPosition(spanish)!!.itemView.performClick()
        // Settings close so main rebuilds itself; opened again, they speak the new language.
        assertTrue(until { settings.get().isFinishing })
        // A fresh SetActivity, built by hand after settings finish, loads its resources in the
        // chosen language.
        val again = Robolectric.buildActivity(SetActivity::class.java).setup().visible().get()
        run.idle(2000)
        assertEquals("es", again.resources.configuration.locales[0].language)
        assertEquals("Tu perfil", languageDialog(again).findViewById<TextView>(com.zenlefen.kb_me.R.id.tv_title).text)
        // The server stores "es" as the user's language.
        assertEquals("es", runBlocking { GlobalContext.get().get<CommonApi>().userInfo().result!!.language })
    }

    @Test
    fun languageDialogCloses() {
        val dialog = languageDialog(openSettings(meTab("me-language-close")).get())
        tap(dialog.findViewById(com.zenlefen.kb_me.R.id.iv_close))
        assertFalse(dialog.isShowing)
    }

    private fun languageDialog(settings: FragmentActivity): android.app.Dialog {
        click(nodes(settings).first { tag(it) == "set_language" })
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun pushPreferenceSticks() {
        // Granted beforehand so the push screen already has the notification permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val settings = openSettings(meTab("me-push")).get()
        click(nodes(settings).first { tag(it) == "set_push" })
        val push = startNext(PushNotificationsActivity::class.java).get()
        until { nodes(push).any { text(it) == "Deals and discounts" } }
        val all = nodes(push)
        val offers = all.indexOfFirst { text(it) == "Deals and discounts" }
        // The first clickable node at or after the "Deals and discounts" text is taken to be its
        // toggle.
        click(all.drop(offers).first { it.config.contains(SemanticsActions.OnClick) })
        // Polls the server until the item with preferenceCode 2 reads enabled.
        assertTrue(until {
            val prefs = runBlocking { GlobalContext.get().get<MeApi>().getPushPreferences().result!! }
            prefs.groups!!.flatMap { it.items!! }.first { it.preferenceCode == 2 }.enabled
        })
    }

    /** A photo unlocked on Aria's Photos tab shows there and in Me's pictures; each opens the viewer, which saves it. */
    @Test
    fun profilePhotoShowsInItsTabAndOnMe() {
        run = StartRun(userToken = "me-photo")
        // The avatar in the chat opens the bot's profile screen.
        run.openChat().mBind.ivAvatar.performClick()
        val profile = run.open(BotDetailActivity::class.java)
        // The Photos tab is found by its page title, not by its position.
        tap(profile.mBind.tablayout.getTitleView((0 until profile.mBind.viewpager.adapter!!.count)
            .first { profile.mBind.viewpager.adapter!!.getPageTitle(it) == "Photos" }))
        val photos = profile.supportFragmentManager.fragments.filterIsInstance<BotPhotosFragment>().single()
        val grid = photos.mBind.recycler
        // The unlock reads the balance, which the tab asks for as it shows: tapped before it answers, it reads 0.
        until { BotPhotosFragment::class.java.getDeclaredField("mGem").apply { isAccessible = true }.getLong(photos) > 0 }
        // The wait above reads the fragment's private mGem through reflection; only once it is
        // positive is the last row tapped.
        tap(lastRow(grid))
        // Listed, and laid out: the list's first row is the photo.
        assertTrue(until { (grid.adapter as BotPhotosAdapter).data.isNotEmpty() && grid.findViewHolderForAdapterPosition(0) != null })
        // The reload also scrolls the page to its top, which runs the scroll view's scroller for 250 ms
        // even with nothing to scroll; a touch meanwhile only stops the scroll, as on a device. until{}
        // moves the clock by wall time (less when the machine is busy), so the scroll ends on the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        val photo = (grid.adapter as BotPhotosAdapter).data.single()
        tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        val viewer = startNext(BotBigImageActivity::class.java).get()
        // The viewer is told which photo to show through its id.
        assertEquals(photo.id.toString(), viewer.intent.getStringExtra("ar_imageId"))
        // Its Save, once the media permission is granted, keeps the photo in the gallery under DCIM.
        tap(viewer.mBind.flToSave)
        // Robolectric only records the permission request, so the test grants the permission and
        // delivers the result itself with the recorded request code.
        val asked = shadowOf(viewer).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        viewer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The app's toast uses its own layout, so its text is read from tv_toast_message.
        val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString() }
        until { toast() == app.getString(R.string.txt_download_successfully) }
        assertEquals(app.getString(R.string.txt_download_successfully), toast())
        // Exactly one insert reached the content resolver, and it is an image under DCIM.
        val row = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI to "DCIM", row.uri to row.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // Its "Set as background" makes it the background of the chat with her, entered again.
        tap(viewer.mBind.llSkins)
        run.idle(2000)
        // Entering the dialogue with b1001 again returns this photo as its custom background.
        val chat = runBlocking { GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!! }
        assertEquals("CUSTOM_UPLOAD" to photo.imageUrl, chat.backgroundType to chat.backgroundUrl)
        // Main is found among the resumed activities, because this test did not reach it through
        // meTab.
        val main = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single()
        main.findViewById<View>(R.id.iv_me).performClick()
        run.idle(2000)
        click(nodes(main).first { tag(it) == "profile_Pics_tab" })
        // The pic's tag joins the bot id and the photo id.
        assertTrue(until { nodes(main).any { tag(it) == "profile_pic_image_b1001_${photo.id}" } })
        click(nodes(main).first { tag(it) == "profile_pic_image_b1001_${photo.id}" })
        // The viewer gets a list holding only this photo's URL.
        assertEquals(listOf(photo.imageUrl), startNext(BotBigImageActivity::class.java).get().intent.getStringArrayListExtra("ar_imagelist"))
    }

    private fun openSettings(main: Activity): ActivityController<SetActivity> {
        click(nodes(main).first { tag(it) == "profile_settings" })
        return startNext(SetActivity::class.java)
    }

    /**
     * Starts the [screen] that the app asked for, as the system would. ARouter starts it after its
     * interceptors, off the main thread; other screens opened meanwhile (an offer) are passed over.
     */
    private fun <T : Activity> startNext(screen: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        // Each nextStartedActivity call takes one intent off Robolectric's list, so intents for
        // other screens are consumed and dropped until one names [screen].
        until { intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == screen.name }; intent != null }
        // Builds, sets up and shows the screen, then idles 2 s so its first calls can answer.
        return Robolectric.buildActivity(screen, intent).setup().visible().also { run.idle(2000) }
    }

    /** Runs the app until [what] holds, for at most 15 seconds, while the stand-in server answers. */
    private fun until(what: () -> Boolean): Boolean {
        // 150 rounds of 100 ms idling make up the 15 seconds, and [what] is checked once more
        // after the last round.
        repeat(150) { if (what()) return true; run.idle(100) }
        return what()
    }

    private fun click(node: SemanticsNode) {
        // Invokes the node's click action directly, then idles so whatever it started can run; the
        // !! fails on a node with no click action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        run.idle()
    }

    private fun tag(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.TestTag)

    /**
     * Several texts on one node are joined with ", ", so an exact match only works on a node with
     * a single text.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Every Compose semantics node on the activity's screen, in layout order. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // A preorder walk, each node before its children, which gives the layout order that nodes
        // returns.
        fun flat(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::flat)
        // Compose lays out a change that keeps the screen's size (a lazy list's rows that came with
        // an answer) when the frame draws, and Robolectric draws none: it is laid out here, as
        // Compose's own test rule does.
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { flat(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * A preorder walk of the view tree, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
