/*
 * Runs the whole app once as a command rather than as a check: it asserts nothing, and its results
 * are the saved pictures and the printed lines. The port is fixed in @BeforeClass before any
 * StartRun exists; the run then follows the screens from the launcher and calls save for each one,
 * and after that every dialog still showing is saved too. count numbers the files in save order
 * across screens and dialogs.
 */
package com.zenlefen.kotlinbox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.zenlefen.kb_common.network.RetrofitManager
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URI

/**
 * The start command (README): `mvn -B test -Dtest=StartApp [-Dstart.user=TOKEN]
 * [-Dstart.blockedRegion=US] [-Dstart.port=N]`. Starts the API stand-in, runs the app under
 * Robolectric (MyApplication from the manifest, then the launcher activity), follows the screens it
 * opens, and prints each one, saved as target/start/NN-Name.png; dialogs left open on the last
 * screen are printed and saved too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class StartApp {
    companion object {
        /**
         * The base-URL setting is fixed before the application starts: on the default base URL's
         * port, where the app's terms and privacy links point, unless -Dstart.port is given.
         */
        @JvmStatic @BeforeClass fun port() {
            if (System.getProperty("start.port") == null) {
                System.setProperty("start.port", URI(RetrofitManager.baseUrl).port.toString())
            }
            StartRun.port
        }
    }

    private val dir = File("target/start").apply { mkdirs() }
    private var count = 0

    @Test
    fun start() {
        // An empty token starts the run as a new user.
        val user = System.getProperty("start.user", "")
        StartRun(System.getProperty("start.blockedRegion", ""), user).use { run ->
            println("API stand-in on port ${StartRun.port}, user: ${user.ifEmpty { "(new)" }}")
            run.follow { save("Screen", it.javaClass.name, it.window.decorView) }
            ShadowDialog.getShownDialogs().filter { it.isShowing }
                .forEach { save("Dialog", it.javaClass.name, it.window!!.decorView) }
        }
    }

    private fun save(kind: String, name: String, view: View) {
        // Two-digit counter and simple class name, e.g. the third save of
        // com.zenlefen.kotlinbox.MainActivity is 03-MainActivity.png.
        val file = File(dir, "%02d-%s.png".format(++count, name.substringAfterLast('.')))
        // A view not laid out has a width or height of 0, which createBitmap refuses, so each side
        // is at least 1 px.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // use closes the file even when compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("$kind: $name -> $file")
    }
}
