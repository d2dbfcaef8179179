// Stand-in for Play Billing's QueryProductDetailsResult: the products found.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsResult {
    private final List<ProductDetails> productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> list) {
        this.productDetailsList = list;
    }

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }
}
