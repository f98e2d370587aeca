package com.android.billingclient.api;

/** Stand-in for the billing library's connection listener, which no registry serves. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(int billingResponseCode);

    void onBillingServiceDisconnected();
}
