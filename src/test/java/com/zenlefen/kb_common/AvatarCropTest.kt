/*
 * Runs the album avatar flow end to end under Robolectric with MMKV shadowed. It writes a 1200×800
 * JPEG, opens CreateAvatarActivity, waits for the AlbumFragment's view and clicks the avatar. It
 * then returns the photo as the picker result, runs the requested UCropActivity until it finishes
 * and passes its result back. Finally it polls MmkvStore until base_info holds an album URL and
 * checks the downloaded image's size. waitFor idles the main looper between polls, so posted
 * main-thread work keeps advancing while the test waits.
 */
package com.zenlefen.kb_common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yalantis.ucrop.UCropActivity
import com.zenlefen.kb_common.bean.BaseInfoBean
import com.zenlefen.kb_common.util.ImageCropUtil
import com.zenlefen.kb_common.util.MmkvStore
import com.zenlefen.kb_home.ui.AlbumFragment
import com.zenlefen.kb_home.ui.CreateAvatarActivity
import com.zenlefen.kotlinbox.ShadowMMKV
import com.zenlefen.kotlinbox.StartRun
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import java.time.Duration

/** A character's avatar from the album: the picked photo is cropped (uCrop's stand-in) to the screen's shape and uploaded. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class AvatarCropTest {
    companion object {
        /**
         * The read value is discarded, so this line exists only for what reading StartRun.port
         * does before any test in the class runs.
         */
        @JvmStatic @BeforeClass fun port() { StartRun.port }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun <T : Any> waitFor(what: () -> T?): T {
        // Polls for up to 15 seconds of wall time. Each round idles the main looper for 50 ms of
        // looper time and returns the first non-null value; if nothing arrives in time, it fails
        // with an AssertionError.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            what()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun albumPhotoIsCroppedToTheScreenShapeAndUploaded() = StartRun(userToken = "avatar-crop-user").use {
        val photo = File(app.cacheDir, "picked.jpg")
        // A landscape photo, so a crop to the screen's shape can keep the full 800-pixel height
        // and trim only the width.
        photo.outputStream().use { Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val intent = Intent(app, CreateAvatarActivity::class.java).putExtra("ar_from", true)
        val avatar = Robolectric.buildActivity(CreateAvatarActivity::class.java, intent).setup().visible().get()
        val album = waitFor { avatar.supportFragmentManager.fragments.filterIsInstance<AlbumFragment>().firstOrNull { it.view != null } }

        album.mBind.ivAvatar.performClick()
        val pick = shadowOf(avatar).nextStartedActivityForResult.intent
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropRequest = waitFor { shadowOf(avatar).nextStartedActivityForResult }.intent
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropRequest).setup().get()
        waitFor { crop.takeIf { it.isFinishing } }
        shadowOf(avatar).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // ifEmpty { null } keeps polling while base_info is missing or its baseAlbum is still
        // empty.
        val url = waitFor { MmkvStore.getInstance().getObject("base_info", BaseInfoBean::class.java)?.baseAlbum?.ifEmpty { null } }
        val uploaded = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        val target = ImageCropUtil.getScreenCropTargetSize(avatar.resources)
        // Cut to the screen's shape across the whole height of the photo.
        assertEquals(800, uploaded.height)
        // The width follows from the target's aspect ratio at full height: a 1080×1920 target
        // gives 800 × 1080 / 1920 = 450 pixels, checked within 1 pixel.
        assertEquals(800f * target.width / target.height, uploaded.width.toFloat(), 1f)
    }
}
