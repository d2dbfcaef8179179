/*
 * Parses key specs into a v1_2 of file name and key name, and clears a set of specs through a
 * w1_2, logging and skipping any spec that fails to parse.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Set;

public final class x1_2 {

    // A key is either "name" (in the app's default preferences file) or "file/name".
    @Nullable
    public static v1_2 a(Context context, String spec) {
        String keyName;
        String fileName;
        if (TextUtils.isEmpty(spec)) {
            return null;
        }
        // The -1 limit keeps trailing empty parts, so "file/" splits into ["file", ""] and is
        // rejected by the empty-name check below, while "a/b/c" gives three parts and returns
        // null.
        String[] parts = spec.split("/", -1);
        int length = parts.length;
        if (length == 1) {
            String packageName = context.getPackageName();
            keyName = parts[0];
            fileName = String.valueOf(packageName).concat("_preferences");
        } else if (length != 2) {
            return null;
        } else {
            String first = parts[0];
            keyName = parts[1];
            fileName = first;
        }
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(keyName)) {
            return null;
        }
        return new v1_2(fileName, keyName);
    }

    /**
     * Bad entries are logged and skipped, not fatal, and c() runs once after the loop, even when
     * the set is empty.
     */
    public static void b(Context context, Set set) {
        w1_2 storage = new w1_2(context);
        Iterator it = set.iterator();
        while (it.hasNext()) {
            String entry = (String) it.next();
            v1_2 parsed = a(context, entry);
            if (parsed != null) {
                w1_2.a(storage, parsed.a).remove(parsed.b);
            } else {
                Log.d("UserMessagingPlatform", "clearKeys: unable to process key: ".concat(String.valueOf(entry)));
            }
        }
        storage.c();
    }
}
