/*
 * Fills ChatFrozenActivity's three @Autowired fields from its launching intent. For each field,
 * the value it already holds serves as the default when the extra is missing.
 */
package com.zenlefen.kb_project.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatFrozenActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute =
            `object` as ChatFrozenActivity
        // The !! requires the field to still hold a value, normally its declared 3600.
        substitute.countdownTimeInSeconds = substitute.intent.getIntExtra(
            "ar_frozen_time",
            substitute.countdownTimeInSeconds!!
        )
        substitute.frozenType = substitute.intent.getIntExtra("ar_from", substitute.frozenType!!)
        // getString falls back to the current value for a missing key, and the elvis covers an
        // intent with no extras bundle.
        substitute.mAvatarImage =
            substitute.intent.extras?.getString("ar_select_avatar", substitute.mAvatarImage)
                ?: substitute.mAvatarImage
    }
}
