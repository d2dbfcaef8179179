// Stand-in for firebase-perf's Trace: times a named span and logs it, with its attributes, when stopped.
package com.google.firebase.perf.metrics;

import android.util.Log;

import com.google.firebase.perf.util.Timer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private Timer timer;
    private boolean stopped;

    public Trace(String name) {
        this.name = name;
    }

    public synchronized void start() {
        if (timer != null) {
            Log.w("FirebasePerf", "Trace '" + name + "' has already started");
            return;
        }
        timer = new Timer();
    }

    public synchronized void stop() {
        if (timer == null || stopped) {
            Log.w("FirebasePerf", "Trace '" + name + "' was not started or is already stopped");
            return;
        }
        stopped = true;
        Log.d("FirebasePerf", "trace " + name + " " + timer.getDurationMicros() + "us " + attributes);
    }

    /**
     * Any key and value are stored, with no limit on count or length, unlike the library, which
     * checks attribute names, lengths and count and drops those that fail.
     */
    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }
}
