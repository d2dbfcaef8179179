/*
 * Checks data binding's mapper chain under Robolectric. The app's layouts inflate into their
 * generated binding classes, layouts of library modules are found through the mappers the app's
 * mapper depends on, and a view tagged with an unknown layout is refused. Each layout goes through
 * inflate with no parent, so the binding is made from the layout's own root tag.
 */
package com.zenlefen.kotlinbox

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.binding.DialogGroupTipBindingImpl
import app.binding.ActivityBotDetailBindingImpl
import com.zenlefen.kb_me.databinding.FragmentMeVideoBinding
import databinding.ActivityMainBinding
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBindingMapperTest {
    // Screens inflate under the app theme, which the material views need.
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /**
     * With no parent and no attach, the returned root is the layout's own root, whose tag names
     * the layout the mapper looks up.
     */
    private fun inflate(layout: Int): ViewDataBinding =
        DataBindingUtil.inflate(inflater, layout, null, false)

    @Test
    fun appMapperBindsTheMainScreenToItsViews() {
        val binding = inflate(R.layout.activity_main) as ActivityMainBinding
        assertSame(binding.root.findViewById(R.id.iv_home), binding.ivHome)
        assertSame(binding.root.findViewById(R.id.bottom_bar), binding.bottomBar)
        // getBinding returns the binding already attached to the root view, the same instance and
        // not a new one.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }

    @Test
    fun moduleLayoutsAreFoundThroughTheAppMappersDependencies() {
        // The layout belongs to a module, yet the app's R holds its ids, as the merged resources
        // share one id space.
        val profile = inflate(R.layout.activity_bot_detail) as ActivityBotDetailBindingImpl
        assertSame(profile.root.findViewById(R.id.tablayout), profile.tablayout)
        val video = inflate(R.layout.fragment_me_video) as FragmentMeVideoBinding
        assertSame(video.root.findViewById(R.id.recycler_view), video.recyclerView)
        // Several modules map this layout; the first mapper that knows it wins.
        assertTrue(inflate(R.layout.dialog_group_tip) is DialogGroupTipBindingImpl)
    }

    @Test
    fun viewWhoseTagNamesNoLayoutIsRefused() {
        // The tag has the layout/name_0 form the mapper reads, but no mapper knows the name, so
        // bind throws IllegalArgumentException.
        val root = FrameLayout(context).apply { tag = "layout/not_a_layout_0" }
        assertThrows(IllegalArgumentException::class.java) { DataBindingUtil.bind<ViewDataBinding>(root) }
    }
}
