/*
 * Contract for any object that exposes a Koin scope through its scope property.
 */
package com.lorverel.ai.di

import org.koin.core.scope.Scope

interface ScopeHolder {
    val scope: Scope
}
