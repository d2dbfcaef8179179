/*
 * Shortens stack traces longer than maxDepth by trying the supplied filters in order until one
 * gives a result that fits. If none does, it trims the result with a StackTraceTrimmer.
 */
package app.crashreport;

/**
 * Compound stacktrace filter that delegates to multiple filters.
 */
public class CompositeStackTraceFilter implements StackTraceFilter {
    private final int maxDepth;
    private final StackTraceFilter[] filters;
    private final StackTraceTrimmer trimmer;

    public CompositeStackTraceFilter(int maxDepth, StackTraceFilter... filters) {
        this.maxDepth = maxDepth;
        this.filters = filters;
        this.trimmer = new StackTraceTrimmer(maxDepth);
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] elements) {
        // Traces already within the limit come back unchanged and skip both the filters and the
        // trimmer; for example, maxDepth 10 with 8 frames returns the same array.
        if (elements.length <= maxDepth) {
            return elements;
        }
        StackTraceElement[] res = elements;
        // Stops at the first filter whose output has at most maxDepth frames, and the later
        // filters are skipped.
        for (StackTraceFilter o: filters){
            if (res.length > maxDepth){
                //filter
                res = o.filter(elements);
            } else {
                break;
            }
        }
        // Trimming is the fallback when no filter brought the length down to maxDepth, including
        // when no filters were given.
        if (res.length > maxDepth) {
            //trim
            res = trimmer.trim(res);
        }
        return res;
    }
}
