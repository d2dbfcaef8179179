/*
 * Checks that Robolectric builds the application from the manifest under the app's package and
 * that the application's label resolves to the app_name string.
 */
package com.zenlefen.kotlinbox

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationStartsFromTheManifestWithItsResources() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("com.zenlefen.kotlinbox", app.packageName)
        assertEquals(app.getString(R.string.app_name), app.packageManager.getApplicationLabel(app.applicationInfo))
    }
}
