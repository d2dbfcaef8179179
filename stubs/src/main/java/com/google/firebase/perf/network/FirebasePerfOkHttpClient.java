// Stand-in for firebase-perf's FirebasePerfOkHttpClient: runs the OkHttp call and records its network metric locally.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        Timer timer = new Timer();
        Request request = call.request();
        NetworkRequestMetricBuilder metric = NetworkRequestMetricBuilder.builder()
                .setUrl(request.url().toString())
                .setHttpMethod(request.method())
                .setRequestStartTimeMicros(timer.getMicros());
        RequestBody requestBody = request.body();
        if (requestBody != null && requestBody.contentLength() != -1) {
            metric.setRequestPayloadBytes(requestBody.contentLength());
        }
        try {
            Response response = call.execute();
            metric.setTimeToResponseInitiatedMicros(timer.getDurationMicros())
                    .setHttpResponseCode(response.code());
            ResponseBody body = response.body();
            if (body != null) {
                if (body.contentLength() != -1) metric.setResponsePayloadBytes(body.contentLength());
                MediaType type = body.contentType();
                if (type != null) metric.setResponseContentType(type.toString());
            }
            return response;
        } finally {
            metric.setTimeToResponseCompletedMicros(timer.getDurationMicros());
            metric.build();
        }
    }
}
