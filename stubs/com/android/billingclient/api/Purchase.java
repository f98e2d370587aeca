package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the billing library's purchase, which no registry serves. */
public class Purchase {

    private final JSONObject purchase;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        purchase = new JSONObject(jsonPurchaseInfo);
    }

    public String getPurchaseToken() {
        return purchase.optString("purchaseToken");
    }
}
