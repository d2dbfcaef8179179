/*
 * Drives the home feature's screens under Robolectric: the category feed and its tap into chat,
 * the rotating search hint, search submits with a suggested name or with no result, and the filter
 * dialog across an activity recreation. The tests lean on helpers inherited from HomeTestBase and
 * idle the main looper explicitly, so posted and delayed work runs only when a test lets it. Each
 * test checks view state or the intent recorded as the next started activity.
 */
package com.zenlefen.kb_home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import com.zenlefen.kb_home.ui.CreateBotActivity
import com.zenlefen.kb_home.ui.FilterDialogFragment
import com.zenlefen.kb_home.ui.HomeFragment
import com.zenlefen.kb_home.ui.SearchActivity
import com.zenlefen.kb_project.ui.ChatActivity
import com.zenlefen.kb_common.base.BaseApplication
import com.zenlefen.kotlinbox.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The home feed and search, from their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HomeJobsTest : HomeTestBase() {
    @Test
    fun feedListsACategorysCharactersAndATapOpensTheChat() {
        val list = feed(homePage(), "Fantasy")
        // The exact list and its order are asserted, so any change to the category's served
        // characters or their sort fails here first.
        assertEquals(listOf("Aria", "Sage"), names(list))
        // Its only page is its last: the end of the list shows.
        val page = generateSequence(list.parent as View) { it.parent as? View }.first { it.findViewById<View>(R.id.rl_bottom) != null }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rl_bottom).visibility)
        // A tap enters the dialogue with that character and opens the chat.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity removes the intent it returns, so waitFor keeps polling until the
        // tap has actually started something.
        val chat = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("b1001", chat.getStringExtra("ar_botid"))
    }

    @Test
    fun theSearchHintTurnsOnWhenFewerSuggestionsCome() {
        val hint = homePage().mBind.tvSearch
        // The lambda yields null until the first suggestion is showing, which starts the rotation
        // from a known point.
        waitFor { hint.text.toString().takeIf { it == "Fantasy" } }
        // Two turns on, the hint shows the third suggestion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals("Romance", hint.text.toString())
        // A one-item list after the index has moved to the third entry: showing "Luna" requires
        // the rotation not to index past the new, shorter list.
        hint.setItems(listOf("Luna"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals("Luna", hint.text.toString())
    }

    @Test
    fun anEmptySearchLooksForTheSuggestedName() {
        val search = launch(SearchActivity::class.java, Intent(app, SearchActivity::class.java).putExtra("ar_search", "Luna"))
        // Submits as the keyboard's search key would, with nothing typed, so only the ar_search
        // extra can supply the query.
        search.mBind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // ifEmpty turns an empty result into null, so waitFor keeps waiting until rows arrive.
        assertEquals(listOf("Luna"), waitFor { names(search.mBind.rvSearch).ifEmpty { null } })
    }

    @Test
    fun noResultOffersToCreateACharacter() {
        val search = launch(SearchActivity::class.java)
        search.mBind.etSearch.setText("nobody")
        search.mBind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { search.mBind.llNoSearch.takeIf { it.visibility == View.VISIBLE } }
        search.mBind.tvCreate.performClick()
        assertEquals(CreateBotActivity::class.java, next().javaClass)
    }

    @Test
    fun theFilterOpenWhileTheScreenIsRecreatedClosesAndOpensAgain() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible()
        // commitNow attaches the fragment synchronously, so openFilter finds it right away.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        openFilter(host.get())
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Its filter and listener went with the old screen, so it does not come back.
        assertEquals(emptyList<FilterDialogFragment>(), host.get().fragmentManager.fragments.filterIsInstance<FilterDialogFragment>())
        openFilter(host.get())
    }

    /** Taps the home page's filter button once the filter has loaded, and waits for the dialog. */
    private fun openFilter(host: FragmentActivity) {
        val home = host.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // runCatching turns a read that throws into null, so the button is tapped only once the
        // filter has loaded.
        waitFor { runCatching { home.mFilterBean }.getOrNull() }
        home.mBind.ivFilter.performClick()
        // Waits for exactly one dialog fragment whose dialog is showing; singleOrNull yields null
        // if there are none or several.
        waitFor { host.fragmentManager.fragments.filterIsInstance<FilterDialogFragment>().singleOrNull()?.getDialog()?.takeIf { it.isShowing } }
    }
}
