/*
 * Wraps one default MMKV store, opened in multi-process mode on first use, behind the PrefsStore
 * interface and a single shared instance. Each read or write first calls getDefaultMmkv. If that
 * returns null, reads give the caller's default (or "" or null) and writes do nothing. Objects are
 * stored as JSON strings, made and parsed with the one Gson the instance holds.
 */
package com.zenlefen.kb_common.util;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

/**
 * MMKV 存储类
 */
public class MmkvStore implements PrefsStore {
    public static final MmkvStore instance = new MmkvStore();
    private MMKV mmkv;
    private Gson gson;

    private MmkvStore() {
        gson = new Gson();
    }

    // 懒加载默认 MMKV 实例（多进程模式）
    private MMKV getDefaultMmkv() {
        // If opening throws, the error is logged and mmkv stays null, so the next call tries
        // again.
        if (mmkv == null) {
            try {
                mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
            } catch (Exception e) {
                Log.e("mmkverr", "getDefaultMM fallback failed", e);
            }
        }
        return mmkv;
    }

    public static MmkvStore getInstance() {
        return instance;
    }

    @Override
    public void putBoolean2(String key, boolean value) {
        if (getDefaultMmkv() != null) {
            getDefaultMmkv().encode(key, value);
        }
    }

    @Override
    public void remove2(String key) {
        if (getDefaultMmkv() != null) {
            getDefaultMmkv().removeValueForKey(key);
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        if (getDefaultMmkv() != null) {
            // Because containsKey is checked first, an absent key always yields defaultValue.
            if (getDefaultMmkv().containsKey(key)) {
                return getDefaultMmkv().decodeBool(key, defaultValue);
            }
            return defaultValue;
        }
        return defaultValue;
    }

// 清空所有key，除了重要的key
    @Override
    public void clear2() {
        if (getDefaultMmkv() == null) return;
        // 遍历所有 key，除了以重要前缀开头的key
        for (String key : getDefaultMmkv().allKeys()) {
            // Keys starting with important_ survive, e.g. important_token stays while token is
            // removed.
            if (!key.startsWith("important_")) {
                getDefaultMmkv().removeValueForKey(key);
            }
        }
    }

    public int getInt(String key, int defaultValue) {
        if (getDefaultMmkv() != null) {
            return getDefaultMmkv().decodeInt(key, defaultValue);
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        if (getDefaultMmkv() != null) {
            return getDefaultMmkv().decodeLong(key, defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key) {
        if (getDefaultMmkv() != null) {
            // A missing key and an unavailable store both return an empty string.
            // getStringOrDefault lets the caller choose the fallback instead.
            return getDefaultMmkv().decodeString(key, "");
        }
        return "";
    }

    public String decodeString(String key) {
        return getString(key);
    }

    public String decodeString(String key, String defaultValue) {
        return getStringOrDefault(key, defaultValue);
    }

    public void encode(String key, boolean value) {
        putBoolean2(key, value);
    }

    /** Whether the persona (mask) tip was shown for the dialogue with this id. */
    public void putMaskShown(String dialogId, boolean shown) {
        putBoolean2(dialogId, shown);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        if (getDefaultMmkv() != null) {
            return getDefaultMmkv().decodeString(key, defaultValue);
        }
        return defaultValue;
    }


    public void putValue(String key, Object value) {
        if (getDefaultMmkv() == null) {
            Log.e("MMKVUtils", "MMKV not initialized");
            return;
        }
        // Only String, Long, Integer and Boolean values are written; a null or any other type is
        // ignored without notice. The checks are separate ifs, but a value matches at most one of
        // them.
        if (value instanceof String) {
            getDefaultMmkv().encode(key, (String) value);
        }
        if (value instanceof Long) {
            getDefaultMmkv().encode(key, (Long) value);
        }
        if (value instanceof Integer) {
            getDefaultMmkv().encode(key, (Integer) value);
        }
        if (value instanceof Boolean) {
            getDefaultMmkv().encode(key, (Boolean) value);
        }
    }

    public <T> T getObject(String key, Class<T> cls) {
        if (getDefaultMmkv() != null) {
            // decodeString without a default returns null for an absent key, so this method also
            // returns null.
            String str = getDefaultMmkv().decodeString(key);
            if (str != null) {
                return gson.fromJson(str, cls);
            }
        }
        return null;
    }

    public <T> T getObjectByType(String key, Type type) {
        if (getDefaultMmkv() != null) {
            String str = getDefaultMmkv().decodeString(key);
            if (str != null) {
                return gson.fromJson(str, type);
            }
        }
        return null;
    }

    public <T> void putObject(String key, T value) {
        // A null value writes nothing, so any earlier value under the key is kept.
        if (getDefaultMmkv() != null && value != null) {
            getDefaultMmkv().encode(key, gson.toJson(value));
        }
    }


}
