// Stand-in for the Audience Network NativeAdBase: no network, a placeholder ad that loads on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    private NativeAdListener listener;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onError, unlike the library, whose loads can fail.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public void loadAd(MediaCacheFlag flag) {
        loadAd();
    }

    public void downloadMedia() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onMediaDownloaded(this);
            }
        });
    }

    /** Drops the listener: a destroyed ad calls back no more. */
    public void destroy() {
        listener = null;
    }

    public void unregisterView() {
    }

    /**
     * Fixed texts here; the library returns the loaded ad's own fields.
     */
    public String getAdvertiserName() {
        return "Stand-in advertiser";
    }

    public String getAdBodyText() {
        return "This is a stand-in ad.";
    }

    public String getAdSocialContext() {
        return "Stand-in ad";
    }

    public String getAdCallToAction() {
        return "Stand-in ad action";
    }

    public String getSponsoredTranslation() {
        return "Sponsored (stand-in ad)";
    }

    public boolean hasCallToAction() {
        return true;
    }
}
