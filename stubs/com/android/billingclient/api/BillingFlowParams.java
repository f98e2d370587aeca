package com.android.billingclient.api;

/** Stand-in for the billing library's purchase request, which no registry serves. */
public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setType(String type) {
            return this;
        }

        public Builder setSku(String sku) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
