package com.google.android.gms.ads;

/** Stand-in for the ad network's request, which no registry serves: it carries no settings. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
