package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the billing library's product details, which no registry serves. */
public class SkuDetails {

    private final JSONObject details;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        details = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return details.optString("productId");
    }

    public String getPrice() {
        return details.optString("price");
    }
}
