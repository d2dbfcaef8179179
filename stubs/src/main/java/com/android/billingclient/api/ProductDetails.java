// Stand-in for Play Billing's ProductDetails: a store product with its price, and for a subscription
// its base plan as one offer with one pricing phase.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    ProductDetails(String productId, String productType, String basePlanId, long priceMicros, String currency, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        if ("subs".equals(productType)) {
            PricingPhase phase = new PricingPhase(priceMicros, currency, formattedPrice);
            oneTimeOffer = null;
            // This stub builds the offer token from the product id and base plan joined by a
            // colon, for example "pro_weekly:weekly"; Play's tokens are opaque strings that must
            // be passed back unchanged.
            subscriptionOffers = Collections.singletonList(new SubscriptionOfferDetails(basePlanId, productId + ":" + basePlanId,
                    new PricingPhases(Collections.singletonList(phase))));
        } else {
            oneTimeOffer = new OneTimePurchaseOfferDetails(priceMicros, currency, formattedPrice);
            subscriptionOffers = null;
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + ", " + productType + "}";
    }

    public static class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(long micros, String currency, String formatted) {
            priceAmountMicros = micros;
            priceCurrencyCode = currency;
            formattedPrice = formatted;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    /**
     * In this stub a phase is just a one-time offer's price, currency and formatted price; Play's
     * PricingPhase is a class of its own that also gives the billing period, the recurrence mode
     * and the billing cycle count.
     */
    public static class PricingPhase extends OneTimePurchaseOfferDetails {
        PricingPhase(long micros, String currency, String formatted) {
            super(micros, currency, formatted);
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> list) {
            pricingPhaseList = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String offerToken, PricingPhases phases) {
            this.basePlanId = basePlanId;
            this.offerToken = offerToken;
            this.pricingPhases = phases;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        /** The stand-in offers base plans only, with no extra offers. */
        public String getOfferId() {
            return null;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }
}
