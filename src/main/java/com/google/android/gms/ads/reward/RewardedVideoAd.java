/*
 * Declares the rewarded video ad calls: register a listener, load by ad unit id and request, then
 * show.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Rewarded video ad contract: load by ad unit id and request, listen, show.
 */
public interface RewardedVideoAd {
  public void loadAd(String adUnitId, AdRequest adRequest);
  public void setRewardedVideoAdListener(RewardedVideoAdListener listener);
  public void show();
}
