/*
 * Copies ARouter extras from the launching intent into the five public fields of
 * ChatHistoryListActivity. inject casts its argument to that activity, so any other object throws
 * ClassCastException, and the intent must already be set when it runs.
 */
package com.zenlefen.kb_project.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatHistoryListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(any: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = any as ChatHistoryListActivity
        // When extras are null or a key is missing, getString's default hands back the field's
        // current value, so the empty-string defaults survive.
        target.mDialogueId =
            if (target.intent.extras == null) target.mDialogueId else target.intent.extras!!
                .getString("ar_dialogue_id", target.mDialogueId)
        target.mBotId =
            if (target.intent.extras == null) target.mBotId else target.intent.extras!!
                .getString("ar_botid", target.mBotId)
        target.mAvatarUrl =
            if (target.intent.extras == null) target.mAvatarUrl else target.intent.extras!!
                .getString("ar_avatar", target.mAvatarUrl)
        target.mScenario =
            if (target.intent.extras == null) target.mScenario else target.intent.extras!!
                .getString("ar_scenario", target.mScenario)
        target.mTime =
            if (target.intent.extras == null) target.mTime else target.intent.extras!!
                .getString("ar_time", target.mTime)
    }
}
