// Stand-in for Play Billing's BillingResult: a response code (0 = OK) and a debug message.
package com.android.billingclient.api;

public class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int code) {
            result.responseCode = code;
            return this;
        }

        public Builder setDebugMessage(String message) {
            result.debugMessage = message;
            return this;
        }

        /**
         * build() returns the same object on every call, so a setter called after build() also
         * changes results already built; Play Billing's build() makes a new BillingResult each
         * time.
         */
        public BillingResult build() {
            return result;
        }
    }
}
