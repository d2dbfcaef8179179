/*
 * Copies the int extra "ar_from" from a ProBActivity's launching intent into its mFromType,
 * keeping the current value when the extra is absent.
 */
package com.zenlefen.kb_home.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `ProBActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ProBActivity
        // mFromType must already be non-null here, because it serves as the fallback.
        substitute.mFromType = substitute.intent.getIntExtra("ar_from", substitute.mFromType!!)
    }
}
