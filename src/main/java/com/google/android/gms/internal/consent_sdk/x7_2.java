/*
 * Builds on lf, giving its constructor the instance returned by d8_2.x().
 */
package com.google.android.gms.internal.consent_sdk;

public final class x7_2 extends lf implements qg {
    x7_2(e8_2 marker) {
        super(d8_2.x());
    }
}
