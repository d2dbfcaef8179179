/*
 * Shared extension helpers for tests that must follow screens the app starts by itself. started
 * polls Robolectric's record of started activities, open builds the wanted screen from its intent,
 * and openChat goes from the launcher into a bot's chat by entering the dialogue on the server and
 * routing the way the app does. tap and lastRow first run a frame so views are laid out, because
 * Robolectric only lays out while the main looper runs.
 */
package com.zenlefen.kb_project

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The next screen the app starts (ARouter starts it off the main thread), or null after 5 s. */
fun StartRun.started(): Intent? {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // This polls up to 50 times, 100 ms apart, about 5 s in all. nextStartedActivity takes the
    // intent off Robolectric's list, so each start is returned only once.
    repeat(50) { shadowOf(app).nextStartedActivity?.let { return it }; idle(100) }
    return null
}

/** Builds the screen of [type] that the app started last. */
fun <T : Activity> StartRun.open(type: Class<T>): T {
    // Intents for other screens are consumed and skipped. The sequence ends at started's first
    // null, so first throws NoSuchElementException if the wanted screen does not start in time.
    val intent = generateSequence { started() }.first { it.component?.className == type.name }
    // setup runs the activity through create, start and resume, and visible attaches its window.
    // The 3 s idle lets the screen's first calls answer.
    return Robolectric.buildActivity(type, intent).setup().visible().get().also { idle(3000) }
}

/** A finger's tap at the centre of [view], through its window as a person's touch goes. */
fun tap(view: View) {
    // The frame runs first so getLocationInWindow reflects the latest layout.
    frame()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val t = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        // The point is the view's centre in window coordinates, dispatched to the root view, so
        // hit-testing picks the target the way a real touch would.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    ShadowLooper.idleMainLooper()
}

/** Runs a frame, which lays out what changed. */
private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/** The row of [list]'s last item, scrolled into view. */
fun lastRow(list: RecyclerView): View {
    val last = list.adapter!!.itemCount - 1
    // scrollToPosition only requests the scroll; the frame lays it out, and without it
    // findViewHolderForAdapterPosition can return null, which the !! then throws on.
    list.scrollToPosition(last)
    frame()
    return list.findViewHolderForAdapterPosition(last)!!.itemView
}

/** From the launcher to Main, then ([onMain] first) into [bot]'s chat (Aria's) as a tap on its card does. */
fun StartRun.openChat(bot: String = "b1001", onMain: () -> Unit = {}): ChatActivity {
    follow()
    // The update prompt, when it shows, goes first; once it is put away Main settles consent.
    ShadowDialog.getLatestDialog()?.dismiss()
    idle(2000)
    onMain()
    // result!! throws if the server answers without a dialogue.
    val dialogue = runBlocking {
        GlobalContext.get().get<CommonApi>().enterDialogue(RequestEnterDialogue(bot, "", 1)).result!!
    }
    ARouterUtil.toChat(bot, dialogue, 1)
    return open(ChatActivity::class.java)
}
