// Stand-in for Google Mobile Ads (not served here): the rewarded ad is the contract c.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd extends c {
}
