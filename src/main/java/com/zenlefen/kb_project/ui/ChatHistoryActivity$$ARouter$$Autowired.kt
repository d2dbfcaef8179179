/*
 * Copies intent extras into the four routed string fields of a ChatHistoryActivity, following the
 * ISyringe contract that ARouter calls during injection. The target is cast directly, so any other
 * object, or null, makes inject throw. If the intent has no extras bundle, every field keeps its
 * current value.
 */
package com.zenlefen.kb_project.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatHistoryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ChatHistoryActivity
        // Example: extras holding "ar_dialogue_id" = "d1" sets mDialogueId to "d1". Extras without
        // that key pass the current value as the getString default, so the field stays "".
        substitute.mDialogueId =
            if (substitute.intent.extras == null) substitute.mDialogueId else substitute.intent.extras!!.getString(
                "ar_dialogue_id",
                substitute.mDialogueId
            )
        substitute.mBotId =
            if (substitute.intent.extras == null) substitute.mBotId else substitute.intent.extras!!.getString(
                "ar_botid",
                substitute.mBotId
            )
        substitute.mAvatarUrl =
            if (substitute.intent.extras == null) substitute.mAvatarUrl else substitute.intent.extras!!.getString(
                "ar_avatar",
                substitute.mAvatarUrl
            )
        substitute.mScenario =
            if (substitute.intent.extras == null) substitute.mScenario else substitute.intent.extras!!.getString(
                "ar_scenario",
                substitute.mScenario
            )
    }
}
