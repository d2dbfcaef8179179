/*
 * Full-screen host for a LandFragment. It colours the system bars, keeps the top bar and container
 * clear of them, wires the close button, and passes the routed theme to the fragment.
 */
package com.zenlefen.kb_navigation.ui

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.databinding.ActivityMainSkinsBinding
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_navigation.R
import kotlin.jvm.JvmField

@Route(path = "/kb_land/ui/MainSkinsActivity")
class MainSkinsActivity : BaseActivity<ActivityMainSkinsBinding>() {
    /**
     * ARouter injection fills this from the routed "ar_scene" value; it stays null when absent and
     * goes to the fragment unchanged.
     */
    @JvmField
    @Autowired(name = "ar_scene")
    var initialTheme: String? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_main_skins
    }

    override fun init() {
        window.statusBarColor = getColor(R.color.black_161718)
        window.navigationBarColor = getColor(R.color.black_161718)
        // These margins keep the top bar and fragment container clear of the status and navigation
        // bars.
        mBind.rlTop.applyStatusBarTopMargin()
        mBind.container.applyNavigationBarBottomMargin()
        mBind.ivClose.setOnClickListener {
            finish()
        }

        // Only add the fragment once; on recreation the fragment manager restores it
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    LandFragment.newInstance(initialTheme, true),
                )
                .commit()
        }

    }
}
