/*
 * Wraps an InputStream, passes reads, skips and other calls to it, and records timing and byte
 * counts in the metric builder it is given. A shared Timer supplies elapsed microseconds. The
 * first read or skip fixes the response time, the first end of stream fixes the read end, and
 * close reports whatever has been gathered. When the wrapped stream throws an IOException, the
 * elapsed time goes to the builder's n, the builder is passed to NetworkMetricsUtil.logError, and
 * the exception is rethrown. In the long fields, -1 means the value is not known yet.
 */
package app.perf.net;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;

public final class MeteredInputStream extends InputStream {

  private final NetworkRequestMetricBuilder networkMetrics;
  private final InputStream inputStream;
  private final Timer timer;

  /**
   * Seeded from networkMetrics.c(), and read and skip replace it only while it is still -1, so a
   * value other than -1 from c() is kept. Close reports it only when it is not -1.
   */
  private long responseTimeMicros;
  /**
   * Set only once, so a later end of stream or close keeps the first time recorded.
   */
  private long readEndMicros = -1;

  /**
   * Staying at -1 lets close tell "nothing counted" apart from a real count of zero.
   */
  private long bytesRead = -1;

  public MeteredInputStream(InputStream inputStream, NetworkRequestMetricBuilder networkMetrics, Timer timer) {
    this.timer = timer;
    this.inputStream = inputStream;
    this.networkMetrics = networkMetrics;

    this.responseTimeMicros = networkMetrics.c();
  }

  /**
   * The first amount replaces -1 and is not added to it. For example, 10 then 5 gives 10 and then
   * 15, not 9 and then 14.
   */
  private void addBytesRead(long bytesRead) {
    if (this.bytesRead == -1) {
      this.bytesRead = bytesRead;
    } else {
      this.bytesRead += bytesRead;
    }
  }

  @Override
  public int available() throws IOException {
    try {
      return inputStream.available();
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }

  @Override
  public void close() throws IOException {
    // Taken before closing, so a stream closed before it was read to the end uses the close time
    // as its read end.
    long durationMicros = timer.getDurationMicros();
    if (readEndMicros == -1) {
      readEndMicros = durationMicros;
    }

    // The counts and times go to the builder only after the wrapped close succeeds. If close
    // throws, n receives the current elapsed time instead of readEndMicros.
    try {
      inputStream.close();

      // May be -1 as a default value, which indicates that this information is missing.
      if (bytesRead != -1) {
        networkMetrics.l(bytesRead);
      }

      if (responseTimeMicros != -1) {
        networkMetrics.o(responseTimeMicros);
      }

      networkMetrics.n(readEndMicros);
      networkMetrics.a();
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }

  @Override
  public void mark(int readlimit) {
    inputStream.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return inputStream.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      int b = inputStream.read();

      long durationMicros = timer.getDurationMicros();

      if (responseTimeMicros == -1) {
        // First byte read
        responseTimeMicros = durationMicros;
      }

      // For example, a 3-byte stream adds 1 three times, giving bytesRead 3, and the fourth call,
      // which returns -1, records readEndMicros.
      if (b == -1 && readEndMicros == -1) {
        // Stream finished
        readEndMicros = durationMicros;
        networkMetrics.n(durationMicros);
        networkMetrics.a();
      } else {
        addBytesRead(1);
        networkMetrics.l(bytesRead);
      }

      return b;
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }

  @Override
  public void reset() throws IOException {
    try {
      inputStream.reset();
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }

  @Override
  public long skip(long n) throws IOException {
    try {
      long skip = inputStream.skip(n);

      long durationMicros = timer.getDurationMicros();

      if (responseTimeMicros == -1) {
        // First byte skipped
        responseTimeMicros = durationMicros;
      }

      // A result of 0 for a nonzero n is treated as end of stream. A skip of 0 with n of 0 falls
      // to the else branch and adds 0. Unlike the read methods, this branch does not call a().
      if (skip == 0 && n != 0 && readEndMicros == -1) {
        // Stream finished
        readEndMicros = durationMicros;
        networkMetrics.n(durationMicros);
      } else {
        addBytesRead(skip);
        networkMetrics.l(bytesRead);
      }

      return skip;
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    try {
      // If len is 0 the result is 0, which falls to the else branch, adds nothing and still
      // reports the current total.
      int bytes = inputStream.read(b, off, len);

      long durationMicros = timer.getDurationMicros();

      if (responseTimeMicros == -1) {
        // First byte read
        responseTimeMicros = durationMicros;
      }

      if (bytes == -1 && readEndMicros == -1) {
        // Stream finished
        readEndMicros = durationMicros;
        networkMetrics.n(durationMicros);
        networkMetrics.a();
      } else {
        addBytesRead(bytes);
        networkMetrics.l(bytesRead);
      }

      return bytes;
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }

  @Override
  public int read(byte[] b) throws IOException {
    try {
      // This behaves the same as the ranged read, with the whole buffer as the range.
      int bytes = inputStream.read(b);

      long durationMicros = timer.getDurationMicros();

      if (responseTimeMicros == -1) {
        // First byte read
        responseTimeMicros = durationMicros;
      }

      if (bytes == -1 && readEndMicros == -1) {
        // Stream finished
        readEndMicros = durationMicros;
        networkMetrics.n(durationMicros);
        networkMetrics.a();
      } else {
        addBytesRead(bytes);
        networkMetrics.l(bytesRead);
      }

      return bytes;
    } catch (IOException e) {
      networkMetrics.n(timer.getDurationMicros());
      NetworkMetricsUtil.logError(networkMetrics);
      throw e;
    }
  }
}
