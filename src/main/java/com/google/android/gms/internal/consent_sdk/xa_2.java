/*
 * Builds on lf, giving its constructor the instance returned by ya_2.x().
 */
package com.google.android.gms.internal.consent_sdk;

public final class xa_2 extends lf implements qg {
    xa_2(ab_2 marker) {
        super(ya_2.x());
    }
}
