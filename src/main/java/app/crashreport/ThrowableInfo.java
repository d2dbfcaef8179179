/*
 * Captures a throwable and its cause chain as snapshots of message, class name and filtered stack
 * trace, linked through the cause field.
 */
package app.crashreport;

import androidx.annotation.Nullable;

import java.util.Stack;

public class ThrowableInfo {
    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    /**
     * Null for the root cause, which is the last entry in the chain.
     */
    @Nullable public final ThrowableInfo cause;

    private ThrowableInfo(String message, String className, StackTraceElement[] stackTrace, @Nullable ThrowableInfo cause) {
        this.message = message;
        this.className = className;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }

    public static ThrowableInfo wrap(Throwable t, StackTraceFilter filter) {
        // Collects the throwable and each of its causes, outermost first; a null argument leaves
        // the stack empty, so wrap returns null.
        Stack<Throwable> stack = new Stack<>();
        while (t != null) {
            stack.push(t);
            t = t.getCause();
        }
        // Build the chain starting from the root cause, so each wrapper links to its cause.
        ThrowableInfo wrapper = null;
        while (!stack.isEmpty()) {
            Throwable toWrap = stack.pop();
            // Each level's stack trace goes through the filter separately, so every throwable in
            // the chain is shortened on its own.
            wrapper = new ThrowableInfo(toWrap.getLocalizedMessage(), toWrap.getClass().getName(), filter.filter(toWrap.getStackTrace()), wrapper);
        }
        return wrapper;
    }
}
