// Stand-in for Google Play Billing's BillingClient (a billing service is not rebuilt here). Its store
// lists the products that the API server's goods lists name, at the server's prices, and lifetime_pro,
// the lifetime offer's reference ("was") price; a purchase flow
// ends with the purchase pending, that is unpaid, and nothing here ever pays it: only a test's own
// call to markPaid does. Callbacks run on the main thread, as Play's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BillingClient {
    /** The store's products: id, type, base plan, price in micros (USD). */
    private static final Object[][] CATALOGUE = {
            {"pro_weekly", "subs", "weekly", 6_990_000L},
            {"pro_yearly", "subs", "yearly", 59_990_000L},
            {"pro_day", "subs", "day", 990_000L},
            {"pro_lifetime", "inapp", null, 99_990_000L},
            {"lifetime_pro", "inapp", null, 199_990_000L},
            {"gems_100", "inapp", null, 1_990_000L},
            {"gems_600", "inapp", null, 9_990_000L},
    };

    /** The device account's purchases, shared by every client as Play's are. */
    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static BillingClient flowClient;
    private static int tokenSeq;

    private final Handler main = new Handler(Looper.getMainLooper());
    private PurchasesUpdatedListener listener;
    private boolean connected;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final BillingClient client = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener) {
            client.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        /**
         * This stub has no check here, while Play's build throws when no purchases-updated
         * listener was set.
         */
        public BillingClient build() {
            return client;
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        // This stub answers at once, on the calling thread, before startConnection returns; Play
        // binds to its service first and reports setup later, on the main thread.
        stateListener.onBillingSetupFinished(result(0, ""));
    }

    public void endConnection() {
        connected = false;
        if (flowClient == this) flowClient = null;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        if (!connected) {
            l.onProductDetailsResponse(result(-1, "Service disconnected"), new QueryProductDetailsResult(Collections.emptyList()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.productList) {
            for (Object[] row : CATALOGUE) {
                if (row[0].equals(p.productId) && row[1].equals(p.productType)) {
                    long micros = (Long) row[3];
                    String formatted = String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
                    found.add(new ProductDetails(p.productId, p.productType, (String) row[2], micros, "USD", formatted));
                }
            }
        }
        l.onProductDetailsResponse(result(0, ""), new QueryProductDetailsResult(found));
    }

    /** Opens the purchase; it comes back pending (unpaid) through the listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // In this stub a client that is not connected also gets code 5; Play returns -1 (service
        // disconnected) when the client is not ready.
        if (!connected || params.productDetailsParamsList == null || params.productDetailsParamsList.isEmpty()) {
            return result(5, "Developer error: no product");
        }
        ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        Purchase purchase = new Purchase(details.getProductId(), details.getProductType(), "stand-in-token-" + (++tokenSeq));
        synchronized (PURCHASES) {
            PURCHASES.add(purchase);
        }
        flowClient = this;
        main.post(() -> {
            if (listener != null) listener.onPurchasesUpdated(result(0, ""), Collections.singletonList(purchase));
        });
        return result(0, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        boolean removed;
        synchronized (PURCHASES) {
            removed = PURCHASES.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken)
                    && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED);
        }
        l.onConsumeResponse(result(removed ? 0 : 8, removed ? "" : "Item not owned"), params.purchaseToken);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> out = new ArrayList<>();
        synchronized (PURCHASES) {
            for (Purchase p : PURCHASES) if (p.productType.equals(params.productType)) out.add(p);
        }
        l.onQueryPurchasesResponse(result(0, ""), out);
    }

    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener l) {
        // This stub takes the country from the device's default locale, and gives "US" when the
        // locale has none; Play takes it from the user's store account.
        String country = Locale.getDefault().getCountry();
        l.onBillingConfigResponse(result(0, ""), new BillingConfig(country.isEmpty() ? "US" : country));
    }

    /** Tokens of the purchases still pending (unpaid), oldest first. */
    public static List<String> pendingPurchaseTokens() {
        List<String> out = new ArrayList<>();
        synchronized (PURCHASES) {
            for (Purchase p : PURCHASES) if (p.getPurchaseState() == Purchase.PurchaseState.PENDING) out.add(p.getPurchaseToken());
        }
        return out;
    }

    /**
     * For a test's own call only: the pending purchase with this token is paid, and the client that
     * launched the last flow hears of it as Play would tell it.
     */
    public static void markPaid(String purchaseToken) {
        Purchase paid = null;
        synchronized (PURCHASES) {
            for (Purchase p : PURCHASES) {
                if (p.getPurchaseToken().equals(purchaseToken) && p.getPurchaseState() == Purchase.PurchaseState.PENDING) paid = p;
            }
        }
        if (paid == null) return;
        paid.purchaseState = Purchase.PurchaseState.PURCHASED;
        BillingClient client = flowClient;
        Purchase done = paid;
        if (client != null) {
            client.main.post(() -> {
                if (client.listener != null) client.listener.onPurchasesUpdated(result(0, ""), Collections.singletonList(done));
            });
        }
    }
}
