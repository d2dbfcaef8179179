/*
 * Keeps one shared default instance, made at class load and passed to of.w, and answers numbered
 * requests in j with a constant, a field table from of.t, a fresh instance, a new g3_2, or that
 * default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class x3_2 extends of implements qg {
    private static final x3_2 zzb;
    private int zzd;
    private s3_2 zze;
    private u3_2 zzf;
    private String zzg = "";
    private String zzh = "";

    private x3_2() {
    }

    static x3_2 x() {
        return zzb;
    }

    @Override
    protected final Object j(int methodId, Object arg0, Object arg1) {
        // Ids are one-based after this shift: j(1, ...) returns the byte 1, j(4, ...) a new x3_2,
        // and j(6, ...) the shared default.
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
                return new g3_2(null);
            }
            return new x3_2();
        }
        Object[] fields = {"", "", "", "", ""};
        return of.t(zzb, "", fields);
    }

    static {
        // x() and j's last case both return this one object, so it must be built here before
        // either is used.
        x3_2 defaultInstance = new x3_2();
        zzb = defaultInstance;
        of.w(x3_2.class, defaultInstance);
    }
}
