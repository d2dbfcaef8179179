/*
 * Copies launch-intent extras into a ChatSetActivity's fields when ARouter injects it, reading one
 * key per field. Each read passes the field's current value as the default, so a missing key
 * leaves the field's declared initial value in place.
 */
package com.zenlefen.kb_project.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatSetActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        // The SerializationService is fetched from ARouter on each injection and kept in the
        // field.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject gets anything other than a ChatSetActivity.
        val target = `object` as ChatSetActivity
        val extras = target.intent.extras
        // The extras bundle can be null when the intent has no extras at all, and then the elvis
        // keeps the field unchanged.
        target.mDialogueId =
            extras?.getString("ar_dialogue_id", target.mDialogueId) ?: target.mDialogueId
        val extras2 = target.intent.extras
        target.mBotId = extras2?.getString("ar_botid", target.mBotId) ?: target.mBotId
        val extras3 = target.intent.extras
        target.mBackGround =
            extras3?.getString("ar_background", target.mBackGround) ?: target.mBackGround
        val extras4 = target.intent.extras
        target.mAvatarUrl =
            extras4?.getString("ar_avatar", target.mAvatarUrl) ?: target.mAvatarUrl
        val extras5 = target.intent.extras
        target.mScenario =
            extras5?.getString("ar_scenario", target.mScenario) ?: target.mScenario
        // Int and Boolean extras are read from the Intent itself, which returns the given default
        // when the key is absent.
        target.mtype = target.intent.getIntExtra("ar_type", target.mtype)
        target.mAvatarColor = target.intent.getIntExtra("ar_color", target.mAvatarColor)
        target.mPostSwitch =
            target.intent.getBooleanExtra("ar_post_switch", target.mPostSwitch)
        target.mHasPostSwitch =
            target.intent.getBooleanExtra("ar_has_post_switch", target.mHasPostSwitch)
    }
}
