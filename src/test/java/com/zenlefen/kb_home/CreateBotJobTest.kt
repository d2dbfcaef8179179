package com.zenlefen.kb_home

import android.os.Looper
import android.widget.TextView
import com.zenlefen.kb_home.ui.AIGeneratedFragment
import com.zenlefen.kb_home.ui.BotPublishActivity
import com.zenlefen.kb_home.ui.CreateAvatarActivity
import com.zenlefen.kb_home.ui.CreateBotActivity
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kotlinbox.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Making a character: its card, its avatar, publishing; then the feed lists it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CreateBotJobTest : HomeTestBase() {
    private fun fillCard(name: String, bio: String): CreateBotActivity {
        val create = launch(CreateBotActivity::class.java)
        create.mBind.nameEdit.setText(name)
        create.mBind.bioEdit.setText(bio)
        create.mBind.promptEdit.setText("Calm and kind.")
        create.mBind.firstMsgEdit.setText("Hello, traveller.")
        create.mBind.femaleLayout.performClick()
        create.mBind.createText.performClick()
        return create
    }

    @Test
    fun characterMadeThroughTheThreeScreensShowsInTheFeed() {
        fillCard("Orin", "A lighthouse keeper.")
        val avatar = next() as CreateAvatarActivity
        val ai = waitFor { avatar.supportFragmentManager.fragments.filterIsInstance<AIGeneratedFragment>().firstOrNull { it.view != null } }
        ai.mBind.promptEdit.setText("A keeper with a lamp")
        waitFor { ai.mBind.styleList.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        ai.mBind.rlCreateLayout.performClick()
        waitFor { ai.mBind.avatarList.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // The button takes a second tap only after its one-second double-tap window.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ai.mBind.rlCreateLayout.performClick()
        val publish = next() as BotPublishActivity
        waitFor { publish.mBind.titleText.text.ifEmpty { null } }
        publish.mBind.subtitleText.performClick()
        waitFor { publish.takeIf { it.isFinishing } }

        assertEquals(listOf("Aria", "Sage", "Orin"), names(feed(homePage(), "Fantasy")))
    }

    @Test
    fun sensitiveWordsKeepTheUserOnTheCard() {
        val create = fillCard("Vex", "Says forbiddenword a lot.")
        val toast = waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString() }
        assertEquals(create.getString(R.string.txt_the_input_content_involves_sensitive_information_please_fill_in_again), toast)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
