package com.android.billingclient.api;

/** Stand-in for the billing library's consume listener, which no registry serves. */
public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
