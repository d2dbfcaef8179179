/*
 * Fills SrBigActivity's three routed fields from the activity's intent extras under the keys
 * ar_botid, ar_imageurl and ar_id.
 */
package com.zenlefen.kb_navigation.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SrBigActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws for any other target type. A field keeps its current value when the intent
    // has no extras or lacks the key, because that value is both the getString default and the
    // elvis fallback.
    val substitute = target as SrBigActivity
    substitute.mBotId =
      substitute.getIntent().getExtras()?.getString("ar_botid", substitute.mBotId) ?:
      substitute.mBotId
    substitute.mImageUrl =
      substitute.getIntent().getExtras()?.getString("ar_imageurl", substitute.mImageUrl) ?:
      substitute.mImageUrl
    substitute.mThemeId =
      substitute.getIntent().getExtras()?.getString("ar_id", substitute.mThemeId) ?:
      substitute.mThemeId
  }
}
