/*
 * ARouter injector that copies an integer intent extra onto a ProActivity's mFromType.
 */
package com.zenlefen.kb_home.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills ProActivity.mFromType from the "ar_from" intent extra.
 */
class `ProActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as ProActivity
        // The current mFromType is the fallback when "ar_from" is absent, so it must be non-null
        // here or the !! throws.
        target.mFromType = target.intent.getIntExtra("ar_from",target.mFromType!!)
    }
}
