/*
 * Copies the ar_from, ar_dialogue_id and ar_botid intent extras into MaskCreateActivity's fields,
 * keeping each field's current value when its extra is missing.
 */
package com.zenlefen.kb_project.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/** The injector ARouter looks up for MaskCreateActivity's @Autowired fields. */
class `MaskCreateActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as MaskCreateActivity
        // With no extras at all, no field is touched.
        val extras = substitute.intent.extras ?: return
        // A null mType with no ar_from extra becomes 0.
        substitute.mType = extras.getInt("ar_from", substitute.mType ?: 0)
        substitute.mDialogueId = extras.getString("ar_dialogue_id", substitute.mDialogueId)
        substitute.botId = extras.getString("ar_botid", substitute.botId)
    }
}
