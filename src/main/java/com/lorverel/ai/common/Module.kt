/*
 * Declares a Koin module that holds a single shared AppDispatchers, mapping main, io and work to
 * Dispatchers.Main, IO and Default.
 */
package com.lorverel.ai.common

import com.lorverel.ai.common.coroutine.AppDispatchers

import kotlinx.coroutines.Dispatchers

import org.koin.dsl.module

/**
 * 以协程分发器为核心的基础依赖（Common 模块）
 */
val commonModule = module {
    // 提供全局共享的 CoroutineDispatcher
    single {
        AppDispatchers(
            main = Dispatchers.Main,
            io = Dispatchers.IO,
            work = Dispatchers.Default
        )
    }
}
