/*
 * Stateless rf whose private constructor leaves a as its only instance.
 */
package com.google.android.gms.internal.consent_sdk;

final class xb_2 implements rf {
    static final rf a = new xb_2();

    private xb_2() {
    }
}
