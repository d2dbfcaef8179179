package com.lorverel.ai.di

import android.app.Activity
import org.koin.core.scope.Scope

fun DI.createActivityScope(activity: Activity): Scope {
    // The base-36 hash string is the scope id, so one activity instance maps to one scope id.
    val id = activity.hashCode().toString(36)
    return createScope(ActivityScope, id, activity)
}

fun DI.getActivityScope(activity: Activity): Scope {
    val id = activity.hashCode().toString(36)
    // An absent scope is created as createActivityScope makes it, under ActivityScope with the
    // activity as source.
    return getKoin().getOrCreateScope(id, org.koin.core.qualifier.named(ActivityScope), activity)
}
