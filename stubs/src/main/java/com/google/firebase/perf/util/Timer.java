// Stand-in for firebase-perf's Timer: wall-clock start plus monotonic elapsed time in microseconds.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class Timer {
    private long wallMicros;
    private long startNanos;

    public Timer() {
        reset();
    }

    public void reset() {
        wallMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        startNanos = System.nanoTime();
    }

    /** Wall-clock time of the start, in microseconds since the epoch. */
    public long getMicros() {
        return wallMicros;
    }

    /** Microseconds elapsed since the start. */
    public long getDurationMicros() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }
}
