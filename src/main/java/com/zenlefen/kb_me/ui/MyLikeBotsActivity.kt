/*
 * Opens the shared profile asset screen with the MyLikes route, reached through ARouter by its
 * path.
 */
package com.zenlefen.kb_me.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenlefen.kb_me.profile.LegacyAssetRoute

@Route(path = "/kb_me/ui/MyLIkeBotsActivity", extras = 9)
class MyLikeBotsActivity : ProfileAssetComposeActivity() {
  override val legacyRoute = LegacyAssetRoute.MyLikes
}
