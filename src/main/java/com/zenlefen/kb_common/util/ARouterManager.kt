package com.zenlefen.kb_common.util

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

object ARouterManager {

    private var hasInit = false

    /**
     * The route tables that ARouter's Gradle plugin would register: ARouter otherwise finds them only
     * by scanning the APK's dex files, which a host without dex (Robolectric) does not have.
     */
    private val ROUTE_TABLES = listOf(
        "Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app",
        "Root\$\$fan_chat", "Root\$\$fan_home", "Root\$\$fan_land", "Root\$\$fan_me", "Root\$\$fan_user", "Root\$\$fan_web",
        "Providers\$\$fan_chat", "Providers\$\$fan_home", "Providers\$\$fan_land", "Providers\$\$fan_me",
        "Providers\$\$fan_user", "Providers\$\$fan_web", "Interceptors\$\$fan_common"
    )

    /**
     * Only the first call initialises ARouter; later calls do nothing. The flag is not
     * synchronized, so init should run once on the main thread, for example from
     * Application.onCreate.
     */
    fun init(application: Application) {
        if (!hasInit) {
            // LogisticsCenter.register is the path the plugin's generated calls take; a table that the
            // build leaves out is skipped.
            val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
            register.isAccessible = true
            ROUTE_TABLES.map { "com.alibaba.android.arouter.routes.ARouter\$\$$it" }
                .filter { runCatching { Class.forName(it) }.isSuccess }
                .forEach { register.invoke(null, it) }
            ARouter.init(application)
            hasInit = true
        }
    }

    /**
     * Fills the target's routed fields, which only works after init has been called.
     */
    fun inject(target:Any){
        ARouter.getInstance().inject(target)
    }

}
