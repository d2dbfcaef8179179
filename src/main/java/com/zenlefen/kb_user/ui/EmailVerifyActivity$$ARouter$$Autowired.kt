/*
 * Fills EmailVerifyActivity's email from the ar_email extra and its type from the ar_from extra.
 * Each field keeps its current value when its extra is absent.
 */
package com.zenlefen.kb_user.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EmailVerifyActivity$$ARouter$$Autowired` : ISyringe {
    // 声明注入服务
    private var serializationService: SerializationService? = null

    /**
     * Values from the intent extras override field defaults; the current field values are the
     * fallbacks when an extra is missing.
     */
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than an EmailVerifyActivity makes this cast throw ClassCastException.
        val substitute = `object` as EmailVerifyActivity
        // The field of bundle.
        substitute.email =
            if (null == substitute.intent.extras) substitute.email else substitute.intent.extras!!
                .getString("ar_email", substitute.email)
        // type must be non-null here because of the !!; its default of 0 is used when ar_from is
        // absent.
        substitute.type = substitute.intent.getIntExtra("ar_from", substitute.type!!)
    }
}
