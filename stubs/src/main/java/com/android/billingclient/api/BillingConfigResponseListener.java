// Stand-in for Play Billing's BillingConfigResponseListener callback.
package com.android.billingclient.api;

public interface BillingConfigResponseListener {
    void onBillingConfigResponse(BillingResult billingResult, BillingConfig config);
}
