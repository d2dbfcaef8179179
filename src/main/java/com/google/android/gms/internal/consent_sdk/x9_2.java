/*
 * Wraps a single sf field and one shared default, with j returning a constant, an of.t table
 * listing w9_2.a, a new instance, a new v9_2, or the default.
 */
package com.google.android.gms.internal.consent_sdk;

public final class x9_2 extends of implements qg {
    private static final x9_2 zzb;
    /**
     * Starts from whatever of.q() returns, so a new instance never holds null here.
     */
    private sf zzd = of.q();

    private x9_2() {
    }

    static x9_2 x() {
        return zzb;
    }

    @Override
    protected final Object j(int methodId, Object arg0, Object arg1) {
        // Shifting by one means j(3, ...) builds the field table and j(4, ...) a fresh x9_2.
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
                return new v9_2(null);
            }
            return new x9_2();
        }
        Object[] fields = {"", w9_2.a};
        return of.t(zzb, "", fields);
    }

    static {
        x9_2 defaultInstance = new x9_2();
        zzb = defaultInstance;
        of.w(x9_2.class, defaultInstance);
    }
}
