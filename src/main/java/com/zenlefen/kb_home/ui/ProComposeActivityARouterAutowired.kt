/*
 * Sets ProComposeActivity's fromType from its launch Intent when ARouter injects the activity, so
 * inject needs the activity's intent to be set first.
 */
package com.zenlefen.kb_home.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 为 ProComposeActivity 生成的参数注入类
 */
class `ProComposeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException for any other target; with no "ar_from" extra and a null
    // fromType, fromType becomes 1.
    val substitute = target as ProComposeActivity
    // 从 Intent 中读取 "ar_from" 参数，缺省时保留原值
    substitute.fromType = substitute.intent.getIntExtra("ar_from", substitute.fromType ?: 1)
  }
}
