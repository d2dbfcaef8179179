/*
 * Reacts to a successful consent-info update by calling b(false) on the z7_2 it was given, each
 * time the callback fires.
 */
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;

public final class x5_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final z7_2 a;

    public x5_2(z7_2 consentFormManager) {
        this.a = consentFormManager;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        this.a.b(false);
    }
}
