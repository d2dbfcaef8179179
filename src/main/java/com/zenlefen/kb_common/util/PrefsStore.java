/*
 * Contract for a boolean key-value store; putBoolean is a default that forwards to putBoolean2, so
 * an implementer supplies only the numbered methods and getBoolean.
 */
package com.zenlefen.kb_common.util;

public interface PrefsStore {
    void putBoolean2(String key, boolean value);

    default void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    void remove2(String key);


    boolean getBoolean(String key, boolean defaultValue);

    void clear2();
}
