/*
 * Copies the "ar_from" and "ar_skinsId" int extras into SkinsLockActivity's fields, keeping each
 * field's current value when its extra is absent.
 */
package com.zenlefen.kb_navigation.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SkinsLockActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as SkinsLockActivity
        // The !! needs each field to be non-null before injection; the defaults of 1 meet this.
        substitute.mFromType =
            substitute.intent.getIntExtra("ar_from", substitute.mFromType!!)
        substitute.mSceneId =
            substitute.intent.getIntExtra("ar_skinsId", substitute.mSceneId!!)
    }
}
