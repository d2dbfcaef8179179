/*
 * Holds its own Koin container and gives access to it, because getKoin returns that container
 * rather than the global Koin context. start loads modules into it. get and inject read from the
 * root scope, the first at once and the second on first use. createScope, getOrCreateScope and
 * get(scope) work with named scopes. A definition resolves only after start has loaded a module
 * that declares it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lorverel.ai.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

object DI : KoinComponent {
    internal val koin = Koin()

    fun start(modules: List<Module>) {
        koin.loadModules(modules = modules)
    }

    // 按名称或ID创建 Scope
    fun createScope(
        scopeName: String,
        scopeId: String = scopeName,
        source: Any? = null
    ): Scope {
        return getKoin().createScope(scopeId, org.koin.core.qualifier.named(scopeName), source)
    }

    // 从 RootScope 获取依赖
    inline fun <reified T : Any> get(): T {
        return getKoin().scopeRegistry.rootScope.get()
    }

    inline fun <reified T : Any> inject(): Lazy<T> {
        val koin = getKoin()
        // getKoin is read when inject is called. The root-scope lookup waits until the Lazy is
        // first read, in Koin's default lazy mode.
        return lazy(KoinPlatformTools.defaultLazyMode()) { koin.scopeRegistry.rootScope.get() }
    }

    override fun getKoin() = koin

    // 获取或创建基于ID的 scope
    fun getOrCreateScope(scopeId: String): Scope {
        // The ID is also the qualifier, so getOrCreateScope("x") gives scope "x" under named("x").
        // An existing scope with that ID is returned as it is.
        return getKoin().getOrCreateScope(scopeId, org.koin.core.qualifier.named(scopeId))
    }

    // 从特定 scope 获取依赖
    inline fun <reified T : Any> get(scope: Scope): T {
        return scope.get<T>()
    }
}
