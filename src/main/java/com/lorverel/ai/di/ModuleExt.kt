/*
 * Declares a module's definitions under the shared ActivityScope qualifier, named(ActivityScope).
 */
package com.lorverel.ai.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL

fun Module.activityScope(init: ScopeDSL.() -> Unit) {
    scope(named(ActivityScope)) { init() }
}
