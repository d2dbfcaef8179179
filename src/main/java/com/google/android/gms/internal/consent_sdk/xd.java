/*
 * Returns the rf held in wd.a through the static method a().
 */
package com.google.android.gms.internal.consent_sdk;

public final class xd {
    public static rf a() {
        return wd.a;
    }
}
