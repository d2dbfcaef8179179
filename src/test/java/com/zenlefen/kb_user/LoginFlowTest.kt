/*
 * Checks email and Google sign-in, password reset and the onboarding that follows, screen by
 * screen in Robolectric, against a StubServer started on StartRun.port for each test. next takes
 * the next started intent that names a component and builds that activity, so each step's screens
 * must be consumed in the order the app starts them. waitFor polls on the main looper, idling it
 * 50 ms per round for up to 15 s. After each test, stop cancels OkHttp calls still queued or
 * running and then stops the server.
 */
package com.zenlefen.kb_user

import android.app.Activity
import android.accounts.Account
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.zenlefen.kb_common.base.BaseVMFragment
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_user.ui.EmailForgetActivity
import com.zenlefen.kb_user.ui.EmailLoginActivity
import com.zenlefen.kb_user.ui.EmailVerifyActivity
import com.zenlefen.kb_user.ui.LandIngActivity
import com.zenlefen.kb_user.ui.LandingAgeFragment
import com.zenlefen.kb_user.ui.LandingSexFragment
import com.zenlefen.kb_user.ui.LandingTypeFragment
import com.zenlefen.kb_user.ui.LoginActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** Signing in by email and the onboarding that follows, against the API stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class LoginFlowTest {
    companion object {
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StubServer("", "")

    /**
     * A fresh server per test on the same port, so accounts and codes from one test are gone in
     * the next.
     */
    @Before fun start() { server.start(StartRun.port) }

    /** Calls still in flight are dropped, so no screen of this test answers in the next one. */
    @After fun stop() {
        // cancelAll cancels both queued and running calls on the shared client before the server
        // goes away.
        RetrofitManager.okHttpClient.dispatcher.cancelAll()
        server.stop()
    }

    private fun <T : Any> waitFor(millis: Long = 15000, what: () -> T?): T {
        val end = System.currentTimeMillis() + millis
        // The deadline is wall-clock time. idleFor moves the paused main looper 50 ms ahead and
        // runs what is due, and the 10 ms sleep gives the network threads real time to answer.
        while (System.currentTimeMillis() < end) {
            what()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The next screen the app opens (not the permission prompt), built from the intent it was started with. */
    private fun next(): Activity {
        // Intents without a component, such as the permission prompt's, are passed over and
        // consumed.
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component != null } }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // Nothing is idled after building the screen, so callers wait with waitFor for whatever it
        // loads.
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    private fun emailLogin(email: String, password: String): EmailLoginActivity {
        // A new login screen is built on each call, so a second sign-in starts from a clean form.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().visible().get()
        login.mBind.llEmail.performClick()
        val screen = next() as EmailLoginActivity
        screen.mBind.etEmail.setText(email)
        screen.mBind.etPassword.setText(password)
        // The screen is returned right after the submit click; where the sign-in leads is found
        // with next.
        screen.mBind.llLogin.performClick()
        return screen
    }

    /** Picks the first choice of an onboarding page and goes on. */
    private inline fun <reified F : BaseVMFragment<*>> answer(landing: FragmentActivity) {
        // Only a page whose view exists counts, so this waits until the fragment has been
        // inflated.
        val page = waitFor { landing.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null } }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        page.requireView().findViewById<TextView>(R.id.tv_continue).performClick()
    }

    @Test
    fun newUserSignsUpByEmailThenOnboardsToMain() {
        val email = "ann@mail.example"
        // A first sign-in with a new email leads to the verify screen, which creates the account.
        emailLogin(email, "secret123")
        val verify = next() as EmailVerifyActivity
        // The code is polled from the server until it has issued one for this email.
        verify.mBind.mobview.setText(waitFor { server.lastAuthCode(email) })
        val landing = next() as LandIngActivity
        answer<LandingAgeFragment>(landing)
        answer<LandingSexFragment>(landing)
        answer<LandingTypeFragment>(landing)
        // Screens from other modules are compared by simple class name.
        assertEquals("LandingCommitActivity", next().javaClass.simpleName)
        // A new user without VIP is offered the landing subscription first; leaving it goes on to main.
        val offer = next()
        // If the offer is shown, going back should finish it and start main; if the offer screen
        // is main already, it is checked as it is.
        if (offer.javaClass.simpleName == "LandingProActivity") @Suppress("DEPRECATION") offer.onBackPressed()
        assertEquals("MainActivity", (if (offer.isFinishing) next() else offer).javaClass.simpleName)
    }

    @Test
    fun newUserSignsInWithGoogleAndIsLedToOnboarding() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().visible().get()
        login.mBind.llGoogle.performClick()
        // Google's sign-in screen can't run here; its answer, the chosen account, is handed back.
        val signIn = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component != null } }
        val account = GoogleSignInAccount.fromAccount(Account("cleo@mail.example", "com.google"))
        // The chosen account and a success status go under the extras the Google sign-in result is
        // read from, standing in for the real screen's answer.
        val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // The result is delivered to the login screen as the answer to the intent it started.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, answer)
        assertEquals("LandIngActivity", next().javaClass.simpleName)
    }

    @Test
    fun forgottenPasswordIsResetWithAnEmailedCode() {
        val email = "dan@mail.example"
        emailLogin(email, "secret123")
        // Consuming the verify screen signs up the email, and the server issues a first code.
        next()
        // The sign-up code is kept, so the wait below accepts only a newer code sent by the reset
        // screen.
        val signUpCode = server.lastAuthCode(email)
        val forget = Robolectric.buildActivity(EmailForgetActivity::class.java).setup().visible().get()
        forget.mBind.etEmail.setText(email)
        forget.mBind.tvSend.performClick()
        forget.mBind.etCode.setText(waitFor { server.lastAuthCode(email)?.takeIf { it != signUpCode } })
        forget.mBind.llLogin.performClick()
        // The send button disappears once the code is accepted, which marks the switch to the
        // new-password step.
        waitFor { forget.mBind.tvSend.takeIf { it.visibility == View.GONE } }
        // From this step on, the email and code fields take the new password and its repeat.
        forget.mBind.etEmail.setText("newpass123")
        forget.mBind.etCode.setText("newpass123")
        forget.mBind.llLogin.performClick()
        // The new password signs in at once.
        assertEquals("MainActivity", next().javaClass.simpleName)
    }

    @Test
    fun wrongPasswordShowsTheServersRefusal() {
        emailLogin("bob@mail.example", "secret123")
        // The first sign-in creates the account, and next consumes the verify screen.
        next()
        // Earlier toasts are cleared, so only the wrong password's answer is read.
        ShadowToast.reset()
        emailLogin("bob@mail.example", "wrong123")
        // The toast uses its own view, so the text is read from tv_toast_message inside it.
        val toast = waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString() }
        assertEquals("Incorrect email or password", toast)
    }
}
