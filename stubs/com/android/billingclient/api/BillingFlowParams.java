// Stand-in for Google Play Billing's flow parameters: the product, its type and the account.
package com.android.billingclient.api;

public class BillingFlowParams {
    private String sku;
    /**
     * Kept here but never read, unlike the library, which sends the type and account to Google
     * Play.
     */
    private String type;
    private String accountId;

    public static Builder newBuilder() {
        return new Builder();
    }

    String getSku() {
        return sku;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setAccountId(String accountId) {
            params.accountId = accountId;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
