package com.google.android.gms.ads.reward;

/** Stand-in for the ad network's reward, which no registry serves: the app reads none of it. */
public interface RewardItem {
}
