// Stand-in for AnchorTask's LogUtils: logcat output filtered by the project's log level.
package com.xj.anchortask.library.log;

import android.util.Log;

public final class LogUtils {
    public enum LogLevel { DEBUG, INFO, WARN, ERROR }

    private static volatile LogLevel level = LogLevel.INFO;

    private LogUtils() {
    }

    public static void setLogLevel(LogLevel logLevel) {
        level = logLevel;
    }

    public static void d(String tag, String msg) {
        if (level.compareTo(LogLevel.DEBUG) <= 0) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (level.compareTo(LogLevel.INFO) <= 0) Log.i(tag, msg);
    }
}
