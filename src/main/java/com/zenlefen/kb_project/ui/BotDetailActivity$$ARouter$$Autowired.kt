/*
 * Copies a BotDetailActivity's launch extras into its fields, one extra key per field. The field's
 * value before the call is used as each default. The target must be a BotDetailActivity, because
 * the plain cast throws for any other type. Its intent must already be set when inject runs.
 */
package com.zenlefen.kb_project.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * The injector ARouter looks up for BotDetailActivity's @Autowired fields (what arouter-compiler
 * generates); a missing extra keeps the field's current value.
 */
class `BotDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as BotDetailActivity
        // With no extras bundle at all, every field keeps its value.
        val extras = substitute.intent.extras ?: return
        // getString falls back to the current value both when the key is missing and when it holds
        // null or another type; for example an intent without ar_botid leaves mBotId as it was.
        substitute.mBotId = extras.getString("ar_botid", substitute.mBotId)
        substitute.isStory = extras.getBoolean("ar_story", substitute.isStory)
        substitute.mUrl = extras.getString("ar_imageurl", substitute.mUrl)
        substitute.mDialogId = extras.getString("ar_dialogue_id", substitute.mDialogId)
        substitute.hasStory = extras.getBoolean("ar_has_story", substitute.hasStory)
        substitute.mCanPhoto = extras.getBoolean("ar_can_photo", substitute.mCanPhoto)
        // An ar_price of 30 sets photoPrice to 30, while an ar_price stored as a String is ignored
        // and the old price stays.
        substitute.photoPrice = extras.getInt("ar_price", substitute.photoPrice)
        substitute.mName = extras.getString("ar_name", substitute.mName)
        substitute.toLiveShow = extras.getBoolean("ar_liveshow", substitute.toLiveShow)
        substitute.haveLiveShow = extras.getBoolean("ar_have_liveshow", substitute.haveLiveShow)
        substitute.hasSkinsData = extras.getBoolean("ar_has_skins_data", substitute.hasSkinsData)
        substitute.mtype = extras.getInt("ar_type", substitute.mtype)
    }
}
