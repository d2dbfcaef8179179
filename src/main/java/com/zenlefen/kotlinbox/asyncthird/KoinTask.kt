/*
 * Starts Koin dependency injection as an anchor task. The five feature modules are gathered into a
 * list when the task is constructed, and run() passes that list to one startKoin call, together
 * with the Android logger and the application context.
 */
package com.zenlefen.kotlinbox.asyncthird

import com.zenlefen.kb_home.di.homeModule
import com.zenlefen.kb_me.di.meModule
import com.zenlefen.kb_navigation.di.naviModule
import com.zenlefen.kb_project.di.chatModule
import com.zenlefen.kb_user.di.userModule
import com.zenlefen.kotlinbox.MyApplication
import com.xj.anchortask.library.AnchorTask
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Collects the feature modules once at construction so run() registers them in a single startKoin
 * call.
 */
class KoinTask: AnchorTask(ATConstants.TASK1){

    /**
     * Filled only in init, so the list is complete before run() can read it.
     */
    private val modules = mutableListOf<Module>()

    init {
        modules.add(homeModule)
        modules.add(chatModule)
        modules.add(naviModule)
        modules.add(meModule)
        modules.add(userModule)
    }

    /**
     * Starts Koin with all five feature modules; it needs MyApplication.instance already set, or
     * the !! throws.
     */
    override fun run() {
        // startKoin starts the global Koin context, so this task is meant to run once per process;
        // a second start fails because a context already exists.
        startKoin {
            androidLogger()
            androidContext(MyApplication.instance!!)
            modules(modules)
        }
    }
}
