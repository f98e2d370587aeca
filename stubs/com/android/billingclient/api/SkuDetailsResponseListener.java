package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the billing library's price-query listener, which no registry serves. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
