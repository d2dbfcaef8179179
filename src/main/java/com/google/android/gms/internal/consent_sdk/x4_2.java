/*
 * Builds on lf, giving its constructor the instance returned by y4_2.x().
 */
package com.google.android.gms.internal.consent_sdk;

public final class x4_2 extends lf implements qg {
    x4_2(c5_2 marker) {
        super(y4_2.x());
    }
}
