// Stand-in for firebase-perf's NetworkRequestMetricBuilder: collects one request's metrics and logs them on build().
package com.google.firebase.perf.metrics;

import android.util.Log;

public class NetworkRequestMetricBuilder {
    private String url;
    private String httpMethod;
    private int httpResponseCode = -1;
    private long requestPayloadBytes = -1;
    private long responsePayloadBytes = -1;
    private String responseContentType;
    private long requestStartTimeMicros = -1;
    private long timeToRequestCompletedMicros = -1;
    private long timeToResponseInitiatedMicros = -1;
    private long timeToResponseCompletedMicros = -1;

    public static NetworkRequestMetricBuilder builder() {
        return new NetworkRequestMetricBuilder();
    }

    public NetworkRequestMetricBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public NetworkRequestMetricBuilder setHttpMethod(String method) {
        this.httpMethod = method;
        return this;
    }

    public NetworkRequestMetricBuilder setHttpResponseCode(int code) {
        this.httpResponseCode = code;
        return this;
    }

    public NetworkRequestMetricBuilder setRequestPayloadBytes(long bytes) {
        this.requestPayloadBytes = bytes;
        return this;
    }

    public NetworkRequestMetricBuilder setResponsePayloadBytes(long bytes) {
        this.responsePayloadBytes = bytes;
        return this;
    }

    public NetworkRequestMetricBuilder setResponseContentType(String contentType) {
        this.responseContentType = contentType;
        return this;
    }

    public NetworkRequestMetricBuilder setRequestStartTimeMicros(long micros) {
        this.requestStartTimeMicros = micros;
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToRequestCompletedMicros(long micros) {
        this.timeToRequestCompletedMicros = micros;
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToResponseInitiatedMicros(long micros) {
        this.timeToResponseInitiatedMicros = micros;
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        this.timeToResponseCompletedMicros = micros;
        return this;
    }

    public long getTimeToResponseInitiatedMicros() {
        return timeToResponseInitiatedMicros;
    }

    /**
     * Fields never set print as -1 or null in this log line, whereas the library leaves unset
     * fields out of the metric it sends.
     */
    public void build() {
        Log.d("FirebasePerf", "network " + httpMethod + " " + url + " code=" + httpResponseCode
                + " sent=" + requestPayloadBytes + " received=" + responsePayloadBytes
                + " type=" + responseContentType + " start=" + requestStartTimeMicros
                + " requestDone=" + timeToRequestCompletedMicros + "us firstByte="
                + timeToResponseInitiatedMicros + "us done=" + timeToResponseCompletedMicros + "us");
    }
}
