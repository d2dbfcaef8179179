// Stand-in for Play Billing's ConsumeParams: the purchase to consume.
package com.android.billingclient.api;

public class ConsumeParams {
    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String token) {
            params.purchaseToken = token;
            return this;
        }

        /**
         * build() here accepts a token that was never set, where Play Billing's build() throws
         * IllegalArgumentException.
         */
        public ConsumeParams build() {
            return params;
        }
    }
}
