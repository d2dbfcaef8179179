/*
 * Copies the ar_mask_id string extra from a MaskDetailActivity's intent into its mMaskId field.
 * The current value stays when the extras or that key are absent.
 */
package com.zenlefen.kb_project.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MaskDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null


    override 		fun inject( `object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any object that is not a MaskDetailActivity.
        val target = `object` as MaskDetailActivity
        val extras = target.intent.extras

        if (extras != null) {
            target.mMaskId = extras.getString("ar_mask_id",target.mMaskId);
        }
    }
}
