/*
 * Copies the ar_dialogue_id and ar_botid intent extras into MaskListActivity's fields, keeping a
 * field's current value when its extra is absent.
 */
package com.zenlefen.kb_project.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/** The injector ARouter looks up for MaskListActivity's @Autowired fields. */
class `MaskListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as MaskListActivity
        // With no extras at all, both fields stay as they were.
        val extras = substitute.intent.extras ?: return
        substitute.mDialogueId = extras.getString("ar_dialogue_id", substitute.mDialogueId)
        substitute.botId = extras.getString("ar_botid", substitute.botId)
    }
}
