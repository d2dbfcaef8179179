// Stand-in for Firebase Performance Monitoring (firebase-perf, not served): traces are timed and logged locally.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    /**
     * Needs no initialised FirebaseApp here, unlike the library, whose getInstance throws when the
     * default FirebaseApp has not been initialised.
     */
    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
