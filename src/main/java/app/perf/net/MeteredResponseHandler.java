/*
 * Wraps an Apache HttpClient ResponseHandler. When a response arrives, it passes the elapsed time,
 * the status code and, when present, the content length and content type to the metric builder,
 * calls a(), and then lets the wrapped handler process the response.
 */
package app.perf.net;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class MeteredResponseHandler<T> implements ResponseHandler<T> {
        private final ResponseHandler<? extends T> handler;
        private final Timer timer;
        private final NetworkRequestMetricBuilder networkMetrics;

        public MeteredResponseHandler(
                ResponseHandler<? extends T> handler,
                Timer timer,
                NetworkRequestMetricBuilder networkMetrics) {
            this.handler = handler;
            this.timer = timer;
            this.networkMetrics = networkMetrics;
        }

        @Override
        public T handleResponse(HttpResponse response) throws IOException {
            networkMetrics.n(timer.getDurationMicros());
            networkMetrics.g(response.getStatusLine().getStatusCode());

            // A null result means no length was found, and then the builder gets no value.
            Long contentLength = NetworkMetricsUtil.getContentLength(response);
            if (contentLength != null) {
                networkMetrics.l(contentLength);
            }

            String contentType = NetworkMetricsUtil.getContentType(response);
            if (contentType != null) {
                networkMetrics.k(contentType);
            }

            networkMetrics.a();

            // This runs after all the builder calls, so those calls have already been made if the
            // wrapped handler throws. Its result is returned unchanged.
            return handler.handleResponse(response);
        }
    }
