// Stand-in for OkHttpProfiler's OkHttpProfilerInterceptor (not served): logs each request and response to logcat.
package io.nerdythings.okhttp.profiler;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpProfilerInterceptor implements Interceptor {
    private static final String TAG = "OKPRFL";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        // Bodies are not logged here; OkHttpProfiler also sends request and response bodies to its
        // plugin.
        Log.d(TAG, "--> " + request.method() + " " + request.url() + "\n" + request.headers());
        try {
            Response response = chain.proceed(request);
            Log.d(TAG, "<-- " + response.code() + " " + request.url() + " ("
                    + (System.nanoTime() - start) / 1_000_000 + "ms)\n" + response.headers());
            return response;
        } catch (IOException e) {
            Log.d(TAG, "<-- FAILED " + request.url() + ": " + e);
            throw e;
        }
    }
}
