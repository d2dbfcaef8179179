// Stand-in for Play Billing's Purchase: a product bought through the stand-in's flow, with its
// token and state (the stand-in leaves every purchase pending, that is unpaid).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String product;
    final String productType;
    private final String purchaseToken;
    int purchaseState = PurchaseState.PENDING;

    Purchase(String product, String productType, String purchaseToken) {
        this.product = product;
        this.productType = productType;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
