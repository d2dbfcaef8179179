/*
 * Backs PrefsStore with one private SharedPreferences file shared by the singleton. The file is
 * opened lazily through initPrefs, either when called directly or on the first put or get, using
 * the application instance. remove2 and clear2 do not open the file, so before the first put or
 * get they do nothing.
 */
package com.zenlefen.kb_common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlefen.kb_common.base.BaseApplication;

public class SharedPrefsManager implements PrefsStore {
    /**
     * Static, so every caller shares one preferences handle; it stays null until initPrefs
     * succeeds with a non-null context.
     */
    private static SharedPreferences prefs;
    private final static SharedPrefsManager instance = new SharedPrefsManager();

    public static SharedPrefsManager getInstance() {
        return instance;
    }

    private SharedPrefsManager() {
    }
    /**
     * 获取ShareReferences数据
     */
    public static SharedPreferences initPrefs(Context context) {
        // Opens the file at most once; a null context leaves prefs unset and returns null.
        if (prefs == null && context != null) {
            prefs = context.getSharedPreferences("sp_fan", Context.MODE_PRIVATE);
        }
        return prefs;
    }


    @Override
    public void putBoolean2(String key, boolean value) {

        if (prefs == null) {
            // Lazily opens the file from the application instance; if that is still null, prefs
            // stays null and the write below is dropped.
            initPrefs(BaseApplication.Companion.getInstance());
        }
        SharedPreferences sp = prefs;
        //非空验证
        if (sp == null) {
            return;
        }
        sp.edit().putBoolean(key, value).apply();
    }

    @Override
    public void remove2(String key) {
        // Does not try to initialize, so removing a key before any get or put does nothing.
        SharedPreferences sp = prefs;
        //非空验证
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {

        if (prefs == null) {
            initPrefs(BaseApplication.Companion.getInstance());
        }
        SharedPreferences sp = prefs;
        if (sp == null) {
            // Returns false, not defaultValue, when no preferences file can be opened.
            return false;
        }
        return sp.getBoolean(key, defaultValue);
    }

    @Override
    public void clear2() {
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
