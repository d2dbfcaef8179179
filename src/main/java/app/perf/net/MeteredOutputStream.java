/*
 * Wraps an OutputStream and passes writes, flush and close to it. After each successful write it
 * adds to a running byte total and passes that total to the builder's i. Close reports the total
 * if anything was counted, passes the elapsed time to m, and then closes the wrapped stream. When
 * the wrapped stream throws an IOException, the elapsed time goes to n, the builder is logged, and
 * the exception is rethrown.
 */
package app.perf.net;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.OutputStream;

public final class MeteredOutputStream extends OutputStream {

  private final OutputStream outputStream;
  NetworkRequestMetricBuilder networkMetrics;
  /**
   * Stays at -1 until a write succeeds, and close reports the total only when it is not -1.
   */
  long bytesWritten = -1;
  private final Timer timer;

  public MeteredOutputStream(OutputStream outputStream, NetworkRequestMetricBuilder networkMetrics, Timer timer) {
    this.outputStream = outputStream;
    this.networkMetrics = networkMetrics;
    this.timer = timer;
  }

  @Override
  public void close() throws IOException {
    // The builder calls come before the wrapped close, so they are made even if that close throws.
    if (this.bytesWritten != -1) {
      networkMetrics.i(this.bytesWritten);
    }

    networkMetrics.m(timer.getDurationMicros());

    try {
      outputStream.close();
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }

  @Override
  public void flush() throws IOException {
    try {
      outputStream.flush();
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }

  @Override
  public void write(int oneByte) throws IOException {
    try {
      outputStream.write(oneByte);
      // -1 means nothing written yet, so counting starts from zero
      this.bytesWritten = Math.max(this.bytesWritten, 0) + 1;
      networkMetrics.i(this.bytesWritten);
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }

  @Override
  public void write(byte[] buffer) throws IOException {
    try {
      outputStream.write(buffer);
      // The whole array counts. For example, a total of 1 after a single byte becomes 5 after a
      // 4-byte array.
      this.bytesWritten = Math.max(this.bytesWritten, 0) + buffer.length;
      networkMetrics.i(this.bytesWritten);
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    try {
      outputStream.write(buffer, offset, length);
      // Only length counts, not buffer.length, so writing 3 bytes at offset 2 of a 10-byte array
      // adds 3.
      this.bytesWritten = Math.max(this.bytesWritten, 0) + length;
      networkMetrics.i(this.bytesWritten);
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }
}
