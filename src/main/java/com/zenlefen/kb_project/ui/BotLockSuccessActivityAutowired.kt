/*
 * Copies the ar_botid and ar_imageurl intent extras into the matching fields of a
 * BotLockSuccessActivity. A missing extras bundle or a null string leaves each field at its
 * current value, which starts as an empty string.
 */
package com.zenlefen.kb_project.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BotLockSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target type.
        val substitute = target as BotLockSuccessActivity
        substitute.mBotId = substitute.intent.extras?.getString(
            "ar_botid",
            substitute.mBotId
        ) ?: substitute.mBotId
        substitute.mImage = substitute.intent.extras?.getString(
            "ar_imageurl",
            substitute.mImage
        ) ?: substitute.mImage
    }
}
