// Stand-in for Google Mobile Ads (not served here): no ad ever fills. A rewarded ad reports
// failed-to-load to its listener, posted later on the main thread; only a test's own call to
// UnfilledRewardedVideoAd.reward grants a reward.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new UnfilledRewardedVideoAd();
    }

    public static class UnfilledRewardedVideoAd implements RewardedVideoAd {
        private RewardedVideoAdListener listener;

        @Override
        public void loadAd(String adUnitId, AdRequest adRequest) {
            // Every load fails with no fill, whatever the unit id, posted to the main looper
            // rather than fetched over the network as the real SDK does.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        /**
         * Shows nothing, so no opened, closed or completed callbacks ever follow.
         */
        @Override
        public void show() {
        }

        /**
         * Not part of the real interface; tests call it to grant a reward, and it throws
         * NullPointerException if no listener was set.
         */
        public void reward(RewardItem rewardItem) {
            listener.onRewarded(rewardItem);
        }
    }
}
