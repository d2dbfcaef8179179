/*
 * Sets up GlobalState's home page variant at startup. On every run it first initialises the
 * override with false, then restores the stored variant, always in that order.
 */
package com.zenlefen.kotlinbox.asyncthird

import com.xj.anchortask.library.AnchorTask
import com.zenlefen.kb_common.util.GlobalState

/**
 * Runs after task3 (MMKV): the home page variant is restored from the key-value store, as
 * MyApplication.onCreate does right after initMMKV.
 */
class HomePageVariantTask : AnchorTask(ATConstants.TASK7) {
    override fun run() {
        GlobalState.initializeHomePageVariantOverride(false)
        GlobalState.restoreHomePageVariant()
    }
}
