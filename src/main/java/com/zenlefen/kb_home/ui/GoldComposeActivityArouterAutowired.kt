/*
 * Copies the ar_from int extra from the launching intent into GoldComposeActivity.mFromType,
 * keeping its current value when the extra is absent; the !! needs that field to be non-null
 * beforehand.
 */
package com.zenlefen.kb_home.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GoldComposeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GoldComposeActivity
        substitute.mFromType = substitute.getIntent()
            .getIntExtra("ar_from", substitute.mFromType!!)
    }
}
