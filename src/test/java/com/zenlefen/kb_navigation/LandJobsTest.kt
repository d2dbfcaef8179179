package com.zenlefen.kb_navigation

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.blankj.utilcode.util.Utils
import com.zenlefen.kb_common.bean.BotGalleryBean
import com.zenlefen.kb_common.bean.BotGalleryDTO
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.event.LoginSuccessEvent
import com.zenlefen.kb_common.util.ARouterManager
import com.zenlefen.kb_common.util.DataStoreUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.NotificationPermissionHelper
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_navigation.adapter.SkinsAdapter
import com.zenlefen.kb_navigation.adapter.SkinsListAdapter
import com.zenlefen.kb_navigation.bean.Gallery
import com.zenlefen.kb_navigation.bean.GalleryX
import com.zenlefen.kb_navigation.bean.SkinsBean
import com.zenlefen.kb_navigation.di.naviModule
import com.zenlefen.kb_navigation.ui.MainSkinsActivity
import com.zenlefen.kb_navigation.ui.SkinsLockActivity
import com.zenlefen.kb_navigation.ui.TaskActivity
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import unnamed.commonModule
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_navigation.ui.CardFragment
import com.zenlefen.kb_navigation.ui.DrawCardShowActivity
import com.zenlefen.kb_navigation.ui.LandFragment
import com.zenlefen.kb_navigation.ui.SkinArchiveActivity
import com.zenlefen.kb_navigation.ui.SkinArchiveFragment
import com.zenlefen.kb_navigation.ui.SrBigActivity
import com.zenlefen.kb_project.adapter.BotSkinsAdapter
import com.zenlefen.kb_project.adapter.BotSkinsListAdapter
import com.zenlefen.kb_project.ui.BotLockSuccessActivity
import com.zenlefen.kb_project.ui.BotSkinsFragment
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kotlinbox.R
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import com.zenlefen.kb_project.lastRow
import com.zenlefen.kb_project.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/** Card draws and daily tasks on the module's own screens, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LandJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var run: StartRun

    @After
    fun stop() {
        run.close()
        stopKoin()
    }

    /** Signs in as [user] with what the application sets up at start for these screens. */
    private fun start(user: String) {
        run = StartRun(userToken = user)
        Utils.init(app)
        ARouterManager.init(app)
        // ARouter keeps the application of its first init; Robolectric makes one per test.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        ToastUtil.init(app)
        GlideUtil.init(app)
        startKoin { androidContext(app); modules(naviModule, commonModule) }
    }

    private fun gems() = runBlocking { GlobalContext.get().get<CommonApi>().getGems().result!! }

    /** Signs in as [user] and opens the cards screen; answers its first theme's page. */
    private fun cardPage(user: String): CardFragment {
        start(user)
        val skins = Robolectric.buildActivity(MainSkinsActivity::class.java).setup().visible().get()
        // After a sign-in the cards page loads the card themes.
        EventBus.getDefault().post(LoginSuccessEvent())
        run.idle(3000)
        val land = skins.supportFragmentManager.fragments.filterIsInstance<LandFragment>().single()
        val card = land.childFragmentManager.fragments.filterIsInstance<CardFragment>().first()
        // Its buttons show once the theme's detail answers, later on a busy machine.
        run.until { card.requireView().findViewById<View>(R.id.cl_content).isShown }
        return card
    }

    /** Signs in as [user], opens the cards screen and draws [draws] single cards; answers the gems before the last. */
    private fun drawOne(user: String, draws: Int): Long {
        val card = cardPage(user)
        var before = gems()
        repeat(draws) {
            before = gems()
            card.requireView().findViewById<View>(R.id.rl_one).performClick()
            run.idle(2000)
        }
        return before
    }

    @Test
    fun drawTakesGemsAndShowsTheCard() {
        // The day's first single draw is free; the next costs 30 gems.
        val before = drawOne("land-draw", 2)
        assertEquals(before - 30, gems())
        val show = startNext() as DrawCardShowActivity
        // The scene's cards belong to these seeded characters.
        val name = show.findViewById<TextView>(R.id.tv_name).text.toString()
        assertTrue(name, name in setOf("Aria", "Luna", "Mira"))
        // The drawn card's skin is the user's now: the profile's skins tab lists it.
        val mine = runBlocking { GlobalContext.get().get<CommonApi>().mySkins(1, 20).result!!.items }
        assertTrue(mine.toString(), mine.any { it.botName == name })
    }

    @Test
    fun drawWithoutEnoughGemsIsRefused() {
        // 50 gems: free draw, a paid draw (20 left), then one too many.
        drawOne("land-broke", 3)
        assertEquals(20L, gems())
        // Only the two paid-for draws show cards; the refused one asks for the gems or Pro page.
        val shown = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(2, shown.count { it == DrawCardShowActivity::class.java.name })
    }

    /** A tall window, so the whole task list is composed; a list lost to a busy machine is fetched again by reopening. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun taskIsClaimedAndCheckInMarked() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        start("land-tasks")
        val claim = app.getString(R.string.txt_claim_now)
        var last: Activity? = null
        val tasks = (1..3).asSequence().map { Robolectric.buildActivity(TaskActivity::class.java).setup().visible().get().also { last = it } }
            .firstOrNull { shows(it, claim, 10_000) } ?: throw AssertionError("No \"$claim\"; notifications allowed: " +
                "${NotificationPermissionHelper.hasPermission(app)}; shown: ${nodes(last!!).mapNotNull(::text)}")
        val start = gems()
        clickText(tasks, claim)
        assertEquals(start + 15, gems())
        val checkIn = nodes(tasks).first { text(it) in setOf(app.getString(R.string.txt_check_in), app.getString(R.string.task_center_get)) }
        click(checkIn)
        run.idle(2000)
        assertEquals(start + 25, gems())
        assertNotNull(nodes(tasks).firstOrNull { text(it) == app.getString(R.string.task_center_come_back_tomorrow_for) })
    }

    /**
     * A locked skin of the gems kind, tapped on a character's skins tab, unlocks for gems, and its success screen's Set
     * makes it her chat's background and its save button saves its picture; one past the gems left is refused.
     */
    @Test
    fun skinUnlocksForGemsAndIsRefusedWithoutEnough() {
        start("land-skin")
        val api = GlobalContext.get().get<CommonApi>()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val tab = BotSkinsFragment.newInstance("b1001", "", "", type = 1)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        run.idle(2000)
        val row = tab.mBind.recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_skins)
        val skin = (row.adapter as BotSkinsAdapter).data.indexOfFirst { !it.isUnlock && it.level == 0 }
        val before = gems()
        row.findViewHolderForAdapterPosition(skin)!!.itemView.performClick()
        run.idle(2000)
        val lock = startNext() as SkinsLockActivity
        tap(lock.mBind.ivUnlock)
        run.idle(2000)
        val gallery = runBlocking { api.getOldGallery("b1001").result!! }
        assertEquals(before - gallery[skin].price, gems())
        assertTrue(gallery[skin].isUnlock)
        // Its success screen's Set makes the skin the background of the chat with her, entered again.
        val success = startNext() as BotLockSuccessActivity
        tap(success.mBind.tvSet)
        run.idle(2000)
        val toast = { ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast_message).text.toString() }
        assertEquals(app.getString(R.string.txt_set_successful), toast())
        val chat = runBlocking { api.enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!! }
        assertEquals(gallery[skin].imageUrl, chat.backgroundUrl)
        // Its save button, once the media permission is granted, keeps the skin's picture in the gallery under DCIM.
        tap(success.mBind.ivDown)
        val asked = shadowOf(success).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        success.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        repeat(100) { if (toast() != app.getString(R.string.txt_download_successfully)) run.idle(100) }
        assertEquals(app.getString(R.string.txt_download_successfully), toast())
        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI to "DCIM", saved.uri to saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The card-draw skin costs more than the gems left: refused, nothing paid or unlocked.
        val dear = gallery.first { !it.isUnlock && it.price > gems() }
        val left = gems()
        val intent = Intent(app, SkinsLockActivity::class.java).putExtra("ar_type", 1).putExtra("ar_skins_bot", dear)
        Robolectric.buildActivity(SkinsLockActivity::class.java, intent).setup().visible().get().mBind.ivUnlock.performClick()
        run.idle(2000)
        assertEquals(left, gems())
        assertTrue(runBlocking { api.getOldGallery("b1001").result!! }.none { it.id == dear.id && it.isUnlock })
    }

    /** The theme page's archive button opens the skin archive, whose template holds the theme's SR card in its slot; the card opens its large picture. */
    @Test
    fun archivePlacesTheSrCardOnItsTemplate() {
        tap(cardPage("land-archive").requireView().findViewById(R.id.iv_skins))
        val archive = startNext() as SkinArchiveActivity
        val page = archivePage(archive)
        val placed = page.mBind.imageContainer.getChildAt(0)
        assertTrue(placed is ImageView && placed.isShown)
        // Tapped, the card opens its large picture, whose Chat now button opens the chat.
        tap(placed)
        run.idle(2000)
        val big = startNext() as SrBigActivity
        assertEquals("http://127.0.0.1:${StartRun.port}/img/card/c1.png", big.intent.getStringExtra("ar_imageurl"))
        tap(big.mBind.tvChat)
        run.idle(2000)
        assertEquals(ChatActivity::class.java.name, lastStarted().component!!.className)
    }

    /** With no slot positions for its template (the templates answered none), the archive still takes its SR cards: Chat now opens the chat. */
    @Test
    fun archiveWithoutSlotPositionsStillChats() {
        val card = cardPage("land-archive-bare")
        DataStoreUtil.put(app, "archive_position", "[]")
        tap(card.requireView().findViewById(R.id.iv_skins))
        val archive = startNext() as SkinArchiveActivity
        val page = archivePage(archive)
        page.mBind.tvChat.performClick()
        run.idle(2000)
        assertEquals(ChatActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** A skin tapped in a row of the skins tab that was recycled for another scene reports that row's scene. */
    @Test
    fun recycledSkinsRowReportsItsScene() {
        start("land-skin-rows")
        val tapped = mutableListOf<String>()
        val rows = BotSkinsListAdapter(null, object : BotSkinsAdapter.OnItemClickListener {
            override fun onItemClick(scene: String, skinsId: String, item: BotGalleryDTO) { tapped += scene }
        })
        val list = shortList(rows)
        rows.setList((1..20).map { scene(it) })
        run.idle(200)
        // Scrolled on until the first scene's row shows another scene.
        val row = list.findViewHolderForAdapterPosition(0)!!
        while (row.bindingAdapterPosition <= 0 && list.canScrollVertically(1)) list.scrollBy(0, 100)
        assertTrue(row.bindingAdapterPosition > 0)
        run.idle(200)
        row.itemView.findViewById<RecyclerView>(R.id.rv_skins).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf("Scene ${row.bindingAdapterPosition + 1}"), tapped)
    }

    /** A skin unlocked while its row of the skins tab is scrolled away shows unlocked when the row comes into view. */
    @Test
    fun skinUnlockedOffScreenShowsUnlocked() {
        start("land-skin-away")
        val rows = BotSkinsListAdapter(null, object : BotSkinsAdapter.OnItemClickListener {
            override fun onItemClick(scene: String, skinsId: String, item: BotGalleryDTO) {}
        })
        val list = shortList(rows)
        rows.setList((1..20).map { scene(it) })
        run.idle(200)
        rows.notifyInnerAdapterChanged(19, "s20-1", "ug20")
        val skins = lastRow(list).findViewById<RecyclerView>(R.id.rv_skins)
        val skin = (skins.adapter as BotSkinsAdapter).data[0]
        assertEquals(true to "ug20", skin.isUnlock to skin.userGalleryId)
        assertEquals(View.INVISIBLE, skins.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_lock).visibility)
    }

    /** A page of skins that answers after the skins centre's row that asked was bound to another group goes to the group that asked. */
    @Test
    fun skinsPageGoesToTheGroupThatAsked() {
        start("land-skins-page")
        val asked = mutableListOf<Pair<SkinsBean, BaseViewHolder>>()
        val groups = skinGroups { item, _, holder -> asked += item to holder }
        val list = shortList(groups)
        groups.setList((1..20).map { group(it) })
        run.idle(200)
        groupRow(list, 0).scrollBy(100_000, 0)
        val (group, holder) = asked.single()
        // The list moves on before the page answers, until the row that asked shows another group.
        run.idle(200)
        while (holder.bindingAdapterPosition <= 0 && list.canScrollVertically(1)) list.scrollBy(0, 100)
        assertTrue(holder.bindingAdapterPosition > 0)
        groups.setLoadingComplete(group.id, true, galleries(group.id, 11..20), holder)
        assertEquals(10, holder.getView<RecyclerView>(R.id.rv_skins).adapter!!.itemCount)
        list.scrollToPosition(0)
        run.idle(200)
        assertEquals(20, groupRow(list, 0).adapter!!.itemCount)
    }

    /** A skins centre group whose second page came asks for the third when its skins are scrolled to their end again. */
    @Test
    fun skinsGroupAsksForItsNextPage() {
        start("land-skins-next")
        val asked = mutableListOf<Pair<Int, BaseViewHolder>>()
        val groups = skinGroups { _, page, holder -> asked += page to holder }
        val list = shortList(groups)
        groups.setList(listOf(group(1)))
        run.idle(200)
        groupRow(list, 0).scrollBy(100_000, 0)
        groups.setLoadingComplete(1, true, galleries(1, 11..20), asked.single().second)
        run.idle(200)
        groupRow(list, 0).scrollBy(100_000, 0)
        assertEquals(listOf(2, 3), asked.map { it.first })
    }

    @Test
    fun skinsCentreCloses() {
        start("land-skins-close")
        val skins = Robolectric.buildActivity(MainSkinsActivity::class.java).setup().visible().get()
        tap(skins.mBind.ivClose)
        assertTrue(skins.isFinishing)
    }

    /** A scene of the skins tab: two locked skins. */
    private fun scene(n: Int) = BotGalleryBean((1..2).map {
        BotGalleryDTO("b1001", 0, "GEM", "s$n-$it", "http://127.0.0.1:${StartRun.port}/img/skin/s$n-$it.png", false, false, 10, 0, it, "LOCKED", "")
    }, "Scene $n", n, "", "")

    /** Skins [ids] of the skins centre's group [n]. */
    private fun galleries(n: Int, ids: IntRange) = ids.map {
        Gallery(GalleryX("b1001", "Aria", "GEM", "g$n-$it", "http://127.0.0.1:${StartRun.port}/img/skin/g$n-$it.png", 10), 1, 10)
    }

    /** A group of the skins centre with its first page of ten skins. */
    private fun group(n: Int) = SkinsBean(galleries(n, 1..10), n, "Group $n", "")

    /** The skins centre's list of groups; [more] answers a group's request for its next page. */
    private fun skinGroups(more: (SkinsBean, Int, BaseViewHolder) -> Unit) = SkinsListAdapter(null, object : SkinsAdapter.OnItemClickListener {
        override fun onItemClick(scene: String, sceneId: Int, item: Gallery) {}
    }, object : SkinsListAdapter.OnLoadMoreListener {
        override fun onLoadMore(item: SkinsBean, page: Int, holder: BaseViewHolder) = more(item, page, holder)
    })

    /** The skins of the group in [list]'s row [position]. */
    private fun groupRow(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.rv_skins)

    /** [rows] in a list shorter than the screen, so rows scrolled away are bound again to others. */
    private fun shortList(rows: RecyclerView.Adapter<*>): RecyclerView {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        return RecyclerView(host).apply {
            layoutManager = LinearLayoutManager(host)
            adapter = rows
            host.setContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400))
        }
    }

    /** Starts the activity that the app asked for last, as the system would. */
    private fun startNext(): Activity {
        val intent = lastStarted()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().visible().get().also { run.idle(3000) }
    }

    /** The archive's first theme page, which comes with the theme list's answer. */
    private fun archivePage(archive: SkinArchiveActivity): SkinArchiveFragment {
        run.until { archive.supportFragmentManager.fragments.any { it is SkinArchiveFragment } }
        return archive.supportFragmentManager.fragments.filterIsInstance<SkinArchiveFragment>().single()
    }


    private fun lastStarted(): Intent {
        var last: Intent? = null
        // ARouter starts a screen after its interceptors, which run off the main thread.
        run.until { shadowOf(app).nextStartedActivity?.also { last = it } != null }
        while (true) last = shadowOf(app).nextStartedActivity ?: return last!!
    }

    private fun clickText(activity: Activity, label: String) {
        // The task list may answer slowly when the machine is busy.
        shows(activity, label, 30_000)
        click(nodes(activity).first { text(it) == label })
        run.idle(2000)
    }

    /** Whether [label] shows on [activity] within [millis]. */
    private fun shows(activity: Activity, label: String, millis: Long): Boolean {
        val end = System.currentTimeMillis() + millis
        while (nodes(activity).none { text(it) == label } && System.currentTimeMillis() < end) run.idle(200)
        return nodes(activity).any { text(it) == label }
    }

    /** Clicks the nearest clickable node at or above [node]. */
    private fun click(node: SemanticsNode) {
        var n = node
        while (!n.config.contains(SemanticsActions.OnClick)) n = n.parent!!
        n.config[SemanticsActions.OnClick].action!!.invoke()
        run.idle()
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Every Compose semantics node on the activity's screen, in layout order. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun flat(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::flat)
        // Robolectric draws no frame, so a list that came with an answer is laid out here, as in MeJobsTest.
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { flat(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
