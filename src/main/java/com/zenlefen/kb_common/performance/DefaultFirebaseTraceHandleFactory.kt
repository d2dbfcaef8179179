/*
 * Supplies production trace handles by creating a new Firebase Performance trace with the given
 * name and wrapping it.
 */
package com.zenlefen.kb_common.performance

import com.google.firebase.perf.FirebasePerformance

internal object DefaultFirebaseTraceHandleFactory : FirebaseTraceHandleFactory {
    override fun create(name: String): FirebaseTraceHandle {
        return FirebaseTraceHandleImpl(FirebasePerformance.getInstance().newTrace(name))
    }
}
