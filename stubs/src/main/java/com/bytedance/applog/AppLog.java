// Stand-in for ByteDance RangersAppLog (not served): no analytics server here, so events are only logged,
// A/B reads answer the default they are given and the device id is a stable id kept on this device.
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {
    private static final List<IDataObserver> dataObservers = new CopyOnWriteArrayList<>();
    private static final List<ISessionObserver> sessionHooks = new CopyOnWriteArrayList<>();
    private static volatile InitConfig config;
    private static volatile String did = "";
    private static volatile String sessionId;
    private static volatile long sessionNumber;
    private static volatile String userUniqueId;

    private AppLog() {
    }

    public static synchronized void init(Context context, InitConfig initConfig) {
        config = initConfig;
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("applog_stand_in", Context.MODE_PRIVATE);
        String stored = prefs.getString("did", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            prefs.edit().putString("did", stored).apply();
        }
        did = stored;
        sessionNumber++;
        sessionId = UUID.randomUUID().toString();
        for (ISessionObserver hook : sessionHooks) hook.onSessionStart(sessionNumber, sessionId);
        // Observers get an empty iid and ssid here, where the real SDK passes the ids its server
        // assigned.
        for (IDataObserver observer : dataObservers) observer.onIdLoaded(did, "", "");
    }

    public static void setEncryptAndCompress(boolean enable) {
        // Nothing is sent, so there is nothing to encrypt or compress.
    }

    public static void addSessionHook(ISessionObserver hook) {
        sessionHooks.add(hook);
        if (sessionId != null) hook.onSessionStart(sessionNumber, sessionId);
    }

    public static void addDataObserver(IDataObserver observer) {
        dataObservers.add(observer);
    }

    public static void removeDataObserver(IDataObserver observer) {
        dataObservers.remove(observer);
    }

    /** The device id: empty before init, then an id created once and kept on this device. */
    public static String getDid() {
        return did;
    }

    /** The server-assigned ssid; no server assigns one here, so it stays empty. */
    public static String getSsid() {
        return "";
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    /** No A/B server: every read answers the default it is given. */
    public static <T> T getAbConfig(String key, T defaultValue) {
        return defaultValue;
    }

    public static void pullAbTestConfigs() {
        pullAbTestConfigs(0, null);
    }

    /** Answers at once with the (empty) A/B configuration this device holds. */
    public static void pullAbTestConfigs(int timeoutMs, IPullAbTestConfigCallback callback) {
        JSONObject abConfig = new JSONObject();
        for (IDataObserver observer : dataObservers) observer.onRemoteAbConfigGet(false, abConfig);
        if (callback != null) callback.onRemoteConfig(abConfig);
    }

    public static void onEventV3(String event, Bundle params) {
        log("event " + event + " " + params);
    }

    public static void profileSet(JSONObject profile) {
        log("profileSet " + profile);
    }

    public static void profileSetOnce(JSONObject profile) {
        log("profileSetOnce " + profile);
    }

    private static void log(String message) {
        InitConfig current = config;
        if (current != null && current.getLogger() != null) {
            current.getLogger().log("[" + current.aid + "/" + current.channel + "] user=" + userUniqueId + " " + message, null);
        }
    }
}
