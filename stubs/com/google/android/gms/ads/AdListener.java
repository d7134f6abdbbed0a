// Stand-in for Google Mobile Ads (not served here): the callbacks an ad reports. The stand-in's
// ads never fill, so none of these is ever called by it.
package com.google.android.gms.ads;

/**
 * Has only two of the real AdListener's callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
