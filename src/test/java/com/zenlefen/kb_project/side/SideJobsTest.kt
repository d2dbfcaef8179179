package com.zenlefen.kb_project.side

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.bean.MaskBean
import com.zenlefen.kb_common.bean.NotifyBean
import com.zenlefen.kb_project.adapter.MaskAdapter
import com.zenlefen.kb_project.adapter.NotifyAdapter
import com.zenlefen.kb_project.ui.MaskCreateActivity
import com.zenlefen.kb_project.ui.MaskListActivity
import com.zenlefen.kb_project.ui.NotifyActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Notification centre, personas, and the other kb_project side screens, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.zenlefen.kb_common.base.BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class SideJobsTest {
    companion object {
        private const val USER = "side-test-user"

        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private lateinit var run: StartRun
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A signed-in user goes from the launcher to the main screen, as the app starts. */
    @Before fun signIn() {
        run = StartRun(userToken = USER)
        com.blankj.utilcode.util.Utils.init(app)
        org.koin.core.context.startKoin { modules(org.koin.dsl.module { single<android.content.Context> { app }; single<Application> { app } }); modules(com.zenlefen.kb_project.di.chatModule, unnamed.commonModule) }
        com.zenlefen.kb_common.util.ARouterManager.init(app)
    }

    @After fun stop() {
        run.close()
        stopKoin()
    }

    private fun <T : Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().visible().get().also { run.idle(1500) }

    private fun RecyclerView.clickRow(i: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    @Test
    fun notificationOpensItsDetail() {
        val list = open(NotifyActivity::class.java)
        val adapter = list.mBind.rvNotify.adapter as NotifyAdapter
        assertEquals(listOf("New characters", "Welcome!"), adapter.data.map { it.title }.sorted())
        list.mBind.rvNotify.clickRow(0)
        run.idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.zenlefen.kb_project.ui.NotifyDetailActivity", next.component!!.className)
        assertEquals(adapter.data[0].title, (next.getSerializableExtra("notify_bean") as NotifyBean).title)
    }

    @Test
    fun createdPersonaIsListed() {
        val create = open(MaskCreateActivity::class.java)
        create.mBind.etName.setText("Captain Rowe")
        create.mBind.tvMale.performClick()
        create.mBind.llCreate.performClick()
        run.idle()
        assertEquals(true, create.isFinishing)
        val list = open(MaskListActivity::class.java)
        val masks = (list.mBind.maskList.adapter as MaskAdapter).data
        assertEquals(listOf("Captain Rowe"), masks.map(MaskBean::name))
    }
}
