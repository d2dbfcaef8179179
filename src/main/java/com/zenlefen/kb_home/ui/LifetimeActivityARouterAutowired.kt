/*
 * Sets LifetimeActivity's mPosition from the "ar_position" int extra, using the current value as
 * the default. It also fetches ARouter's SerializationService during injection.
 */
package com.zenlefen.kb_home.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LifetimeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: LifetimeActivity = `object` as LifetimeActivity
        target.mPosition = target.intent.getIntExtra("ar_position", target.mPosition!!)
    }
}
