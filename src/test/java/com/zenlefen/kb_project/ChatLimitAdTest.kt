/*
 * A Robolectric check of the chat limit's rewarded ad. The server is seeded with no free messages,
 * so the limit sheet opens as soon as the chat opens. start rebuilds the app's start by hand,
 * resets UMP consent, and turns animator durations to zero. The test first resolves consent on a
 * bare activity through a supervisor scope on the main dispatcher. It then opens the chat and uses
 * drive, which steps the main looper and taps any view carrying the given tag, first to wait for
 * the sheet and then to request and close the ad. Finally it sends a message and expects the
 * reply.
 */
package com.zenlefen.kb_project

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.applovin.mediation.ads.MaxFullscreenAd
import com.blankj.utilcode.util.Utils
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.JsonParser
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.util.ARouterManager
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_iaa.FanIaa
import com.zenlefen.kb_project.di.chatModule
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
import unnamed.commonModule

/**
 * The chat limit on the chat screen: with no free messages left its sheet opens, and the rewarded
 * ad it offers (the MAX stand-in's placeholder) lets the chat go on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class ChatLimitAdTest {
    companion object {
        /**
         * The token shared by MMKV and the server for this test.
         */
        private const val USER = "chat-limit-user"

        /**
         * Forces StartRun's one-time setup before the test, which also fixes the port the server
         * binds to.
         */
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StubServer
    /**
     * The main dispatcher runs consent here. SupervisorJob keeps one failed child from cancelling
     * the scope, and stop cancels it after the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @Before
    fun start() {
        // As MyApplication does at start.
        Utils.init(app)
        ARouterManager.init(app)
        ToastUtil.init(app)
        GlideUtil.init(app)
        val seed = JsonParser.parseString(Files.readString(StubServer.DEFAULT_SEED)).asJsonObject
        // With zero free messages per day, the chat is over its limit from the start.
        seed.getAsJsonObject("settings").addProperty("freeMessagesPerDay", 0)
        val file = Files.createTempFile("seed", ".json").also { Files.writeString(it, seed.toString()) }
        server = StubServer(file, "", USER).apply { start(StartRun.port) }
        MmkvStore.getInstance().putValue("user_token", USER)
        startKoin { androidContext(app); modules(commonModule, chatModule) }
        FanIaa.initialize(app)
        // Clears any stored consent so resolveHomeConsent goes through its full flow.
        UserMessagingPlatform.getConsentInformation(app).reset()
        // Animations off, as on a test device: the sheet's endless loading animation then stands still.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun stop() {
        // Cancels the scope first, so nothing launched in it outlives the server or Koin.
        scope.cancel()
        server.stop()
        stopKoin()
    }

    /** Runs the main loop until [done], tapping the view tagged [tag] on [screen] whenever it shows. */
    private fun drive(screen: AppCompatActivity, tag: String = "none", done: () -> Boolean) {
        // At most 1500 rounds of 100 ms virtual time and at least 10 ms real sleep: 150 s of
        // virtual time, about 15 s or more of wall time.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            screen.window.decorView.findViewWithTag<View>(tag)?.performClick()
            // done is checked after the tap, so the tap's effect counts in the same round.
            if (done()) return
            Thread.sleep(10)
        }
        // Fails the test once all rounds pass without done turning true.
        error("The chat limit flow did not finish.")
    }

    @Test
    fun chatLimitRewardedAdLetsTheChatGoOn() {
        // The main screen resolves consent before any ad.
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var consented = false
        // Stores whether consent allows ads. The test goes on once the coroutine sets the flag,
        // whatever its value.
        scope.launch { consented = FanIaa.resolveHomeConsent(home).canRequestAds }
        drive(home) { consented }
        val dialogue = runBlocking {
            GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!!
        }
        val intent = Intent(app, ChatActivity::class.java)
            .putExtra("ar_botid", "b1001").putExtra("ar_from", 1).putExtra("ar_dialogue", dialogue)
        // Opens the chat with the same extras the app's router puts.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().visible().get()

        // No message is sent: the limit sheet opens by itself because the day's allowance is zero.
        drive(chat) { chat.chatLimitAdDialog?.isShowing == true }
        // The controller exists while the sheet shows. !! fails the test otherwise.
        val controller = chat.chatLimitAdController!!
        // Taps the sheet's watch-ad button (which waits for the ad to load), then closes the ad.
        drive(chat, MaxFullscreenAd.CLOSE_TAG) {
            // Called every round, so the watch request repeats until the ad has loaded and shows,
            // and the close tag is then tapped.
            controller.onWatchAd()
            // Done once the sheet is gone and the controller no longer blocks sending.
            chat.chatLimitAdDialog == null && !controller.isBlocking()
        }

        val before = chat.messageAdapter.data.size
        chat.mBind.etInput.setText("Thanks for waiting")
        chat.mBind.ivSend.performClick()
        drive(chat) { !chat.msgOperation.isWaitMsg && !chat.isWriting }
        // Both the user's message and the reply were added, so the send went through past the
        // limit.
        assertEquals(before + 2, chat.messageAdapter.data.size)
        assertTrue(chat.messageAdapter.data.last().content.contains("Thanks for waiting"))
    }
}
