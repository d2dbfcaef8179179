package com.zenlefen.kb_home.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BotPublishActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * Copies "ar_select_avatar" into mImageUrl, "ar_edit" into isEdit and "ar_edit_id" into editId.
     * Each field keeps its current value when there are no extras or its key is absent.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val `substitute` = target as BotPublishActivity
        val bundle = target.intent.extras ?: return
        `substitute`.mImageUrl = bundle.getString("ar_select_avatar", `substitute`.mImageUrl)
        `substitute`.isEdit = bundle.getBoolean("ar_edit", `substitute`.isEdit)
        `substitute`.editId = bundle.getString("ar_edit_id", `substitute`.editId)
    }
}
