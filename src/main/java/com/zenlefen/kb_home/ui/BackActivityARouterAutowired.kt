/*
 * Copies the ar_position, ar_day_pro and ar_from intent extras into the matching BackActivity
 * fields. When an extra is absent, the field keeps its current value as the default.
 */
package com.zenlefen.kb_home.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

class `BackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BackActivity
        substitute.mPosition = substitute.intent.getIntExtra("ar_position", substitute.mPosition!!)
        substitute.mCheckDayPro = substitute.intent.getBooleanExtra("ar_day_pro", substitute.mCheckDayPro)
        substitute.mFromType = substitute.intent.getIntExtra("ar_from", substitute.mFromType)
    }
}
