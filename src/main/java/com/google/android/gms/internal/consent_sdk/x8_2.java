/*
 * Holds an int and a w8 field plus one shared default instance, and routes j's numbered requests
 * to a constant, an of.t field table, a new instance, a new u8, or that default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class x8_2 extends of implements qg {
    private static final x8_2 zzb;
    private int zzd;
    private w8 zze;

    private x8_2() {
    }

    static x8_2 x() {
        return zzb;
    }

    @Override
    protected final Object j(int methodId, Object arg0, Object arg1) {
        // After the shift, j(1, ...) returns the byte 1, j(5, ...) a new u8 and j(6, ...) the
        // default from x().
        int method = methodId - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method != 2) {
            if (method != 3) {
                if (method != 4) {
                    if (method == 5) {
                        return zzb;
                    }
                    throw null;
                }
                return new u8(null);
            }
            return new x8_2();
        }
        Object[] fields = {"", ""};
        return of.t(zzb, "", fields);
    }

    static {
        // Built once at class load so x() and j return the same object.
        x8_2 defaultInstance = new x8_2();
        zzb = defaultInstance;
        of.w(x8_2.class, defaultInstance);
    }
}
