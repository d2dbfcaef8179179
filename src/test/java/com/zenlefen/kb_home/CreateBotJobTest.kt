package com.zenlefen.kb_home

import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kb_common.bean.RequestAddBots
import com.zenlefen.kb_common.bean.RequestPublishBot
import com.zenlefen.kb_common.bean.UpdateAvatarBean
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import com.zenlefen.kotlinbox.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A character made by a signed-in user: draft, avatar, publishing, then the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class CreateBotJobTest : HomeTestBase() {
    @Test
    fun createdCharacterAppearsInTheFeed() {
        val home = HomeViewModel(repo)
        home.addBots(RequestAddBots("A quiet lighthouse.", null, "Orin", "2", "Hello, traveller.", "A lighthouse keeper.", "Calm and kind."))
        val bot = await(home.mAddBots)
        assertEquals("qualified", bot.verify)
        home.updateAvatar(bot.botId, UpdateAvatarBean(null, "https://img.stub.local/orin.png", -1, null))
        assertTrue(await(home.mUpdateAvatar))
        home.publishBot(bot.botId, RequestPublishBot(104, listOf("4"), "1", null))
        assertTrue(await(home.mBooleanPublishBot))
        assertTrue("Orin" in feed(104, "Adventure"))
    }
}
