// Stand-in for RangersAppLog's LoggerImpl: the SDK-wide logger, writing to logcat.
package com.bytedance.applog.log;

import android.util.Log;

public class LoggerImpl {
    private static final LoggerImpl GLOBAL = new LoggerImpl();

    public static LoggerImpl global() {
        return GLOBAL;
    }

    public void error(String msg, Throwable t) {
        Log.e("AppLog", msg, t);
    }
}
