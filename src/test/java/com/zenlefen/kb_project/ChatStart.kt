package com.zenlefen.kb_project

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kotlinbox.StartRun
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The next screen the app starts (ARouter starts it off the main thread), or null after 5 s. */
fun StartRun.started(): Intent? {
    val app = ApplicationProvider.getApplicationContext<Application>()
    repeat(50) { shadowOf(app).nextStartedActivity?.let { return it }; idle(100) }
    return null
}

/** Builds the screen of [type] that the app started last. */
fun <T : Activity> StartRun.open(type: Class<T>): T {
    val intent = generateSequence { started() }.first { it.component?.className == type.name }
    return Robolectric.buildActivity(type, intent).setup().visible().get().also { idle(3000) }
}

/** From the launcher to Main, then ([onMain] first) into Aria's chat as a tap on her card does. */
fun StartRun.openChat(onMain: () -> Unit = {}): ChatActivity {
    follow()
    // The update prompt, when it shows, goes first; once it is put away Main settles consent.
    ShadowDialog.getLatestDialog()?.dismiss()
    idle(2000)
    onMain()
    val dialogue = runBlocking {
        GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue("b1001", "", 1)).result!!
    }
    ARouterUtil.toChat("b1001", dialogue, 1)
    return open(ChatActivity::class.java)
}
