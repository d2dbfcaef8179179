package com.zenlefen.kb_project

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.provider.Settings
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenlefen.kb_common.bean.ChatBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_project.adapter.ChatAdapter
import com.zenlefen.kb_project.adapter.DialogHistoryAdapter
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.bean.MessageUtil
import com.zenlefen.kb_project.bean.RequestImageMsg
import com.zenlefen.kb_project.bean.RequestPhotoBean
import com.zenlefen.kb_project.ui.BotBigImageActivity
import com.zenlefen.kb_project.ui.BotDetailActivity
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kb_project.ui.ChatHistoryActivity
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_project.ui.ChatFragment
import com.zenlefen.kotlinbox.MainActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import androidx.appcompat.app.AppCompatActivity
import com.zenlefen.kb_iaa.FanIaa
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The chat's message controls and entries: a reply made into a picture (saved from its viewer), locked pictures, a
 * reply's versions, the profile, history and model pages, the pin on the chat list and the chat
 * limit met mid-chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-mdpi", shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChatControlsTest {
    companion object {
        private const val USER = "chat-controls-user"

        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private fun StartRun.send(chat: ChatActivity, text: String) {
        chat.mBind.etInput.setText(text)
        chat.mBind.ivSend.performClick()
        idle(300)
        settle(chat)
    }

    /** Until the reply is in and written out, when its controls show. */
    private fun StartRun.settle(chat: ChatActivity) {
        repeat(100) { idle(100); if (!chat.isWriting && !chat.msgOperation.isWaitMsg && !chat.messageAdapter.data.last().isStreaming) return }
    }

    /**
     * Aria can draw her scenes: her last reply's picture action shows the price, and once it is
     * confirmed the reply turns into the picture of its scene, which stays after the chat is reopened.
     */
    @Test
    fun replyBecomesAPicture() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            run.send(chat, "Show me the harbour")
            val reply = chat.messageAdapter.data.last()
            // Only the last reply offers it; the greeting before it no longer does.
            val rows = chat.mBind.rvMsg.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            assertEquals(1, rows.count { it.findViewById<View>(R.id.ll_plo)?.isShown == true })
            tap(lastRow(chat.mBind.rvMsg).findViewById(R.id.ll_plo))
            assertTrue(chat.mBind.rlPlo.isShown)
            assertEquals("30", chat.mBind.tvGem.text.toString())
            tap(chat.mBind.llPloRight)
            run.settle(chat)
            assertEquals(MessageType.PLO_MESSAGE.value, reply.msgType)
            assertTrue(reply.imgContent.startsWith("http://"))
            // Reopened, the reply is still that picture, and chat history shows it too.
            chat.finish()
            ARouterUtil.toChat("b1001", runBlocking { GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!! }, 1)
            val again = run.open(ChatActivity::class.java)
            assertEquals(reply.imgContent, again.messageAdapter.data.single { it.id == reply.id }.imgContent)
            assertTrue(lastRow(again.mBind.rvMsg).findViewById<View>(R.id.iv_image).isShown)
            again.mBind.llHistory.performClick()
            val history = run.open(ChatHistoryActivity::class.java).mBind.messageList
            val msgs = lastRow(history).findViewById<RecyclerView>(R.id.rv_msg).adapter!!
            assertEquals(MessageType.PLO_MESSAGE.value, msgs.getItemViewType(msgs.itemCount - 1))
        }
    }

    /**
     * The reply's picture opens full size; Save asks for ACCESS_MEDIA_LOCATION (which Android grants only when the
     * manifest declares it) and, once it is granted, the picture is fetched and kept in MediaStore under DCIM. A long-press
     * on it opens the save dialog too.
     */
    @Test
    fun pictureSavesFromTheViewer() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            run.send(chat, "Show me the harbour")
            tap(lastRow(chat.mBind.rvMsg).findViewById(R.id.ll_plo))
            tap(chat.mBind.llPloRight)
            run.settle(chat)
            run.idle(1000)
            tap(lastRow(chat.mBind.rvMsg).findViewById(R.id.iv_image))
            val viewer = run.open(BotBigImageActivity::class.java)
            tap(viewer.mBind.flToSave)
            val asked = shadowOf(viewer).lastRequestedPermission
            val permission = Manifest.permission.ACCESS_MEDIA_LOCATION
            assertEquals(listOf(permission), asked.requestedPermissions.toList())
            val app = viewer.application
            assertTrue(permission in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
            shadowOf(app).grantPermissions(permission)
            viewer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            val toast = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString() }
            repeat(100) { if (toast() == null) run.idle(100) }
            assertEquals("Download successfully", toast())
            val row = shadowOf(app.contentResolver).insertStatements.single()
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.uri)
            assertEquals("DCIM", row.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            // A long-press offers the same save in a dialog with its words; Cancel and close put it away, Save image saves.
            ShadowToast.reset()
            for (id in listOf(R.id.tv_cancel, R.id.iv_close, R.id.tv_down)) {
                val before = ShadowDialog.getLatestDialog()
                press(viewer.mBind.rvPhoto)
                // The dialog shows after the fragment's transaction and is laid out in a later frame.
                run.until { ShadowDialog.getLatestDialog().let { it !== before && it.isShowing && it.findViewById<View>(id).isLaidOut } }
                val dialog = ShadowDialog.getLatestDialog()
                assertEquals(listOf("Save image", "Cancel"), listOf(R.id.tv_down, R.id.tv_cancel).map { dialog.findViewById<TextView>(it).text.toString() })
                tap(dialog.findViewById(id))
                assertFalse(dialog.isShowing)
            }
            repeat(100) { if (toast() == null) run.idle(100) }
            assertEquals("Download successfully", toast())
            val rows = shadowOf(app.contentResolver).insertStatements
            assertEquals(2, rows.size)
            assertEquals("DCIM", rows.last().contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        }
    }

    /** A finger held on the centre of [view] until it is a long press. */
    private fun press(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        val touch = { action: Int -> view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)) }
        touch(MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(MotionEvent.ACTION_UP)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Kaito can't draw his scenes, so his last reply offers no picture; in the chat and its history the plain rows
     * show no picture box or pin, and only the user's has a bubble on the right.
     */
    @Test
    fun noPictureActionForACharacterThatCannotDraw() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat("b1002")
            run.send(chat, "Show me the harbour")
            assertFalse(lastRow(chat.mBind.rvMsg).findViewById<View>(R.id.ll_plo).isShown)
            val marks = listOf(R.id.ll_right, R.id.iv_image, R.id.iv_user_image, R.id.iv_pin, R.id.iv_left_pin, R.id.iv_right_pin)
            val shown = { list: RecyclerView -> (0 until list.childCount).map { list.getChildAt(it) }
                .filter { list.getChildViewHolder(it).itemViewType == MessageType.TEXT_MESSAGE.value }
                .takeLast(2).map { row -> marks.filter { row.findViewById<View>(it).isShown } } }
            assertEquals(listOf(listOf(R.id.ll_right), listOf()), shown(chat.mBind.rvMsg))
            chat.mBind.llHistory.performClick()
            val history = run.open(ChatHistoryActivity::class.java).mBind.messageList
            assertEquals(listOf(listOf(R.id.ll_right), listOf()), shown(lastRow(history).findViewById(R.id.rv_msg)))
        }
    }

    /** A locked picture costs 20 gems; with fewer left it stays locked and the gem shop opens. */
    @Test
    fun lockedPictureUnlocksForGemsAndIsRefusedWithout() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            val id = chat.mDialogUeBean.dialogueId
            val api = GlobalContext.get().get<ChatApi>()
            val greeting = chat.messageAdapter.data.first()
            // Today's free pictures are used, and three pictures are drawn locked.
            val locked = runBlocking {
                val photos = (1..3).map { api.getPhoto(RequestPhotoBean(id, null, null, null)).result!!.id }
                (listOf(greeting.id) + photos.take(2)).map { api.getImageMsg(RequestImageMsg("b1001", id, "", it)).result!! }
            }
            chat.onUnlockImageClick(locked[0].imgContent, greeting.id, 0)
            // The unlock's answer asks for the gems left, whose answer comes after it.
            run.until(30) { chat.msgOperation.mUserGems == 30L }
            assertTrue(greeting.imageUnlock)
            assertEquals(30L, chat.msgOperation.mUserGems)
            runBlocking { api.unlockImg(locked[1].id, true) }
            chat.onUnlockImageClick(locked[2].imgContent, locked[2].id, 0)
            run.idle(1500)
            assertEquals("com.zenlefen.kb_home.ui.ProBActivity", run.started()?.component?.className)
            assertFalse(runBlocking { api.getMsgList(id, 20, "") }.result!!.single { it.id == locked[2].id }.imageUnlock)
        }
    }

    /** A regenerated reply goes back to its first version and forward to the new one. */
    @Test
    fun regeneratedReplyPagesBetweenItsVersions() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            run.send(chat, "Tell me a story")
            val list = chat.messageAdapter.data
            val first = list.last().content
            tap(lastRow(chat.mBind.rvMsg).findViewById(R.id.iv_refresh))
            run.settle(chat)
            val second = list.last().content
            assertNotEquals(first, second)
            assertEquals(1, list.last().count)
            assertEquals(2, list.last().index)
            tap(lastRow(chat.mBind.rvMsg).findViewById(R.id.iv_refresh))
            run.idle(1500)
            assertEquals(first, list.last().content)
            assertEquals(1, list.last().index)
            tap(lastRow(chat.mBind.rvMsg).findViewById(R.id.iv_right_back))
            run.idle(1500)
            assertEquals(second, list.last().content)
        }
    }

    /** The avatar opens the character's profile with its skins; the history and model entries open with this dialogue. */
    @Test
    fun avatarHistoryAndModelOpenTheirPages() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            chat.mBind.ivAvatar.performClick()
            val profile = run.open(BotDetailActivity::class.java)
            assertEquals("Aria", profile.mBind.tvName.text.toString())
            // Aria has a gallery, so her profile carries the skins tab (its unlock: LandJobsTest).
            assertTrue(profile.hasSkinsData)
            for ((entry, page) in listOf(chat.mBind.llHistory to "ChatHistoryActivity", chat.mBind.ivChatModel to "ModelSelectActivity")) {
                entry.performClick()
                val started = run.started()!!
                assertEquals("com.zenlefen.kb_project.ui.$page", started.component!!.className.replace(".modelselect", ""))
                assertEquals(chat.mDialogUeBean.dialogueId, started.getStringExtra("ar_dialogue_id"))
            }
        }
    }

    /** With its dialogue deleted on the history page the chat opens, the chat still sends and gets its reply. */
    @Test
    fun chatSendsAfterItsHistoryIsDeleted() {
        StartRun(userToken = USER).use { run ->
            val chat = run.openChat()
            tap(chat.mBind.llHistory)
            val history = run.open(ChatHistoryActivity::class.java)
            val rows = history.mBind.messageList.adapter as DialogHistoryAdapter
            assertEquals(listOf(chat.mDialogUeBean.dialogueId), rows.data.map { it.id })
            tap(lastRow(history.mBind.messageList).findViewById(R.id.iv_delete))
            tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            run.until { rows.data.isEmpty() }
            history.finish()
            val before = chat.messageAdapter.data.size
            run.send(chat, "Are you still there?")
            assertEquals(null, ShadowToast.getLatestToast())
            assertEquals(before + 2, chat.messageAdapter.data.size)
            assertTrue(chat.messageAdapter.data.last().content.contains("Are you still there?"))
        }
    }

    /** On Main's chat tab a pinned chat moves to the top at once. */
    @Test
    fun pinnedChatMovesUpAtOnce() {
        StartRun(userToken = USER).use { run ->
            val main = run.follow().last { it is MainActivity } as MainActivity
            runBlocking {
                val api = GlobalContext.get().get<CommonApi>()
                api.enterDialogue(RequestEnterDialogue("b1001", "", 1))
                api.enterDialogue(RequestEnterDialogue("b1002", "", 1))
            }
            main.findViewById<View>(R.id.iv_chat).performClick()
            run.idle(3000)
            val tab = main.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
            val list = tab.requireView().findViewById<RecyclerView>(R.id.rv_chat)
            val chats = list.adapter as ChatAdapter
            run.until { chats.data.size > 1 }
            assertEquals("Aria", (chats.data[1] as ChatBean).name)
            // The row's pin button, as the list hands its click on.
            chats.getOnItemChildClickListener()!!.onItemChildClick(chats, View(main).apply { id = R.id.ll_top }, 1)
            // The pin's answer asks for the list again, whose answer brings the new order.
            run.until(30) { (chats.data[0] as ChatBean).name == "Aria" }
            assertEquals("Aria", (chats.data[0] as ChatBean).name)
        }
    }

    /** Without notifications allowed, the chat tab's banner opens their settings on Enable and goes on close. */
    @Test
    fun notificationBannerOpensSettingsAndCloses() {
        StartRun(userToken = USER).use { run ->
            val main = run.follow().last { it is MainActivity } as MainActivity
            tap(main.findViewById(R.id.iv_chat))
            run.idle(2000)
            val banner = main.findViewById<View>(R.id.fl_push_permission_banner_container)
            assertTrue(banner.isShown)
            generateSequence { shadowOf(main).nextStartedActivity }.count()
            tap(main.findViewById(R.id.tv_push_permission_banner_enable))
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).nextStartedActivity?.action)
            tap(main.findViewById(R.id.iv_push_permission_banner_close))
            assertFalse(banner.isShown)
        }
    }

    /** A message refused mid-chat by the day's limit brings up the rewarded-ad offer. */
    @Test
    fun messageRefusedByTheLimitOffersTheAd() {
        StartRun(userToken = USER).use { run ->
            // Main settles ad consent before the chat opens.
            val chat = run.openChat {
                var settled = false
                MainScope().launch { FanIaa.resolveHomeConsent(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()); settled = true }
                while (!settled) run.idle(100)
            }
            // Another chat uses up today's 30 free messages meanwhile.
            val other = runBlocking { GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1002", "", 1)).result!! }
            runBlocking {
                val api = GlobalContext.get().get<ChatApi>()
                repeat(30) { api.sendMsg(MessageUtil.createRequestSendMsg("Hi", other.dialogueId, "", "1", false)).string() }
            }
            run.send(chat, "One more thing")
            repeat(50) { if (chat.chatLimitAdDialog?.isShowing == true) return@use; run.idle(100) }
            error("No offer")
        }
    }
}
