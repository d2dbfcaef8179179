/*
 * Stateless rf whose private constructor leaves a as its only instance.
 */
package com.google.android.gms.internal.consent_sdk;

final class x6_2 implements rf {
    static final rf a = new x6_2();

    private x6_2() {
    }
}
