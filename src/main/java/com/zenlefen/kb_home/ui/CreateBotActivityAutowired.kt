/*
 * Copies the "ar_botid" extra into CreateBotActivity.mBotId when ARouter injects the activity's
 * fields.
 */
package com.zenlefen.kb_home.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CreateBotActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val `substitute` = target as CreateBotActivity
        val bundle = target.intent.extras
        // With no extras, or no such key in them, mBotId keeps the value it already has.
        `substitute`.mBotId =
            if (bundle == null) `substitute`.mBotId else bundle.getString("ar_botid", `substitute`.mBotId)
    }
}
