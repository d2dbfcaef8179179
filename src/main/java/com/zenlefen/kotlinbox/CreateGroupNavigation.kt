/*
 * Waits 300 ms, then navigates through ARouter to the create-group activity route.
 */
package com.zenlefen.kotlinbox

import kotlinx.coroutines.delay
import com.alibaba.android.arouter.launcher.ARouter

internal suspend fun MainActivity.navigateToCreateGroupActivity() {
    delay(300)
    ARouter.getInstance().build("/kb_home/ui/CreateGroupActivity").navigation()
}
