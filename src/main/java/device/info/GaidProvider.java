/*
 * Looks up the Google advertising ID on a shared executor and waits for it no longer than the
 * configured timeout. The value is cached in the static gaid field, filled under a class lock. It
 * is mirrored to the prefs key google_aid, so a failed lookup can fall back to the last stored ID.
 * Once gaid is non-empty, later calls return it without querying the platform again.
 */
package device.info;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.log.LoggerImpl;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 零参服务，提供GAID
 */
public class GaidProvider {
    /**
     * Shared across threads; volatile so the unlocked emptiness check in the task sees a value
     * written inside the lock.
     */
    public static volatile String gaid;

    /**
     * Blocks the caller; interruption, a task failure or the timeout from Future.get reach the
     * caller, and a timed-out task keeps running and may still fill the cache.
     */
    public static String getGaid(final Context appContext, final SdkContext sdkContext) throws InterruptedException, ExecutionException, TimeoutException {
        //异步读取GAID
        Future<String> gaidWorker = TaskExecutors.executor.submit(new Callable<String>() {
            @Override
            public String call() {
                if (TextUtils.isEmpty(gaid)) {
                    synchronized (GaidProvider.class) {
                        // Rechecked under the lock, so a task that waited here reuses a value
                        // another task just stored instead of querying again.
                        if (!TextUtils.isEmpty(gaid)) {
                            return gaid;
                        }

                        String result = null;
                        try {
                            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                            if (info != null) {
                                result = info.getId();
                            }
                        } catch (Throwable t) {
                            // A missing advertising-ID library (class not found) is ignored
                            // silently; other errors are logged, and result stays null.
                            if (!(t instanceof ClassNotFoundException) && !(t instanceof NoClassDefFoundError)) {
                                LoggerImpl.global().error("Query Gaid failed", t);
                            }
                        }

                        if (TextUtils.isEmpty(result)) {
                            // 读取失败时使用上次保存的gaid
                            result = sdkContext.prefs.getString("google_aid", null);
                        } else {
                            String oldGaid = sdkContext.prefs.getString("google_aid", null);
                            if (!TextUtils.equals(oldGaid, result)) {
                                // gaid changed, so save new one to kv
                                sdkContext.prefs.putString("google_aid", result);
                            }
                        }
                        // If both the lookup and the stored value are empty, gaid stays empty and
                        // the next call queries again.
                        gaid = result;
                    }
                }
                return gaid;
            }
        });

        //按配置的超时时间等待结果
        return gaidWorker.get(sdkContext.config.getGaidTimeOutMilliSeconds(), TimeUnit.MILLISECONDS);
    }
}
