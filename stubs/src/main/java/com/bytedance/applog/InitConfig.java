// Stand-in for RangersAppLog's InitConfig: holds the settings the app passes to AppLog.init; with nothing sent from
// here, only the logger is used.
package com.bytedance.applog;

public class InitConfig {
    final String aid;
    final String channel;
    private UriConfig uriConfig;
    private ILogger logger;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public UriConfig getUriConfig() {
        return uriConfig;
    }

    public void setUriConfig(UriConfig uriConfig) {
        this.uriConfig = uriConfig;
    }

    /** The SDK starts on init. */
    public boolean autoStart() {
        return true;
    }

    /**
     * These setters drop their argument, where the real InitConfig switches the named features.
     */
    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setAbEnable(boolean enable) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void clearABCacheOnUserChange(boolean clear) {
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    ILogger getLogger() {
        return logger;
    }
}
