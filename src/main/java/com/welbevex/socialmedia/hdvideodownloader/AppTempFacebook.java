package com.welbevex.socialmedia.hdvideodownloader;

import android.content.Context;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

public class AppTempFacebook {

    /**
     * Requests the native banner ad; the listener hears whether it loaded or failed.
     */
    public static void loadFbNative(Context context, NativeAdLayout nativeAdLayout, String placementId, NativeBannerAd nativeBannerAd, NativeAdListener nativeAdListener) {
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
}
